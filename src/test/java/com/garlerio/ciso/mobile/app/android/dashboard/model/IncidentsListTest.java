/*
 * Checks that the API's incident JSON maps onto IncidentsList and its first Incident, using the
 * shared mapper from ModelTestSetup. The region field is sent but never asserted.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * The incident answer of the API, read from its JSON.
 */
public class IncidentsListTest {

    @Test
    public void incidentsAreReadFromJson() throws Exception {
        IncidentsList list = ModelTestSetup.mapper().readValue("{\"incidents\":[{\"title\":\"Mail outage\",\"severity\":\"MAJOR\",\"date\":1577872800000,\"region\":\"EU\"}]}", IncidentsList.class);
        Incident incident = list.getIncidents().get(0);
        assertEquals("Mail outage", incident.getTitle());
        assertEquals("MAJOR", incident.getSeverity());
        // The date arrives as a plain number of milliseconds, and it must become a Date for that
        // same instant.
        assertEquals(new Date(1577872800000L), incident.getDate());
    }
}
