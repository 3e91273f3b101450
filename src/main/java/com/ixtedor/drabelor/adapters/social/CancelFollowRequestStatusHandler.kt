/*
 * After a true result, marks the given user active and passes CancelFollowRequestStatusLogger as
 * the completion callback; false does nothing.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

class CancelFollowRequestStatusHandler(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            currUser.updateUserStatus(UserStatusType.active, CancelFollowRequestStatusLogger)
        }
    }
}
