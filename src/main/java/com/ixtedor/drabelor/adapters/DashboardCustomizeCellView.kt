/*
 * View holder that looks up a centered text view, an image view and the root ConstraintLayout
 * once, so binding code can reuse them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class DashboardCustomizeCellView (v: View) : RecyclerView.ViewHolder(v) {
    val txtCentered: TextView = v.findViewById(R.id.txtCentered)
    val imgSHLogo: ImageView = v.findViewById(R.id.imgSHLogo)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
}
