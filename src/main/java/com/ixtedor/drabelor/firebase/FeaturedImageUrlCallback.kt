/*
 * Adapts a string completion to take a Uri, passing on the Uri's toString form.
 */
package com.ixtedor.drabelor.firebase

import android.net.Uri

class FeaturedImageUrlCallback(private val completion: (String) -> Unit) : (Uri) -> Unit {
    override fun invoke(url: Uri) {
        completion(url.toString())
    }
}
