/*
 * When invoked with true, this callback marks the given user active, with CreatePostStatusLogger6
 * as the completion. When invoked with false, nothing happens.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class CreatePostStatusHandler6(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(updateDate: Boolean) {
        if (updateDate) {
            currUser.updateUserStatus(
                UserStatusType.active,
                CreatePostStatusLogger6
            )
        }
    }

}
