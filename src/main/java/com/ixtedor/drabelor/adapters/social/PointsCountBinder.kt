/*
 * Writes the given string unchanged into the header's points count view.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.adapters.SocialProfileHeaderView

class PointsCountBinder(private val vh: SocialProfileHeaderView) : (String) -> Unit {
    override fun invoke(newValue: String) {
        vh.txtPointsCount.text = newValue
    }
}
