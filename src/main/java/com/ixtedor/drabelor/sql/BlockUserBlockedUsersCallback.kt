/*
 * Final step of the block-user flow, which reports success once the blocked-user list has been
 * refetched.
 */
package com.ixtedor.drabelor.sql

internal class BlockUserBlockedUsersCallback(
        private val completion: (Boolean, Error?) -> Unit,
) : (List<SqlBlockedUserStruct>, Error?) -> Unit {
    override fun invoke(blockedUsers: List<SqlBlockedUserStruct>, error: Error?) {
        // Always reports true with no error, ignoring the list and any refetch error.
        completion.invoke(true, null)
    }
}
