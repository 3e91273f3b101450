/*
 * Finishes a follow request sent from a user cell. A failure logs any error message and shows a
 * generic error alert. On both outcomes the follower lists are then reloaded and the adapter's
 * sending flag is cleared.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

class UserCellFollowRequestCallback(private val adapter: SocialDashboardSearchAdapter) :
    ((Boolean, Error?) -> Unit) {
    override operator fun invoke(success: Boolean,e:Error?) {

        if (!success) {
            if (e != null) {
                val errorString = e.message
                if (errorString != null) {
                    motiFitLib.debugLog(errorString)
                }
            }
            val appName = adapter.actContext.getString(R.string.kAppName)
            val errorString = adapter.actContext.getString(R.string.GeneralUnknownError)

            motiFitLib.showAlertWithTitle(
                appName,
                errorString,
                adapter.actContext
            )
        }

        // With no current user the reload is skipped, but the flag below is still cleared.
        val currUser = sqlServer.currentUser
        currUser?.getFollowersAndFollowing(
            true, UserCellFollowersLoadedCallback)
        adapter.sendingFollowRequest = false
    }
}
