/*
 * Ends the accept-follow-request flow once follow requests have been refetched, reporting the
 * success flag it was given.
 */
package com.ixtedor.drabelor.sql

internal class AcceptFollowRequestRefreshCallback(
        private val completion: (Boolean, Error?) -> Unit,
        private val success: Boolean,
) : (List<SqlFollowerStruct>, Error?) -> Unit {
    override fun invoke(requests: List<SqlFollowerStruct>, error: Error?) {
        // The refetched list and its error are dropped, so completion always gets null as its
        // error.
        completion.invoke(success, null)
    }
}
