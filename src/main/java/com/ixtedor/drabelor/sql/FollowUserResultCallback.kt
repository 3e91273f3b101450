/*
 * Passes a failure through unchanged. On success, it starts a follower refresh whose result is
 * discarded and reports success at once without waiting for it.
 */
package com.ixtedor.drabelor.sql

class FollowUserResultCallback(
    private val completion: (Boolean, Error?) -> Unit,
    private val server: SqlServer
) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) {
        if (!success) {
            completion(success, error)
            return
        }
        server.currentUser?.getFollowersAndFollowing(true, FollowUserFollowersCallback)
        completion(success, null)
    }
}
