/*
 * Only on success, sets the captured user's status to active and reports through the shared
 * challenge status callback.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

class JoinableChallengeUserStatusCallback(val currUser: SqlUser) : ((Boolean) -> Unit) {
    override operator fun invoke(success:Boolean) {
        if(success == true) {
            currUser.updateUserStatus(UserStatusType.active, JoinableChallengeStatusUpdateCallback)
        }
    }
}
