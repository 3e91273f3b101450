/*
 * A completion callback matching AuthenticatedPostTask's signature that only logs: a fixed text on
 * success, the passed message otherwise.
 */
package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.firebase.motiFitLib

object HangoutSaveCallback : (Boolean, Any?, String) -> Unit {
    override fun invoke(success: Boolean, json: Any?, message: String) {
        if (success) {
            motiFitLib.debugLog("Updated Hangout")
        } else {
            motiFitLib.debugLog(message)
        }
    }
}
