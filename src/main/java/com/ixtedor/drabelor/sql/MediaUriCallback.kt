/*
 * Collects URIs one call at a time and runs the completion with the whole list once the shared
 * count reaches zero.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import kotlin.jvm.internal.Ref

class MediaUriCallback(private var mediaCount : Ref.IntRef, private val mediaUris: MutableList<Uri>, private val completion: (List<Uri>) -> Unit) : (Uri, Error?) -> Unit {
    override fun invoke(uri: Uri, e: Error?) {
        // The counter is shared by reference, so with a count of 2 the second call completes.
        mediaCount.element -= 1
        mediaUris.add(uri)
        // Completes once every pending media URI has arrived
        if (mediaCount.element == 0) {
            completion(mediaUris)
        }
    }
}
