/*
 * Logs a suggested-groups result: an error message when present and, in a separate check, the
 * number of groups received.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val SuggestedGroupsLogCallback : (List<SqlGroupStruct>?, Error?) -> Unit = { groups, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getSuggestedGroups: " + error.message)
    if (groups != null) motiFitLib.debugLog("SqlServer getSuggestedGroups: " + groups.size + " Groups For Current User")
}
