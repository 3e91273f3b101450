/*
 * Re-arms each notification stored in appSettings by passing it back to
 * IxtedorNotificationManager.scheduleNotification, since alarms set before a reboot do not survive
 * it; the intent's action is not checked.
 */
package com.ixtedor.drabelor.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib

class NotificationRebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        motiFitLib.debugLog("NOTITEST NotificationRebootReceiver() > onReceive")

        appSettings.scheduledNotifications.let { notifications ->
            context?.let {
                // Each call rewrites the stored list, but the loop walks the list read before it
                // started. An entry whose time has passed is still re-armed and fires at once.
                // Without the exact-alarm grant, every call returns early.
                for (notification in notifications) {
                    IxtedorNotificationManager.scheduleNotification(it, notification)
                }
            } ?: run {
                motiFitLib.debugLog("NOTITEST Unable to register notifications, context is null")
            }
        }
    }
}
