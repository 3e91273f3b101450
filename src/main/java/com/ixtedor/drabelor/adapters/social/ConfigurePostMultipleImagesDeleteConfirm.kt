/*
 * Handles the delete confirmation for a multi-image post row. When confirmed, it shows the row's
 * progress overlay and then calls firebaseFunctions.deletePost, with
 * ConfigurePostMultipleImagesDeleteResult as the completion.
 */
package com.ixtedor.drabelor.adapters.social

import android.view.View

import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostMultipleImagesView
import com.ixtedor.drabelor.firebase.firebaseFunctions

internal class ConfigurePostMultipleImagesDeleteConfirm(private val vhPost: SocialPostMultipleImagesView, private val socialPost: SocialPost,
                                                        private val adapter: SocialFeedAdapter) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        // Declining leaves the row untouched and sends no request.
        if (confirmed) {
            vhPost.progressBackground.visibility = View.VISIBLE

            firebaseFunctions.deletePost(socialPost.post.postId, ConfigurePostMultipleImagesDeleteResult(adapter, socialPost))
        }
    }
}
