/*
 * Logs the status-update result and broadcasts PROFILE_UPDATED on success and failure alike. The
 * broadcast is skipped only when the broadcast center is null.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object ConfigurePostStatusLogger21 : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        motiFitLib.debugLog("User Status Updated $success")

        IXTEDORPulse.broadcastCenter?.broadcastUpdate(
            "PROFILE_UPDATED"
        )
    }
}
