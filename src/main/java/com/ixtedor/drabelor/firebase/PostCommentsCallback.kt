/*
 * Converts a callable result list into post comments, passing each map entry to
 * functions.getPostComment and keeping only those it returns; the error argument is always null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlPostComment
import com.google.firebase.functions.HttpsCallableResult

internal class PostCommentsCallback(
    private val completion: (List<SqlPostComment>?, Error?) -> Unit,
    private val functions: FirebaseFunctions
):(HttpsCallableResult) -> Unit {



    override fun invoke(result: HttpsCallableResult) {


        (result.data as? ArrayList<*>)?.let {
            var comments:MutableList<SqlPostComment> = mutableListOf()

            it.forEach {
                (it as? MutableMap<String, Any?>)?.let { postComment ->
                    this.functions.getPostComment(postComment)?.let { newPostComment ->
                        comments.add(newPostComment)
                    }
                }
            }
            // An empty result and data that is not a list both send null rather than an empty
            // list.
            if (comments.count() > 0){
                this.completion(comments, null)
            } else {
               this.completion(null, null)
            }
        } ?: run { this.completion(null, null) }
    }
}
