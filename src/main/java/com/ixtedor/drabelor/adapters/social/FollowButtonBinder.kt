/*
 * Maps a follow-button state onto the header's follow button, setting its visibility and, for
 * visible states, a localized label from the adapter's context.
 */
package com.ixtedor.drabelor.adapters.social

import android.view.View
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SocialProfileHeaderView
import com.ixtedor.drabelor.viewModels.FollowButtonState

class FollowButtonBinder(private val vh: SocialProfileHeaderView, private val adapter: SocialProfileViewAdapter) : (FollowButtonState?) -> Unit {
    override fun invoke(buttonState: FollowButtonState?) {
        when (buttonState) {
            // FOLLOWED and ME both hide the button and leave its current label untouched.
            FollowButtonState.FOLLOWED, FollowButtonState.ME -> vh.btnFollow.visibility = View.GONE
            // Every visible state sets both visibility and label, so moving between states never
            // keeps an earlier state's title.
            FollowButtonState.NOTFOLLOWED -> {
                vh.btnFollow.visibility = View.VISIBLE
                vh.btnFollow.text = adapter.actContext.getString(R.string.SocialFollowTitle)
            }
            FollowButtonState.BLOCKED -> {
                vh.btnFollow.visibility = View.VISIBLE
                vh.btnFollow.text = adapter.actContext.getString(R.string.SocialUnblockTitle)
            }
            FollowButtonState.REQUESTED -> {
                vh.btnFollow.visibility = View.VISIBLE
                vh.btnFollow.text = adapter.actContext.getString(R.string.SocialRequestedTitle)
            }
            else -> {}
        }
    }
}
