/*
 * Converts a callable result map into a post through functions.getPost and hands it to completion
 * with a null error.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlPost
import com.google.firebase.functions.HttpsCallableResult

internal class PostCallback (
    private val completion: (SqlPost?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : (HttpsCallableResult) -> Unit {

    override fun invoke(result: HttpsCallableResult) {

            val post: MutableMap<String, Any?>? = result.data as? MutableMap<String, Any?>
            if (post != null) {
                this.functions.getPost(post)?.let { newPost ->
                    this.completion(newPost, null)
                    // Return prevents the fallback below, which sends null when parsing fails.
                    return
                }
            }
            this.completion(null, null)
    }
}
