/*
 * Callback for a yes/no prompt. On true it sets the given user's status to active, and
 * ConfigurePostMultipleImagesStatusUpdated reports the result.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class ConfigurePostMultipleImagesActivateUser(private val currUser: SqlUser) : (Boolean) -> Unit{

    override fun invoke(value: Boolean) {
        if(value) {
            currUser.updateUserStatus(UserStatusType.active, ConfigurePostMultipleImagesStatusUpdated)
        }
    }
}
