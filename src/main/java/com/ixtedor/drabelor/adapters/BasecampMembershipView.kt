/*
 * Holds the views of one membership row, looked up by id once when the holder is built.
 * BasecampMembershipDetailsAdapter then writes the name, usage and next payment into them on each
 * bind.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class BasecampMembershipView (v: View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
    val txtTitle: TextView = v.findViewById(R.id.txtClassDuration)
    val txtYourUsage: TextView = v.findViewById(R.id.txtYourUsageValue)
    /**
     * The adapter sets this field and its title to GONE on every membership bind.
     */
    val txtGuestAllowance: TextView = v.findViewById(R.id.txtGuestAllowanceValue)
    val txtGuestAllowanceTitle: TextView = v.findViewById(R.id.txtGuestAllowanceTitle)
    val txtNextPaymentValue: TextView = v.findViewById(R.id.txtNextPaymentValue)
}
