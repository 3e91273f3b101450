/*
 * Completion callback for deleting a feed post. On success it calls deletePost with the post's id
 * on the owner that matches the screen the adapter came from, then broadcasts POST_DELETED. On
 * failure it shows a generic alert titled with the app name.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

internal class ConfigurePostDeleteCallback(private val adapter: SocialFeedAdapter, private val socialPost: SocialPost) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        if(success){
            // Each owner is reached through safe calls, so a null selected group, challenge or
            // current user skips deletePost, but POST_DELETED is still broadcast.
            when (adapter.fromActivity) {
                SocialCreatePostPreviousActivity.Group -> sqlServer.selectedGroup?.group?.deletePost(
                    socialPost.post.postId
                )
                SocialCreatePostPreviousActivity.Challenge -> sqlServer.selectedChallenge?.challenge?.deletePost(
                    socialPost.post.postId
                )
                SocialCreatePostPreviousActivity.Dashboard -> sqlServer.deletePost(
                    socialPost.post.postId
                )
                SocialCreatePostPreviousActivity.Profile -> sqlServer.currentUser?.deletePost(
                    socialPost.post.postId
                )
                else -> print("comments")
            }

            IXTEDORPulse.broadcastCenter?.broadcastUpdate(
                "POST_DELETED"
            )
        } else {
            motiFitLib.showAlertWithTitle(
                adapter.actContext.getString(R.string.kAppName),
                "An unknown error has occurred while deleting the post.",
                adapter.actContext
            )
        }
        // This runs after either branch, so an error message is logged even when success is true,
        // prefixed with the adapter's tag.
        if(err != null) motiFitLib.debugLog("${adapter.tag} ${err.message}")
    }
}
