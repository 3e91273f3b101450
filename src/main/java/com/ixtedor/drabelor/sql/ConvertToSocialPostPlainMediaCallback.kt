/*
 * Adds one SocialPost with no group or challenge name for each returned media lookup to a list
 * shared across a batch. Completion gets that list, sorted newest first, once it holds count
 * entries.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.adapters.SocialPost

internal class ConvertToSocialPostPlainMediaCallback(
        private val socialPosts: MutableList<SocialPost>,
        private val post: SqlPost,
        private val count: Int,
        private val completion: (List<SocialPost>) -> Unit,
) : (List<Uri>?) -> Unit {
    override fun invoke(result: List<Uri>?) {
        var socialPost: SocialPost? = null
        if (result != null) {
            // Skips posts already present by SocialPost equality, so duplicate callbacks cannot
            // count twice toward count.
            if (!socialPosts.contains(SocialPost(post, null, result))) {
                socialPost = SocialPost(post, null, result)
            }
        } else {
            if (!socialPosts.contains(SocialPost(post, null, null))) {
                socialPost = SocialPost(post, null, null)
            }
        }

        if (socialPost != null) {
            socialPosts.add(socialPost)
        }

        // Complete once all expected posts have been collected, newest first
        if (socialPosts.size == count) {
            // Sorting is skipped for a single entry, and otherwise the shared list is reordered in
            // place by datePosted.
            if (socialPosts.size > 1) {
                socialPosts.sortByDescending { it.post.datePosted }
            }
            // Fires only on the add that makes the size equal to count. For example, count 4 fires
            // on the fourth distinct post.
            completion.invoke(socialPosts)
        }
    }
}
