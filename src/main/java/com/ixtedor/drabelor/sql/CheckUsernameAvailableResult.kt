/*
 * Passes the availability flag and the error unchanged to the caller's completion.
 */
package com.ixtedor.drabelor.sql

internal class CheckUsernameAvailableResult(private val completion: (Boolean, Error?) -> Unit) : (Boolean, Error?) -> Unit {
    override fun invoke(available: Boolean, error: Error?) {
        completion.invoke(available, error)
    }
}
