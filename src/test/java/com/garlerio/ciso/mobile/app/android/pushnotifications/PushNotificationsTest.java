/*
 * Tests push messaging with Firebase set up locally while the test server records each request.
 * registeredWithFirebase resets Firebase and stores a token, so the app finds one without any
 * network. The tests then open activities through Phone and wait for the server to record the
 * device PUT, the notification report or the DELETE at logout. Incoming messages are built as
 * RemoteMessage bundles and handed straight to the messaging service, and shown notifications are
 * read from the NotificationManager shadow.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LogoutActivity;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages: the device's registration and its removal at logout, the opened notification's
 * report, an incoming message shown as a notification, and the token refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest extends PhoneTest {

    /**
     * The phone's registration with Firebase's servers, which can't be reached here: Firebase as
     * a new process starts it with the app (its init provider), and the token it keeps once its
     * servers gave it one, for this app version.
     */
    private static void registeredWithFirebase(String token) {
        // Clearing both instance caches lets each test start Firebase again; otherwise the
        // instance from an earlier test would be kept.
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseInstanceId.getInstance();
        // commit writes synchronously, so the token is stored before the app asks Firebase for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .edit().putString("|T|000000000000|*", "{\"token\":\"" + token + "\",\"appVersion\":\"1732\",\"timestamp\":"
                        + System.currentTimeMillis() + "}").commit();
    }

    /**
     * Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException when
     * it reaches the last key.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notification> shown() {
        return shadowOf(notifications()).getAllNotifications();
    }

    @Test
    public void theDeviceIsRegisteredAndTheOpenedNotificationReported() throws Exception {
        registeredWithFirebase("fcm-device-1");
        Phone.signedIn();
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notificationId", "n-42").putExtra("notificationLink", "https://www.provider-de.example/android");
        Phone.open(opened);
        // Both PUTs are needed: one registers the device under its token, and one reports the
        // opened notification's id with its type. await polls until both appear.
        Phone.await(() -> Phone.server.requests.contains("PUT /1.0/res/pushnotification/devices/fcm-device-1")
                && Phone.server.requests.contains("PUT /1.0/res/pushnotification/notifications/n-42?type=ANDROID"));
    }

    @Test
    public void aLogoutThroughTheSettingsUnregistersTheDeviceAndEndsOnTheWelcomeTour() throws Exception {
        registeredWithFirebase("fcm-device-4");
        MainActivity main = Phone.openMain();
        // Waiting for the registration first means the DELETE awaited below follows a registration
        // the server has already seen.
        Phone.await(() -> Phone.server.requests.contains("PUT /1.0/res/pushnotification/devices/fcm-device-4"));
        Phone.drawerItem(main, R.id.drawer_settings);
        main.findViewById(R.id.logoutBtn).performClick();
        // Each openNext starts the activity the previous one launched: logout, then splash, then
        // the welcome tour.
        assertEquals(LogoutActivity.class, Phone.openNext().getClass());
        assertEquals(SplashScreenActivity.class, Phone.openNext().getClass());
        assertEquals(WelcomeTourActivity.class, Phone.openNext().getClass());
        // The paused main screen no longer listens for the account's removal: no sign-in page.
        assertTrue(shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).getListeners().isEmpty());
        // Nothing else was started after the welcome tour.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Phone.await(() -> Phone.server.requests.contains("DELETE /1.0/res/pushnotification/devices/fcm-device-4"));
        // change only inspects the server data here: the device's entry must be gone.
        Phone.server.change(data -> assertFalse(data.get("devices").has("fcm-device-4")));
    }

    @Test
    public void withTheSystemsNotificationsOffTheDeviceIsNotRegistered() throws Exception {
        // Set before anything opens, so the app finds the system's notifications off from the
        // start.
        shadowOf(notifications()).setNotificationsEnabled(false);
        registeredWithFirebase("fcm-device-3");
        MainActivity main = Phone.openMain();
        // The domain appearing shows the main screen has loaded its data by this point.
        Phone.await(() -> Phone.screen(main).contains("erika-mustermann.de"));
        assertFalse(Phone.server.requests.toString().contains("pushnotification/devices"));
    }

    @Test
    public void anIncomingMessageIsShownAndOpensTheAppWithItsData() throws Exception {
        // create runs the service's onCreate, so it is ready for onMessageReceived.
        HostingFirebaseMessagingService service = Robolectric.buildService(HostingFirebaseMessagingService.class).create().get();
        // The gcm.n keys supply the notification part with its title and body, and the oao keys
        // supply the app's data. Both parts are needed, as the two dropped messages at the end
        // show.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "New invoice", "gcm.n.body", "Your invoice is ready.",
                "oaoNotification", "true", "oaoId", "n-42", "oaoLink", "https://www.provider-de.example/invoice/200100003"));
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("New invoice", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your invoice is ready.", notification.extras.getString(Notification.EXTRA_TEXT));
        // A second message, while the first is unopened, opens with its own data.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Offer", "gcm.n.body", "A new offer.",
                "oaoNotification", "true", "oaoId", "n-44"));
        List<String> ids = new ArrayList<>();
        for (Notification each : shown()) {
            // Each notification's content intent keeps its own oaoId, so the second message did
            // not overwrite the first one's extras.
            ids.add(shadowOf(each.contentIntent).getSavedIntent().getStringExtra("oaoId"));
        }
        assertTrue(ids.toString(), ids.contains("n-42") && ids.contains("n-44"));

        // Opened with a session, the splash hands the notification on to the main screen.
        Phone.signedIn();
        HostingApplication.getInstance(RuntimeEnvironment.getApplication()).isVersionChanged();
        // Tapping the first notification opens the splash screen with the message data.
        Intent splash = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        Phone.open(splash);
        Phone.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = Phone.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash passes oaoId and oaoLink on as notificationId and notificationLink, the
        // extras the first test gives the main screen directly.
        assertEquals("n-42", main.getStringExtra("notificationId"));
        assertEquals("https://www.provider-de.example/invoice/200100003", main.getStringExtra("notificationLink"));

        // A message without notification or without data is dropped.
        service.onMessageReceived(message("oaoNotification", "true", "oaoId", "n-43"));
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Hello", "gcm.n.body", "No data."));
        // Still two: neither of the last two messages added a notification.
        assertEquals(2, shown().size());
    }

    @Test
    public void theRefreshedTokenIsTold() {
        // The service is created before the token is stored, and onTokenRefresh reads the stored
        // token afterwards.
        HostingFirebaseInstanceIDService service = Robolectric.buildService(HostingFirebaseInstanceIDService.class).create().get();
        registeredWithFirebase("fcm-device-2");
        service.onTokenRefresh();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("oao");
        // The last log line under the tag "oao" reports whether a token was received.
        assertEquals("Refreshed token received: true", logs.get(logs.size() - 1).msg);
    }
}
