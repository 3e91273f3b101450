/*
 * Handles the server's answer to accepting a follow request. On failure it passes the error
 * straight to completion. On success it starts two refreshes, and only the follow-request refetch
 * finishes the call.
 */
package com.ixtedor.drabelor.sql

internal class AcceptFollowRequestResult(
        private val completion: (Boolean, Error?) -> Unit,
        private val server: SqlServer,
) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) {
        if (!success) {
            completion.invoke(false, error)
            return
        }

        //
        // Refresh certain values
        //
        server.currentUser?.getFollowersAndFollowing(true, AcceptFollowRequestFollowersCallback)
        // Completion fires from AcceptFollowRequestRefreshCallback, always with success true here.
        server.getFollowRequests(AcceptFollowRequestRefreshCallback(completion, success))
    }
}
