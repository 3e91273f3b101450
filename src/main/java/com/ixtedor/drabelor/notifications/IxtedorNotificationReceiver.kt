/*
 * Turns a fired alarm broadcast back into an IxtedorNotification and posts it through
 * IxtedorNotificationManager.sendNotification. Nothing is posted unless title, message and type
 * are all present. Of the types, only marianaTekCheckIn is acted on. For that type, seven extras
 * are copied as strings into a tap intent that opens BasecampCheckInActivity.
 */
package com.ixtedor.drabelor.notifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.basecamp.BasecampCheckInActivity
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationType

/**
 * Every check-in notification posted here uses id 1, whatever id it was scheduled under, so a new
 * one replaces the one already shown.
 */
const val MARIANATEK_CHECKIN_NOTIF = 1

/**
 * Handles alarms set by IxtedorNotificationManager.scheduleNotification and reads the extras placed
 * there.
 */
class IxtedorNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        motiFitLib.debugLog("Scheduled Notification Triggered > ${intent?.extras?.get("message")}")
        val message = intent?.extras?.get("message") as? String
        val title = intent?.extras?.get("title") as? String
        // scheduleNotification stores the type as its Int value; if the value under this key is
        // not an Int, the cast gives null and nothing is posted.
        val type = intent?.extras?.get("type") as? Int
        // Null unless the extras given to scheduleNotification included a Long under the key time.
        val time = intent?.extras?.get("time") as? Long

        if (title != null && message != null && type != null) {
            IxtedorNotificationType.fromInt(type)?.let {
                when (it) {
                    IxtedorNotificationType.marianaTekCheckIn -> {
                        val extras = mutableMapOf<String, String>()
                        // A missing key still produces an entry, because toString on null gives
                        // the text "null".
                        extras["id"] = intent?.extras?.get("id").toString()
                        extras["reservationId"] = intent?.extras?.get("reservationId").toString()
                        extras["trainerName"] = intent?.extras?.get("trainerName").toString()
                        extras["startTime"] = intent?.extras?.get("startTime").toString()
                        extras["className"] = intent?.extras?.get("className").toString()
                        extras["checkInStart"] = intent?.extras?.get("checkInStart").toString()
                        extras["checkInEnd"] = intent?.extras?.get("checkInEnd").toString()

                        marianaTekCheckInNotification(
                            context,
                            IxtedorNotification(
                                MARIANATEK_CHECKIN_NOTIF, title, message,
                                it, time, extras
                            )
                        )
                    }
                    else -> {}
                }
            } ?: run {
                motiFitLib.debugLog("Unable to determine type of notification")
            }
        }
    }

    private fun marianaTekCheckInNotification(context: Context, noti: IxtedorNotification) {
        motiFitLib.debugLog("marianaTekCheckInNotification() > Parameters: ${noti.extras}")
        val resultIntent = Intent(IXTEDORPulse.context, BasecampCheckInActivity::class.java)
        noti.extras?.forEach { extra ->
            resultIntent.putExtra(extra.key, extra.value)
        }
        // The request code is the fixed type value and FLAG_UPDATE_CURRENT is set, so each new
        // check-in rewrites the extras of the one pending activity intent for this type.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            context,
            IxtedorNotificationType.marianaTekCheckIn.value,
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        IxtedorNotificationManager.sendNotification(context, noti, pendingIntent)
    }
}
