package com.garlerio.ciso.mobile.app.android.pushnotifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;

import java.util.Map;
import java.util.Random;

/**
 * Hosting Firebase Messaging Service
 */
public class HostingFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called if message is received.
     *
     * @param message Firebase Message object
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        RemoteMessage.Notification notificationPayload = message.getNotification();

        // Messages without a notification payload or without data are dropped: nothing is shown,
        // and super.onMessageReceived is not reached either.
        if (notificationPayload == null || data == null || data.isEmpty()) {
            return;
        }

        // Set intent
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        // Add the message data as parameters into the intent
        Bundle bundle = new Bundle();

        // Every data entry becomes a String extra under its own key, so SplashScreenActivity
        // receives the message data unchanged.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        intent.putExtras(bundle);

        // FLAG_ONE_SHOT lets the pending intent be sent only once; a second tap on the same
        // notification will not start the activity again. A request code of its own keeps each
        // message's data apart from an earlier notification's.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);

        // Create Push Notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationPayload.getTitle()).setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationPayload.getBody()))
                .setContentText(notificationPayload.getBody());

        // Fire it.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh random id per message means a new notification is normally added beside earlier
        // ones instead of replacing them.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());

        // Called only after the notification has been posted.
        super.onMessageReceived(message);
    }
}
