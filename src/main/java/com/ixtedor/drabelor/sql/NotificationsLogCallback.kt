/*
 * Logs a notifications result: the error message when present and, in a separate check, how many
 * notifications arrived.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val NotificationsLogCallback : (List<SqlNotification>?, Error?) -> Unit = { notifications, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getNotifications: " + error.message)
    if (notifications != null) motiFitLib.debugLog("SqlServer getNotifications: " + notifications.size + " Notifications For Current User")
}
