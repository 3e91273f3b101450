/*
 * Caches the root layout and the title and subtitle text views of a row when the holder is
 * created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class OnboardingAuthTitleSubtitleCellView(v: View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout)
    val txtTitle: TextView =  v.findViewById<TextView>(R.id.txtTitle)
    /**
     * The layout id is spelled txtSubTitle, unlike this property's name.
     */
    val txtSubtitle: TextView = v.findViewById<TextView>(R.id.txtSubTitle)
}
