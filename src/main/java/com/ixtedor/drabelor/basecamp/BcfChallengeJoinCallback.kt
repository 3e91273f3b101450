/*
 * Handles the result of joining a challenge: on success it records in app settings that the user
 * was added to challengeSqlId, and a non-null error is only logged.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib

internal class BcfChallengeJoinCallback (
    private val challengeSqlId: String
) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) {
        if (success) {
            // update appSettings
            motiFitLib.debugLog("BCFChallenge joinBasecampChallengeById() success: $success")
            appSettings.setHasBeenAddedToBCFChallenge(true, challengeSqlId)
        }
        // This check is independent of success, so a call with both true and an error records the
        // join and logs the error.
        if (error != null) {
            motiFitLib.debugLog("BCFChallenge joinBasecampChallengeById() Failed joining Basecamp Challenge $challengeSqlId ${error.localizedMessage}")
        }
    }
}
