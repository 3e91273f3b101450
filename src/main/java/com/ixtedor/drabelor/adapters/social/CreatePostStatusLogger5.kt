/*
 * Status-update completion that logs the success flag and then broadcasts PROFILE_UPDATED twice in
 * a row, whatever the outcome.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object CreatePostStatusLogger5 : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        motiFitLib.debugLog("User Status Updated $success")

        IXTEDORPulse.broadcastCenter?.broadcastUpdate(
            "PROFILE_UPDATED"
        )

        // This second broadcast means listeners receive PROFILE_UPDATED two times per completion.
        // Neither broadcast is sent when the broadcast center is null.
        IXTEDORPulse.broadcastCenter?.broadcastUpdate(
            "PROFILE_UPDATED"
        )
    }
}
