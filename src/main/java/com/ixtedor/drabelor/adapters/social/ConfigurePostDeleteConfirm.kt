/*
 * Handles the answer to a delete-post confirmation. On true it shows the row's progress overlay
 * and calls firebaseFunctions.deletePost, which hands its outcome to ConfigurePostDeleteResult; on
 * false nothing happens.
 */
package com.ixtedor.drabelor.adapters.social

import android.view.View

import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostView
import com.ixtedor.drabelor.firebase.firebaseFunctions

internal class ConfigurePostDeleteConfirm(private val vhPost: SocialPostView,
        private val socialPost: SocialPost,
        private val adapter: SocialFeedAdapter) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if(result) {
            vhPost.progressBackground.visibility = View.VISIBLE

            firebaseFunctions.deletePost(postId = socialPost.post.postId, completion = ConfigurePostDeleteResult(adapter = adapter, socialPost = socialPost))
        }
    }
}
