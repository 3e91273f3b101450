/*
 * Forwards a post and any error unchanged to the completion.
 */
package com.ixtedor.drabelor.sql

class PostCallback(private val completion: (SqlPost?, Error?) -> Unit) : (SqlPost?, Error?) -> Unit {
    override fun invoke(post: SqlPost?, e: Error?) {
        completion(post, e)
    }
}
