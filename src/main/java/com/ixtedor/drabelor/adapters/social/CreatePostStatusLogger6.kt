/*
 * Logs the status-update result and broadcasts PROFILE_UPDATED for success and failure alike,
 * provided the broadcast center is not null.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object CreatePostStatusLogger6 : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        motiFitLib.debugLog("User Status Updated $success")

        IXTEDORPulse.broadcastCenter?.broadcastUpdate(
            "PROFILE_UPDATED"
        )
    }
}
