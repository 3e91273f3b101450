/*
 * Forwards the Boolean "data" entry of a callable's map result, with a null error.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class UnfollowUserResultHandler(private val completion: (Boolean, Error?) -> Unit) : (HttpsCallableResult) -> Unit {
    override fun invoke(result: HttpsCallableResult) {
        ((result.data as? MutableMap<*, *>)?.get("data") as? Boolean)?.let {
            completion(it, null)
            return
        }

        // A missing, non-Boolean or non-map result yields false, still with no error.
        completion(false, null)
    }
}
