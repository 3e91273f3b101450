/*
 * Only for a true argument, this callback sets the captured user's status to active and passes the
 * result to CreatePostStatusLogger5. False does nothing.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class CreatePostStatusHandler5(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(updateDate: Boolean) {
        if (updateDate) {
            currUser.updateUserStatus(
                UserStatusType.active,
                CreatePostStatusLogger5
            )
        }
    }

}
