/*
 * Passes the "data" string of a callable's map result to the completion as an id.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class SaveCommentToPostResultHandler(private val completion: (String?, Error?) -> Unit) : (HttpsCallableResult) -> Unit {

    override fun invoke(result: HttpsCallableResult) {
        (result.data as? MutableMap<*, *>)?.let { data ->

            (data["data"] as? String)?.let { id ->
                completion(id, null)
                // Returning here keeps the fallback null, null completion from also running.
                return
            }
        }
        completion(null, null)
    }
}
