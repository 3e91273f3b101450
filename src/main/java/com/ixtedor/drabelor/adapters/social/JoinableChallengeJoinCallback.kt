/*
 * Handles a challenge join reply. An error with a message shows an alert titled with the app name
 * and stops. Success reloads the current user's challenges, which chains on to reloading
 * suggestions and then opening the challenge.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

class JoinableChallengeJoinCallback(
    private val adapter: SocialDashboardSearchAdapter,
    val joinableChallenge: JoinableChallenge
) : ((Boolean, Error?) -> Unit) {
    override operator fun invoke(success: Boolean, e: Error?) {

        if (e != null) {
            val errorStr = e.message
            // An error without a message falls through to the success check.
            if (errorStr != null) {
                val appName = adapter.actContext.getString(R.string.kAppName)
                motiFitLib.showAlertWithTitle(appName, errorStr, adapter.actContext)
                return
            }
        }

        if (success == true) {
            sqlServer.getCurrentUserChallenges("SocialDashboardSearchAdapter getJoinButton",true,JoinableChallengeSuggestionsRequestCallback(joinableChallenge,adapter))
        }
    }
}
