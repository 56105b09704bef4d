/*
 * Maps a topic list from the API's JSON with the shared mapper and saves every topic, plus the
 * first one a second time. It then reads the table back, ordered on the topic column with
 * ascending set to false. The assertions pin down what a save does with an unknown name, a missing
 * recId and a missing subscribed flag.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Topics from the API's JSON, stored and loaded as TopicStore does.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    @Test
    public void topicsFromJsonAreStoredWithoutUnknownOnes() throws Exception {
        TopicList list = ModelTestSetup.mapper().readValue("{\"topics\":[{\"recId\":3,\"topic\":\"INCIDENTS\",\"subscribed\":true},"
                + "{\"topic\":\"OFFERINGS\"},{\"topic\":\"LATER\",\"subscribed\":true}]}", TopicList.class);
        // LATER is no TopicType, and the mapping leaves that entry's topic null rather than
        // failing the whole list.
        assertNull(list.getTopics().get(2).getTopic());
        for (Topic topic : list.getTopics()) {
            topic.save();
        }
        list.getTopics().get(0).save();

        List<Topic> stored = SQLite.select().from(Topic.class).orderBy(TopicTable.topicProperty.withTable(), false).queryList();
        // Four saves give two rows: the null-topic entry adds none, and saving INCIDENTS again
        // updates its row instead of adding one.
        assertEquals(2, stored.size());
        assertEquals(TopicType.OFFERINGS, stored.get(0).getTopic());
        assertFalse(stored.get(0).isSubscribed());
        // OFFERINGS came without a recId and is stored with 4, one above the 3 that the INCIDENTS
        // entry brought; its subscribed flag, absent in the JSON, comes back false.
        assertEquals(4, stored.get(0).getRecId());
        assertEquals(3, stored.get(1).getRecId());
        assertTrue(stored.get(1).isSubscribed());
    }
}
