/*
 * Logs a current-user fetch result, with the handle and id when a user arrives, then runs a
 * no-argument completion.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

class CurrentUserLoggedInCallback(private val completion: () -> Unit) : (SqlUser?, Error?) -> Unit {
    override fun invoke(user: SqlUser?, e: Error?) {
        if (e != null) motiFitLib.debugLog("SqlServer getCurrentUser: " + e.message)
        if (user != null) motiFitLib.debugLog("SqlServer getCurrentUser: " + user.handle + " (" + user.userId + ") Logged In")
        // Runs even when the fetch failed or returned no user.
        completion()

    }
}
