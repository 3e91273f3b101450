/*
 * Refreshes a post row after a like action finishes. It logs any error, then tints the like icon
 * from the post's reactionType and rewrites the likes label from its reactions count. Both are
 * read from socialPost.post when the callback runs, not from the success flag, so the row shows
 * whatever reaction state that object holds. The reaction tint is looked up from resources on each
 * call, while the plain tint is the white value passed in.
 */
package com.ixtedor.drabelor.adapters.social

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostView
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.getLocalizedString

internal class SocialViewCommentsAdapterConfigurePostLike(private val 
    socialPost: SocialPost,
                                                          private val 
    adapter: SocialViewCommentsAdapter,
                                                          private val 
    vhPost: SocialPostView,
                                                          private val 
    white: Int) : (Boolean, Error?) -> Unit {

    override operator fun invoke(success: Boolean, error: Error?) {
         if (error != null) {
             motiFitLib.debugLog("likeButtonAction(): ${error.message}")
         }

         // A non-null reactionType of any kind gives the reaction tint; only null gives white.
         // SRC_ATOP recolors the icon's visible pixels and keeps its shape.
         if (socialPost.post.reactionType != null) {
             val color = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorReactionTint)
             this.vhPost.imgLike.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
         } else {
             this.vhPost.imgLike.setColorFilter(
                     PorterDuffColorFilter(
                             white,
                             PorterDuff.Mode.SRC_ATOP
                     )
             )
         }

         // If reactions is null the label is left unchanged. For example, 1 gives the singular
         // string, while 0 or 5 give the numbered string with a localized count.
         socialPost.post.reactions?.let { likes ->
             // Only exactly 1 uses the singular string; 0 and 2 or more use the numbered form,
             // formatted for IXTEDORPulse.mLocale.
             if (likes == 1) {
                 vhPost.txtLikes.text = adapter.actContext.getString(R.string.CustomViews1Likes)
             } else {
                 vhPost.txtLikes.text = adapter.actContext.getString(
                         R.string.CustomViewsNumberLikes,
                         getLocalizedString(likes, IXTEDORPulse.mLocale)
                 )
             }
         }
     }

}
