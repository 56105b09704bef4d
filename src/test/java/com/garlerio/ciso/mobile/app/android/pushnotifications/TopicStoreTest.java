/*
 * Drives a TopicStore against the test session's server. It loads the stored topics, subscribes
 * one topic, unsubscribes another and turns all of them off. After each call it waits on the
 * Events listener for that call's StoreResult, then reads the store's topics back. The listener is
 * added before load, so each await pairs with the call just made. A last step spoils both kinds of
 * token, and a device registration then ends in SERVICE_ERROR.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications;

import static org.junit.Assert.assertEquals;

import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.store.StoreTestSession;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.Topic;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicStoreTest {

    @Rule
    public final StoreTestSession session = new StoreTestSession();

    /**
     * Joins the names of the subscribed topics in the order loadStoredTopics returns them, so the
     * string shows order as well as membership. Unsubscribed topics add nothing, and trimming
     * drops the last space, so a store with nothing subscribed gives "". WEBSITES appears first
     * after being subscribed last, which shows the order follows the stored list, not the order of
     * the calls.
     */
    private static String subscribed(TopicStore store) {
        StringBuilder names = new StringBuilder();
        for (Topic topic : store.loadStoredTopics()) {
            names.append(topic.isSubscribed() ? topic.getTopic() + " " : "");
        }
        return names.toString().trim();
    }

    @Test
    public void topicsAreSubscribedAndUnsubscribed() throws Exception {
        TopicStore store = new TopicStore(session.context, session.apiService);
        StoreTestSession.Events events = new StoreTestSession.Events();
        store.addListener(events);
        store.load(false);
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals("PRODUCTS INCIDENTS BILLING_CONTRACT", subscribed(store));

        store.subscribe(TopicType.WEBSITES);
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals("WEBSITES PRODUCTS INCIDENTS BILLING_CONTRACT", subscribed(store));

        store.unsubscribe(TopicType.PRODUCTS);
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals("WEBSITES INCIDENTS BILLING_CONTRACT", subscribed(store));

        store.setSubscribedToAll(false);
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals("", subscribed(store));

        // An opened notification that the server refuses to note is no success.
        session.server.expireAccessTokens();
        session.server.revokeRefreshTokens();
        store.registerDevice("n-1");
        assertEquals(StoreResult.SERVICE_ERROR, events.await());
    }
}
