/*
 * Logs the current user's groups result: an error message when present and, in a separate check,
 * the number of groups received.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val CurrentUserGroupsLogCallback : (List<SqlGroupStruct>?, Error?) -> Unit = { groups, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getCurrentUserGroups: " + error.message)
    if (groups != null) motiFitLib.debugLog("SqlServer getCurrentUserGroups: " + groups.size + " Groups For Current User")
}
