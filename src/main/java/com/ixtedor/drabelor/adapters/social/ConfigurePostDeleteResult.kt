/*
 * Finishes a post deletion. On success it removes the post from the local store chosen by the
 * screen the feed came from, then broadcasts POST_DELETED. On failure it shows an alert titled
 * with the app name. An error, when one is given, is logged with the adapter's tag in either case.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

internal class ConfigurePostDeleteResult(private val adapter: SocialFeedAdapter, private val socialPost: SocialPost) : (Boolean, Error?) -> Unit {

    override fun invoke(success: Boolean, errors: Error?) {
        if (success) {
            // Profile, Group and Challenge delete through the current user, the selected group or
            // the selected challenge, so a null holder skips the local delete. Any other source
            // only prints to stdout.
            when (adapter.fromActivity) {
                SocialCreatePostPreviousActivity.Dashboard -> sqlServer.deletePost(socialPost.post.postId)
                SocialCreatePostPreviousActivity.Profile -> sqlServer.currentUser?.deletePost(postId = socialPost.post.postId)
                SocialCreatePostPreviousActivity.Group -> sqlServer.selectedGroup?.group?.deletePost(postId = socialPost.post.postId)
                SocialCreatePostPreviousActivity.Challenge -> sqlServer.selectedChallenge?.challenge?.deletePost(postId = socialPost.post.postId)
                else -> System.out.print("comments")
            }

            // Sent for every successful delete, even in the else branch where nothing local was
            // removed.
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("POST_DELETED")
        } else {
            motiFitLib.showAlertWithTitle(adapter.actContext.getString(R.string.kAppName),
                    adapter.actContext.getString(R.string.SocialErrorDeletingThePost), adapter.actContext)
        }

        errors?.let {
            motiFitLib.debugLog("${adapter.tag} ${it.message}")
        }
    }
}
