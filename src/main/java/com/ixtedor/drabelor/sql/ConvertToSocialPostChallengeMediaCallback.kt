/*
 * Gathers SocialPost entries for a batch of posts as each media lookup returns. Every callback in
 * the batch shares one list, count and completion. Each call adds at most one post tagged with the
 * challenge name, which is read from its reference at call time. When the list reaches count, it
 * is sorted and handed to completion.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.adapters.SocialPost
import kotlin.jvm.internal.Ref

internal class ConvertToSocialPostChallengeMediaCallback(
        private val socialPosts: MutableList<SocialPost>,
        private val post: SqlPost,
        private val challengeName: Ref.ObjectRef<String?>,
        private val count: Int,
        private val completion: (List<SocialPost>) -> Unit,
) : (List<Uri>?) -> Unit {
    override fun invoke(result: List<Uri>?) {
        var socialPost: SocialPost? = null
        if (result != null) {
            // Uses SocialPost equality, so a second callback for the same post, name and media
            // adds nothing to the list.
            if (!socialPosts.contains(SocialPost(post, challengeName.element, result))) {
                socialPost = SocialPost(post, challengeName.element, result)
            }
        } else {
            if (!socialPosts.contains(SocialPost(post, challengeName.element, null))) {
                socialPost = SocialPost(post, challengeName.element, null)
            }
        }

        if (socialPost != null) {
            socialPosts.add(socialPost)
        }

        // Complete once all expected posts have been collected, newest first
        if (socialPosts.size == count) {
            // A single entry needs no sort, and sortByDescending reorders the shared list in place
            // by datePosted.
            if (socialPosts.size > 1) {
                socialPosts.sortByDescending { it.post.datePosted }
            }
            // Only the call whose add makes the size equal to count gets here. For example, with
            // count 3 this fires once, on the third distinct post.
            completion.invoke(socialPosts)
        }
    }
}
