/*
 * Completion callback for a like action. Whatever the outcome, it redraws the post's like icon and
 * count from the post model. The only use of the error is to log its message.
 */
package com.ixtedor.drabelor.adapters.social

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostView
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.getLocalizedString

internal class ConfigurePostLikeCallback(private val socialPost: SocialPost, private val adapter: SocialFeedAdapter, private val reactionColor: Int, private val vhPost: SocialPostView, private val white: Int) : (Boolean, Error?) -> Unit {
    override fun invoke(success: Boolean, err: Error?) {
        if(err != null){
            motiFitLib.debugLog("likeButtonAction(): ${err.message}")
        }
        // A non-null reactionType tints the icon with reactionColor and null tints it white, so
        // the icon follows the model rather than the success flag.
        if (socialPost.post.reactionType != null) {
            vhPost.imgLike.setColorFilter(PorterDuffColorFilter(reactionColor, PorterDuff.Mode.SRC_ATOP))
        } else {
            vhPost.imgLike.setColorFilter(PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP))
        }

        // A null count leaves the text unchanged. A count of 1 uses the singular string, and any
        // other value, such as 0 or 12, uses the formatted string.
        socialPost.post.reactions?.let { likes ->
            if (likes == 1) {
                vhPost.txtLikes.text =
                    adapter.actContext.getString(R.string.CustomViews1Likes)
            } else {
                vhPost.txtLikes.text = adapter.actContext.getString(
                    R.string.CustomViewsNumberLikes,
                    likes.getLocalizedString(IXTEDORPulse.mLocale)

                )
            }
        }
    }
}
