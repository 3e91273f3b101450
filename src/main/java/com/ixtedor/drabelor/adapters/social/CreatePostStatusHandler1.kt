/*
 * Only when passed true, this callback sets the captured user's status to active, with
 * CreatePostStatusLogger1 receiving the completion. False does nothing.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class CreatePostStatusHandler1(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(updateDate: Boolean) {
        if (updateDate) {
            currUser.updateUserStatus(
                UserStatusType.active,
                CreatePostStatusLogger1
            )
        }
    }

}
