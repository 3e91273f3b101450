/*
 * Status-update completion that logs the success flag and broadcasts PROFILE_UPDATED regardless of
 * the outcome, provided a broadcast center exists.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object CreatePostStatusLogger1 : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        motiFitLib.debugLog("User Status Updated $success")

        IXTEDORPulse.broadcastCenter?.broadcastUpdate(
            "PROFILE_UPDATED"
        )
    }
}
