/*
 * Shared end of the user cell status update: it logs the success flag and broadcasts
 * PROFILE_UPDATED on both outcomes.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

object UserCellStatusUpdateCallback :
    ((Boolean, Error?) -> Unit) {
    override operator fun invoke(success: Boolean, e: Error?) {

        motiFitLib.debugLog("User Status Updated $success")
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
    }
}
