/*
 * Handles the backend's answer to deleting a multi-image post. Success removes the post from the
 * local list that fits adapter.fromActivity and broadcasts POST_DELETED. Failure shows a localized
 * error alert on the adapter's context.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

internal class ConfigurePostMultipleImagesDeleteResult(private val adapter: SocialFeedAdapter, private val socialPost: SocialPost) : (Boolean, Error?) -> Unit {

    override fun invoke(result: Boolean, errors: Error?) {
        if (result) {
            // For example, a feed opened from Group calls deletePost on the group held by
            // sqlServer.selectedGroup. If no group is selected, the ?. chain makes this a no-op.
            when (adapter.fromActivity) {
                SocialCreatePostPreviousActivity.Dashboard -> sqlServer.deletePost(socialPost.post.postId)
                SocialCreatePostPreviousActivity.Profile -> sqlServer.currentUser?.deletePost(postId = socialPost.post.postId)
                SocialCreatePostPreviousActivity.Group -> sqlServer.selectedGroup?.group?.deletePost(postId = socialPost.post.postId)
                SocialCreatePostPreviousActivity.Challenge -> sqlServer.selectedChallenge?.challenge?.deletePost(postId = socialPost.post.postId)
                else -> System.out.print("comments")
            }

            IXTEDORPulse.broadcastCenter?.broadcastUpdate("POST_DELETED")
        } else {
            motiFitLib.showAlertWithTitle(adapter.actContext.getString(R.string.kAppName),
                    adapter.actContext.getString(R.string.SocialErrorDeletingThePost), adapter.actContext)
        }

        // This check also runs after the success branch, so an error reported together with a true
        // result is still logged.
        errors?.let {
            motiFitLib.debugLog("${adapter.tag} ${it.message}")
        }
    }



}
