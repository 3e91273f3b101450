/*
 * Refreshes a multi-image post's like controls after a like request completes. Any error is only
 * logged. The like icon is then tinted with the reaction colour if the post has a reaction type,
 * or white if it has none. Finally the likes label is rewritten from the post's reaction count.
 */
package com.ixtedor.drabelor.adapters.social

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostMultipleImagesView
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.getLocalizedString

internal class ConfigurePostMultipleImagesLike(private val socialPost: SocialPost, private val adapter: SocialFeedAdapter, private val reactionColor: Int,
                                      private val vhPost: SocialPostMultipleImagesView, private val white: Int) : (Boolean, Error?) -> Unit {

    override fun invoke(liked: Boolean, error: Error?) {
        error?.let {
            motiFitLib.debugLog("likeButtonAction(): ${it.message}")
        }
        when {
            // The liked flag is not read here; the tint follows the post's current reactionType.
            socialPost.post.reactionType != null -> vhPost.imgLike.colorFilter = PorterDuffColorFilter(reactionColor, PorterDuff.Mode.SRC_ATOP)
            else -> vhPost.imgLike.colorFilter = PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP)
        }

        // A null count leaves the label as it was. A count of 1 uses the singular string. Any
        // other count, 0 or 5 for instance, is formatted with IXTEDORPulse.mLocale into the
        // numbered string.
        socialPost.post.reactions?.let { reactions: Int ->
            when(reactions){
                1 -> {
                    vhPost.txtLikes.text = adapter.actContext.getString(R.string.CustomViews1Likes)
                }
                else -> {
                    vhPost.txtLikes.text = adapter.actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(IXTEDORPulse.mLocale))
                }
            }
        }
    }
}
