/*
 * Receives Firebase Cloud Messaging messages and shows each notification body as a local
 * notification on the "FCM" channel. onNewToken only calls the superclass, so this class does not
 * keep or send a new token anywhere.
 */
package com.ixtedor.drabelor.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.ixtedor.drabelor.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseCloudMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a notification payload.
        remoteMessage.notification?.body?.let {
            // A message with no notification payload, or with a payload that has no body, posts
            // nothing.
            sendNotification(it)
        }

        super.onMessageReceived(remoteMessage)
    }


    private fun sendNotification(messageBody: String) {
        var defaultSoundUri : Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        var notificationBuilder = NotificationCompat.Builder(this, "FCM")
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(getString(R.string.kAppName))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)


        var importance : Int = NotificationManager.IMPORTANCE_DEFAULT
        var notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE)as NotificationManager
        // The channel is created on every message; Android ignores re-creating an existing channel
        // id. The id must match the "FCM" given to the builder.
        notificationManager.createNotificationChannel(NotificationChannel("FCM", "Push Notification", importance))
        // Because the id is fixed at 0, each new message replaces the one still on screen.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
