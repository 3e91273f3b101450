/*
 * Completion for an account activation. On success it logs the activation and broadcasts
 * PROFILE_UPDATED; on failure nothing is logged or broadcast.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

internal object ConfigureSmallActionPostActivated : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) {
        if(success){
            motiFitLib.debugLog("ProfileActiveSwitch() User activated their account")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
        }
    }
}
