/*
 * Writes the given string unchanged into the header's following count view.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.adapters.SocialProfileHeaderView

class FollowingCountBinder(private val vh: SocialProfileHeaderView) : (String) -> Unit {
    override fun invoke(newValue: String) {
        vh.txtFollowingCount.text = newValue
    }
}
