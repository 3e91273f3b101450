/*
 * Caches the text views of a credits row, each found once by ID when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class BasecampCreditsView (v: View): RecyclerView.ViewHolder(v) {
       val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
         /**
          * The field named txtTitle holds the class duration view, not a view with a title ID.
          */
         val txtTitle: TextView = v.findViewById(R.id.txtClassDuration)
    val txtYourUsage: TextView = v.findViewById(R.id.txtYourUsageValue)
    val txtGuestAllowance: TextView = v.findViewById(R.id.txtGuestAllowanceValue)
    val txtExpirationDate: TextView = v.findViewById(R.id.txtExpirationDateValue)
}
