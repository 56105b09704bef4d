/*
 * Reads the API's JSON for a created website project and for its analytics through the shared
 * mapper. It checks how creation states map to the enum and that the chart entries keep their
 * labels and values.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The API's answers on creating a website project and on its analytics, read from their JSON.
 */
public class AnalyticsTest {

    @Test
    public void creationResultAndAnalyticsAreReadFromJson() throws Exception {
        DsiProjectCreationResult result = ModelTestSetup.mapper().readValue("{\"projectId\":9,\"projectCreationState\":\"QUEUED\"}", DsiProjectCreationResult.class);
        // A state the app does not know is no success.
        assertEquals(DsiProjectCreationResult.CreationState.ERROR, result.getProjectCreationState());
        // A known state such as INVALID is kept as itself, even when projectId is missing.
        assertEquals(DsiProjectCreationResult.CreationState.INVALID, ModelTestSetup.mapper().readValue("{\"projectCreationState\":\"INVALID\"}", DsiProjectCreationResult.class).getProjectCreationState());

        Analytics analytics = ModelTestSetup.mapper().readValue("{\"recordId\":5,\"hasWebanalytics\":true,\"domain\":\"shop.example\",\"period\":\"WEEK\","
                + "\"metric\":\"VISITS\",\"sum\":123.0,\"chart\":{\"time\":true,\"entries\":[{\"recordId\":1,\"label\":\"Mon\",\"value\":10.5,\"analyticsId\":5}]}}", Analytics.class);
        // A delta of 0 demands exact values; 123.0 and 10.5 are exact in a double.
        assertEquals(123.0, analytics.getSum(), 0);
        assertEquals("Mon", analytics.getChart().getEntries().get(0).getLabel());
        assertEquals(10.5, analytics.getChart().getEntries().get(0).getValue(), 0);
    }
}
