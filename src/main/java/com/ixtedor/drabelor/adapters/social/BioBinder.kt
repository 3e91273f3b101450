/*
 * Binds an optional bio string to the header's bio view, showing or hiding that view.
 */
package com.ixtedor.drabelor.adapters.social

import android.view.View
import com.ixtedor.drabelor.adapters.SocialProfileHeaderView

class BioBinder(private val vh: SocialProfileHeaderView) : (String?) -> Unit {
    override fun invoke(newValue: String?) {
        // Null, empty or whitespace-only values both clear the text and hide the view.
        if (newValue.isNullOrBlank()) {
            vh.txtBio.text = ""
            vh.txtBio.visibility = View.GONE
        } else {
            vh.txtBio.text = newValue
            vh.txtBio.visibility = View.VISIBLE
        }
    }
}
