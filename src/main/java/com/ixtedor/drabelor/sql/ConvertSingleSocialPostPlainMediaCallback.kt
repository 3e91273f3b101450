/*
 * Writes one SocialPost with no group or challenge name into the caller's reference when the
 * post's media arrives.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.adapters.SocialPost
import kotlin.jvm.internal.Ref

internal class ConvertSingleSocialPostPlainMediaCallback(
        private val socialPost: Ref.ObjectRef<SocialPost?>,
        private val post: SqlPost
) : (List<Uri>?) -> Unit {
    override fun invoke(result: List<Uri>?) {
        // Both branches overwrite the reference, so a repeated call replaces the earlier post.
        socialPost.element = if (result != null) { SocialPost(post, null, result) } else { SocialPost(post, null, null) }
    }
}
