/*
 * Turns a callable result list into notifications: each map entry is passed to
 * functions.getNotification and kept when it returns one; entries that are not maps, or that it
 * rejects, are skipped.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlNotification
import com.google.firebase.functions.HttpsCallableResult

internal class NotificationsCallback (
    private val completion: (List<SqlNotification>?,Error?) -> Unit,
    private val functions: FirebaseFunctions
):(HttpsCallableResult) -> Unit {


    override fun invoke(result: HttpsCallableResult) {
        (result.data as? ArrayList<*>)?.let {

            var notifications: MutableList<SqlNotification> = mutableListOf()

            it.forEach {entry ->
                (entry as? MutableMap<String, Any?>)?.let { notificationMap ->
                    this.functions.getNotification(notificationMap)?.let { notification ->
                        notifications.add(notification)
                    }
                }
            }
            // An empty result, or data that is not a list, reaches completion as null, never an
            // empty list.
            if (notifications.count() > 0) {
                this.completion(notifications, null)
            } else {
                this.completion(null, null)
            }

        } ?: this.completion(null, null)
    }
}
