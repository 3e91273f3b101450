/*
 * When invoked with true, this callback updates the user's status to active and reports through
 * CreatePostStatusLogger2. When invoked with false, it does nothing.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class CreatePostStatusHandler2(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(updateDate: Boolean) {
        if (updateDate) {
            currUser.updateUserStatus(
                UserStatusType.active,
                CreatePostStatusLogger2
            )
        }
    }

}
