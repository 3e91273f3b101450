/*
 * Adds one group-tagged SocialPost per media lookup to a list shared by all callbacks of a batch.
 * Once the list holds count entries, it is sorted newest first and passed to completion.
 */
package com.ixtedor.drabelor.sql

import android.net.Uri
import com.ixtedor.drabelor.adapters.SocialPost

internal class ConvertToSocialPostGroupMediaCallback(
        private val socialPosts: MutableList<SocialPost>,
        private val post: SqlPost,
        private val groupName: String?,
        private val count: Int,
        private val completion: (List<SocialPost>) -> Unit,
) : (List<Uri>?) -> Unit {
    override fun invoke(result: List<Uri>?) {
        var socialPost: SocialPost? = null
        if (result != null) {
            // An equal entry already in the list is skipped, so repeated callbacks for the same
            // post and media do not grow the list.
            if (!socialPosts.contains(SocialPost(post, groupName, result))) {
                socialPost = SocialPost(post, groupName, result)
            }
        } else {
            if (!socialPosts.contains(SocialPost(post, groupName, null))) {
                socialPost = SocialPost(post, groupName, null)
            }
        }

        if (socialPost != null) {
            socialPosts.add(socialPost)
        }

        // Complete once all expected posts have been collected, newest first
        if (socialPosts.size == count) {
            // With one entry the order is already final. Otherwise the list is sorted in place, so
            // completion receives this same list object.
            if (socialPosts.size > 1) {
                socialPosts.sortByDescending { it.post.datePosted }
            }
            // Reached only by the call that brings the size to exactly count. For example, count 2
            // fires on the second distinct post.
            completion.invoke(socialPosts)
        }
    }
}
