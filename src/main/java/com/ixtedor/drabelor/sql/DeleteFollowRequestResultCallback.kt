/*
 * Passes a failure and its error straight through. On success, it starts a follower refresh whose
 * result is discarded and reports only once the follow-request list reload calls back.
 */
package com.ixtedor.drabelor.sql

class DeleteFollowRequestResultCallback(
    private val completion: (Boolean, Error?) -> Unit,
    private val server: SqlServer
) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, error: Error?) {
        if (!success) {
            completion(success, error)
            return
        }
        server.currentUser?.getFollowersAndFollowing(true, DeleteFollowRequestFollowersCallback)
        server.getFollowRequests(DeleteFollowRequestListCallback(completion, success))
    }
}
