/*
 * Shows a user's full name in the header, falling back to the GeneralEmptyString resource when no
 * usable name arrives.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SocialProfileHeaderView

class FullNameBinder(private val vh: SocialProfileHeaderView, private val adapter: SocialProfileViewAdapter) : (String?) -> Unit {
    override fun invoke(newValue: String?) {
        // Null, empty or whitespace-only names all take the fallback text.
        if (newValue.isNullOrBlank()) {
            vh.txtFullName.text = adapter.actContext.getString(R.string.GeneralEmptyString)
        } else {
            vh.txtFullName.text = newValue
        }
    }
}
