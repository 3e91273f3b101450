/*
 * Completion callback for a status update: logs the success flag and broadcasts PROFILE_UPDATED
 * whenever a broadcast center exists, whatever the outcome.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

object FollowUserStatusLogger : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) {
        motiFitLib.debugLog("User Status Updated $success")
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
    }
}
