/*
 * Forwards a user and any error unchanged to the completion.
 */
package com.ixtedor.drabelor.sql

class UserCallback(private val completion: (SqlUser?, Error?) -> Unit) : (SqlUser?, Error?) -> Unit {
    override fun invoke(user: SqlUser?, e: Error?) {
        completion(user, e)
    }
}
