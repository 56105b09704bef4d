/*
 * Opens the topic screen through the main screen's drawer and the settings, then checks it from
 * two sides: the adapter's items and the requests the test server received. topics() waits for the
 * account's domain before touching the drawer. subscriptions() reads each item's subscribed flag
 * from the adapter, and topicSwitch() digs the switch out of the row view bound for a position.
 * Every change is awaited on the adapter's state rather than read at once. The second test turns
 * the system's notifications off through Robolectric before the screen opens.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The push topics from the settings: each topic's switch, the all switch, pull-to-refresh, and
 * the locked screen while the system's notifications are off for the app. On a phone tall enough
 * to show all the topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ManageTopicsTest extends PhoneTest {

    private static MainActivity topics() throws Exception {
        MainActivity main = Phone.openMain();
        // The drawer is used only once the main screen shows the account's domain.
        Phone.await(() -> Phone.screen(main).contains("erika-mustermann.de"));
        Phone.drawerItem(main, R.id.drawer_settings);
        Phone.tap(main, "Manage notifications");
        Phone.frames(main);
        return main;
    }

    /** The topics' subscriptions as the list shows them, in its order, as "on"/"off". */
    private static String subscriptions(MainActivity main) {
        // Reads the adapter's items, not the switches, so a row with no bound view still counts.
        TopicsAdapter topics = (TopicsAdapter) ((RecyclerView) main.findViewById(R.id.listView)).getAdapter();
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < topics.getItemCount(); i++) {
            states.append(topics.getItem(i).isSubscribed() ? "on " : "off ");
        }
        return states.toString().trim();
    }

    private static SwitchCompat topicSwitch(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.listView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // would throw for an off-screen position; the h800dp qualifier keeps all five rows on
        // screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.topicSwitch);
    }

    @Test
    public void topicsAreSwitchedOneByOneAllAtOnceAndByPullingDown() throws Exception {
        MainActivity main = topics();
        Set<String> titles = new LinkedHashSet<>();
        // Each title is read from the switch's parent row for positions 0 to 4. The LinkedHashSet
        // keeps that order and would drop a repeated title, so the string check also proves the
        // five titles differ.
        for (int i = 0; i < 5; i++) {
            titles.add(((TextView) ((View) topicSwitch(main, i).getParent()).findViewById(R.id.topicTitle)).getText().toString());
        }
        assertEquals("[Websites, Products, Offers, Incidents, Billing & contract]", titles.toString());
        assertEquals("off on off on on", subscriptions(main));
        SwitchCompat all = main.findViewById(R.id.allSwitch);
        assertFalse(all.isChecked());

        // Position 2 is Offers and position 1 is Products, per the titles above; the requests
        // asserted below show a PUT for a subscribe and a DELETE for an unsubscribe.
        Phone.tap(topicSwitch(main, 2));
        Phone.await(() -> subscriptions(main).equals("off on on on on"));
        Phone.tap(topicSwitch(main, 1));
        Phone.await(() -> subscriptions(main).equals("off off on on on"));
        assertTrue(Phone.server.requests.contains("PUT /1.0/res/pushnotification/topics/OFFERINGS"));
        assertTrue(Phone.server.requests.contains("DELETE /1.0/res/pushnotification/topics/PRODUCTS"));

        Phone.tap(all);
        Phone.await(() -> subscriptions(main).equals("on on on on on"));
        assertTrue(all.isChecked());
        // The card around the all switch toggles it too, here from on back to off.
        Phone.tap(main.findViewById(R.id.allCard));
        Phone.await(() -> subscriptions(main).equals("off off off off off"));
        assertFalse(all.isChecked());

        // Pulled down (the layout calls its listener when the pull is let go): every topic is
        // subscribed again.
        int sent = Phone.server.requests.size();
        SwipeRefreshLayout pull = main.findViewById(R.id.swipeToRefresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // it is read by reflection; if the library renames that field, this line throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Phone.await(() -> subscriptions(main).equals("on on on on on"));
        assertTrue(all.isChecked());
        assertEquals("PUT /1.0/res/pushnotification/topics", Phone.server.requests.get(sent));
        Phone.frames(main);
        // Row 4's switch is checked after Phone.frames, so the bound row view, not only the
        // adapter item, shows the restored state.
        assertTrue(topicSwitch(main, 4).isChecked());
    }

    @Test
    public void withTheSystemsNotificationsOffTheTopicsAreLocked() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow makes NotificationManager.areNotificationsEnabled() return false
        // for the app, which is the state the screen locks on.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = topics();
        assertFalse(topicSwitch(main, 0).isEnabled());
        assertFalse(((SwitchCompat) main.findViewById(R.id.allSwitch)).isEnabled());
        Phone.tap(main, "Notifications are turned off for this app. Tap to open the system settings.");
        Intent settings = Phone.nextStarted();
        // The tap must start the system's per-app notification settings, naming the app's own
        // package in the app_package extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra("app_package"));
    }
}
