/*
 * Logs a follow-requests result: the error message if one is given and, in a separate check, how
 * many requests arrived.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val FollowRequestsLogCallback : (List<SqlFollowerStruct>?, Error?) -> Unit = { follow_requests, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getFollowRequests: " + error.message)
    if (follow_requests != null) motiFitLib.debugLog("SqlServer getFollowRequests: " + follow_requests.size + " FollowRequests for Current User")
}
