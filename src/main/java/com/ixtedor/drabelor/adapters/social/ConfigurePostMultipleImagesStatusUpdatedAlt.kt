/*
 * Logs the status-update result and broadcasts PROFILE_UPDATED on success and failure alike,
 * matching ConfigurePostMultipleImagesStatusUpdated.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object ConfigurePostMultipleImagesStatusUpdatedAlt : (Boolean, Error?) -> Unit {

    override fun invoke(result: Boolean, errors: Error?) {
        motiFitLib.debugLog("User Status Updated $result")
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
    }
}
