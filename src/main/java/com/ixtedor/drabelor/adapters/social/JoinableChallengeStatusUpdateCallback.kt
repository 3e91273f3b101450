/*
 * Shared end of the challenge status update: it logs the success flag and broadcasts
 * PROFILE_UPDATED on both outcomes.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

object JoinableChallengeStatusUpdateCallback :
    ((Boolean, Error?) -> Unit) {
    override operator fun invoke(success: Boolean, e: Error?) {

        motiFitLib.debugLog("User Status Updated $success")
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
    }
}
