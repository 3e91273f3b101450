/*
 * Handles the Boolean result of saving one BiaData weight reading: the result is always logged,
 * and a false result raises an shealthError notification that opens the third-party settings
 * screen preset to Samsung Health. Only the listener's workouts count is used.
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

internal class WeightWriteStatusCallback(private val biaData: BiaData, private val listener: WearableDataListener) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        motiFitLib.debugLog("Write weight data ($biaData) status=$status")
        // Successful writes stop here, with nothing shown to the user.
        if (!status) {
            val shealthSettings = Intent(IXTEDORPulse.context, ThirdPartySettingsActivity::class.java).apply {
                putExtra("PROVIDER", ThirdPartyApplication.samsungHealth)
            }
            // Every call uses request code 0 and the same target, so an existing matching
            // PendingIntent is returned instead of a new one.
            val shealthPendingIntent = PendingIntent.getActivity(
                IXTEDORPulse.context, 0, shealthSettings, PendingIntent.FLAG_IMMUTABLE)
            // Its first argument comes from listener.workouts.size, taken when the failure is
            // handled.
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
