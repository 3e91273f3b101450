/*
 * On a true result, marks the shared sqlServer current user active with
 * ConfigureSectionStatusLogger as completion; with no current user, nothing is updated.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.UserStatusType

object ConfigureSectionStatusHandler : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            sqlServer.currentUser?.let { it.updateUserStatus(UserStatusType.active, ConfigureSectionStatusLogger) }
        }
    }
}
