/*
 * Hands a non-null notification list to the server's set_notifications, then forwards the list and
 * error to the completion; a null list skips the server.
 */
package com.ixtedor.drabelor.sql

class NotificationsCallback(private val completion: (List<SqlNotification>?, Error?) -> Unit, private val server : SqlServer) : (List<SqlNotification>?, Error?) -> Unit {
    override fun invoke(list: List<SqlNotification>?, e: Error?) {
        if (list != null)
            server.set_notifications(list)
        completion(list, e)
    }
}
