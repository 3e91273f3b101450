/*
 * Works like ConfigurePostMultipleImagesActivateUser, but the update reports to
 * ConfigurePostMultipleImagesStatusUpdatedAlt. A false answer leaves the user's status unchanged.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class ConfigurePostMultipleImagesActivateUserAlt(private val currUser: SqlUser) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if(value) {
            currUser.updateUserStatus(UserStatusType.active, ConfigurePostMultipleImagesStatusUpdatedAlt)
        }
    }
}
