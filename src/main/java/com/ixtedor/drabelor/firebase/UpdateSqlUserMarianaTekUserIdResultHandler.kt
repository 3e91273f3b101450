/*
 * Forwards the Boolean "success" entry of a callable's map result to the completion.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class UpdateSqlUserMarianaTekUserIdResultHandler(private val completion: (Boolean) -> Unit) : (HttpsCallableResult) -> Unit {

    override fun invoke(result: HttpsCallableResult) {

        // The whole result is logged before parsing, so failures are logged too.
        motiFitLib.debugLog("updateSQLUserMarianaTekUserId result: $result")

        ((result.data as? MutableMap<*, *>)?.get("success") as? Boolean)?.let {
            completion(it)
            return
        }

        completion(false)
    }
}
