/*
 * Refreshes a multi-image post row once a like action completes. Any error is logged first. The
 * like icon is then tinted and the likes label rewritten from the current state of
 * socialPost.post, so the row shows that object's state whatever the success flag says. Unlike the
 * single-image version, both tint colors come in through the constructor, so the caller decides
 * the reaction color.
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

internal class SocialViewCommentsAdapterConfigurePostMultipleImagesLike(private val socialPost: SocialPost,
                                                               private val adapter: SocialViewCommentsAdapter,
                                                               private val reactionColor: Int,
                                                               private val vhPost: SocialPostMultipleImagesView,
                                                               private val white: Int) : (Boolean, Error?) -> Unit {

    override operator fun invoke(success: Boolean, error: Error?) {
        if (error != null) {
            motiFitLib.debugLog("likeButtonAction(): ${error.message}")
        }

        // Any non-null reactionType uses reactionColor; only null falls back to white.
        if (socialPost.post.reactionType != null) {
            vhPost.imgLike.setColorFilter(PorterDuffColorFilter(reactionColor, PorterDuff.Mode.SRC_ATOP))
        } else {
            vhPost.imgLike.setColorFilter(PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP))
        }

        // A null count leaves the label as it was. For example, 1 shows the singular text, and 3
        // shows the numbered text with the count localized.
        socialPost.post.reactions?.let { likes ->
            if (likes == 1) {
                vhPost.txtLikes.text = adapter.actContext.getString(R.string.CustomViews1Likes)
            } else {
                vhPost.txtLikes.text = adapter.actContext.getString(R.string.CustomViewsNumberLikes, getLocalizedString(likes, IXTEDORPulse.mLocale))
            }
        }
    }
}
