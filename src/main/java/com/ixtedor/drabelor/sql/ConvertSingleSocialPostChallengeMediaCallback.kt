/*
 * Builds one SocialPost from a post, its challenge name and the fetched media. It writes that post
 * into a reference the caller reads afterwards.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.adapters.SocialPost
import kotlin.jvm.internal.Ref

internal class ConvertSingleSocialPostChallengeMediaCallback(
        private val socialPost: Ref.ObjectRef<SocialPost?>,
        private val post: SqlPost,
        private val challengeName: Ref.ObjectRef<String?>
) : (List<Uri>?) -> Unit {
    override fun invoke(result: List<Uri>?) {
        // The challenge name is read from its reference when media arrives, not when this callback
        // is built. Null media yields a post whose media is null.
        socialPost.element = if (result != null) { SocialPost(post, challengeName.element, result) } else { SocialPost(post, challengeName.element, null) }
    }
}
