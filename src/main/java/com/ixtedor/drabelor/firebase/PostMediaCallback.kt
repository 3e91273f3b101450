/*
 * Converts a callable result list into post media items through functions.getPostMedia, skipping
 * entries that are not maps or that it rejects.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlPostMedia
import com.google.firebase.functions.HttpsCallableResult

internal class PostMediaCallback(
    private val completion: (List<SqlPostMedia>?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) :(HttpsCallableResult) ->Unit {


    override fun invoke(result: HttpsCallableResult) {
            var newMedia: MutableList<SqlPostMedia> = mutableListOf()

            (result.data as? ArrayList<*>)?.let {
                it.forEach {
                    (it as? MutableMap<String, Any?>)?.let { media ->
                        this.functions.getPostMedia(media)?.let { media ->
                            newMedia.add(media)
                        }
                    }
                }
            }
            // The list starts empty, so data that is not a list ends here too, and completion gets
            // null instead of an empty list.
            if (newMedia.count() > 0) {
                this.completion(newMedia, null)
            } else {
                this.completion(null,null)
            }
    }
}
