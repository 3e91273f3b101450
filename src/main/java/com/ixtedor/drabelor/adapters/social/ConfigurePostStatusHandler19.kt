/*
 * Only when passed true, this callback sets the given user's status to active and hands the result
 * to ConfigurePostStatusLogger19. False does nothing.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class ConfigurePostStatusHandler19(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(updateDate: Boolean) {
        if (updateDate) {
            currUser.updateUserStatus(
                UserStatusType.active,
                ConfigurePostStatusLogger19
            )
        }
    }

}
