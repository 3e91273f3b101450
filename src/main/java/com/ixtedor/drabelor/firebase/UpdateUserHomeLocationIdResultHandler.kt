/*
 * Reads the Boolean "success" entry, not "data", from a callable's map result and forwards it.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class UpdateUserHomeLocationIdResultHandler(private val completion: (Boolean) -> Unit) : (HttpsCallableResult) -> Unit {

    override fun invoke(result: HttpsCallableResult) {
        ((result.data as? MutableMap<*, *>)?.get("success") as? Boolean)?.let {
            completion(it)
            return
        }

        // Otherwise false is reported.
        completion(false)
    }
}
