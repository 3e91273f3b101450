/*
 * Reacts to the Boolean outcome of writing one BiaData weight reading: it always logs it, and on
 * false posts an shealthError notification whose tap opens third-party settings for Samsung
 * Health. The listener is read only for its workouts count.
 */
package com.ixtedor.drabelor.wearOS

import android.app.PendingIntent
import android.content.Intent
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.notifications.IxtedorNotificationManager
import drabelor.models.BiaData
import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationType
import drabelor.motifitLibShared.ThirdPartyApplication

internal class MissedWeightWriteStatusCallback(
    private val biaData: BiaData,
    private val listener: WearableDataListener
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        motiFitLib.debugLog("Write weight data ($biaData) status=$status")
        // A true status ends after the log, so only failures reach the user.
        if (!status) {
            val shealthSettings = Intent(IXTEDORPulse.context, ThirdPartySettingsActivity::class.java).apply {
                putExtra("PROVIDER", ThirdPartyApplication.samsungHealth)
            }
            // Request code 0 is shared by every call, so when a matching PendingIntent already
            // exists it is returned rather than created anew.
            val shealthPendingIntent = PendingIntent.getActivity(
                IXTEDORPulse.context, 0, shealthSettings, PendingIntent.FLAG_IMMUTABLE)
            // The first argument is the listener's workouts count as read at the moment of
            // failure.
            val shealthNotification = IxtedorNotification(
                listener.workouts.size,
                IXTEDORPulse.context.getString(R.string.kAppName),
                IXTEDORPulse.context.getString(R.string.WearOSBIAReadingFailedToSave),
                IxtedorNotificationType.shealthError,
                null,
                null)
            IxtedorNotificationManager.sendNotification(
                IXTEDORPulse.context, shealthNotification, shealthPendingIntent)
        }
    }
}
