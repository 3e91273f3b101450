/*
 * Collects posts from a callable function's list result via getPost and reports them through the
 * completion, substituting null for an empty list; the error argument is always null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlPost
import com.google.firebase.functions.HttpsCallableResult

class GetFeedCallback (private val completion: (posts: List<SqlPost>?, error: Error?) -> Unit, private val functions: FirebaseFunctions) : (HttpsCallableResult) -> Unit
{
    override fun invoke (result: HttpsCallableResult)
    {
        val posts : ArrayList<SqlPost> = ArrayList()

        //get query results
        val data = result.data as? ArrayList<*>
        if (data != null)
        {
            for (entry in data)
            {
                // A non-map element makes this cast throw, while a null post from getPost is just
                // skipped.
                val post = functions.getPost(entry as MutableMap<*, *>)
                post?.let{ posts.add(it) }
            }
        }

        //pass back completion with post data, or null if there is none
        if (posts.isNotEmpty())
        {
            completion (posts, null)
        }
        else
        {
            completion (null, null)
        }
    }
}
