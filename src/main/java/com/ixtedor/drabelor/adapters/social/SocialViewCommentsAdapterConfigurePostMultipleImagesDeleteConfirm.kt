/*
 * Runs after the user answers a delete prompt for a multi-image post. On true it deletes the post
 * by postId through firebaseFunctions and routes the outcome to the matching result callback for
 * this adapter; false does nothing.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.firebase.firebaseFunctions

internal class SocialViewCommentsAdapterConfigurePostMultipleImagesDeleteConfirm(private val socialPost: SocialPost,
                                                          private val adapter: SocialViewCommentsAdapter) : (Boolean) -> Unit {


    override operator fun invoke(success: Boolean) {
        if (success) {
            firebaseFunctions.deletePost(socialPost.post.postId, SocialViewCommentsAdapterConfigurePostMultipleImagesDeleteResult(adapter))
        }
    }
}
