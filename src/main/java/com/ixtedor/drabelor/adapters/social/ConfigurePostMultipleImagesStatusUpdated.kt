/*
 * Completion for a user status update. It logs the result and broadcasts PROFILE_UPDATED whether
 * or not the update succeeded.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object ConfigurePostMultipleImagesStatusUpdated : (Boolean, Error?) -> Unit {

    override fun invoke(result: Boolean, errors: Error?) {
        motiFitLib.debugLog("User Status Updated $result")
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
    }
}
