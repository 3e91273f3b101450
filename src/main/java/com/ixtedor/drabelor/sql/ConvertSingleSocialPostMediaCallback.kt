/*
 * Stores one SocialPost, built from a post, a fixed group name and the fetched media, into a
 * reference shared with the caller.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.adapters.SocialPost
import kotlin.jvm.internal.Ref

internal class ConvertSingleSocialPostMediaCallback(
        private val socialPost: Ref.ObjectRef<SocialPost?>,
        private val post: SqlPost,
        private val groupName: String?
) : (List<Uri>?) -> Unit {
    override fun invoke(result: List<Uri>?) {
        // Null media passes through as null, and any earlier element in the reference is replaced.
        socialPost.element = if (result != null) { SocialPost(post, groupName, result) } else { SocialPost(post, groupName, null) }
    }
}
