/*
 * When invoked with true, this callback marks the captured user active and routes the completion
 * to ConfigurePostStatusLogger21. When invoked with false, nothing happens.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType

internal class ConfigurePostStatusHandler21(private val currUser: SqlUser) : (Boolean) -> Unit {
    override fun invoke(updateDate: Boolean) {
        if (updateDate) {
                currUser.updateUserStatus(
                    UserStatusType.active,
                    ConfigurePostStatusLogger21
                )
            }
        }

}
