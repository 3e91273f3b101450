/*
 * Once follow requests are refetched during a block, it chains a blocked-users refetch, and that
 * refetch finishes the flow.
 */
package com.ixtedor.drabelor.sql

internal class BlockUserRefreshCallback(
        private val server: SqlServer,
        private val completion: (Boolean, Error?) -> Unit,
) : (List<SqlFollowerStruct>, Error?) -> Unit {
    override fun invoke(requests: List<SqlFollowerStruct>, error: Error?) {
        // The follow-request list and its error are ignored here.
        server.getBlockedUsers(BlockUserBlockedUsersCallback(completion))
    }
}
