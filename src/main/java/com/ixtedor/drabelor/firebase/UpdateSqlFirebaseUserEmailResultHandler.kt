/*
 * Forwards the Boolean "data" entry of a callable's map result to the completion.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class UpdateSqlFirebaseUserEmailResultHandler(private val completion: (Boolean) -> Unit) : (HttpsCallableResult) -> Unit {

    override fun invoke(result: HttpsCallableResult) {
        ((result.data as? MutableMap<*, *>)?.get("data") as? Boolean)?.let {
            completion(it)
            return
        }

        // Any other shape of result reports false.
        completion(false)
    }
}
