/*
 * Writes a blocked-users result to the debug log: the error message if present and, as a separate
 * check, the list size, so both can appear.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val BlockedUsersLogCallback : (List<SqlBlockedUserStruct>?, Error?) -> Unit = { blocked_users, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getBlockedUsers: " + error.message)
    if (blocked_users != null) motiFitLib.debugLog("SqlServer getBlockedUsers: " + blocked_users.size + " BlockedUsers For Current User")
}
