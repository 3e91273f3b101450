/*
 * Logs whether the status update succeeded, then broadcasts PROFILE_UPDATED in every case,
 * skipping the broadcast only when the broadcast center is null.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object CreatePostStatusLogger2 : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        motiFitLib.debugLog("User Status Updated $success")

        IXTEDORPulse.broadcastCenter?.broadcastUpdate(
            "PROFILE_UPDATED"
        )
    }
}
