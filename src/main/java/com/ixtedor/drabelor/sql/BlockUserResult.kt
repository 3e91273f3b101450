/*
 * Handles the server's answer to blocking a user. A failure goes straight to completion with its
 * error. On success, refreshes are chained so that completion fires only after follow requests and
 * then blocked users are refetched.
 */
package com.ixtedor.drabelor.sql

internal class BlockUserResult(
        private val completion: (Boolean, Error?) -> Unit,
        private val server: SqlServer,
) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) : Unit {
        if (!success) {
            completion.invoke(false, error)
            return
        }

        //
        // Refresh certain values
        //
        server.currentUser?.getFollowersAndFollowing(true, BlockUserFollowersCallback)
        server.getFollowRequests(BlockUserRefreshCallback(server, completion))
    }
}
