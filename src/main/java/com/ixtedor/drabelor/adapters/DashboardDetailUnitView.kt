/*
 * View holder for a detail cell with an image, a value, its metric and a detail label, plus
 * lockLayout, which, unlike the others, is a var and can be reassigned.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class DashboardDetailUnitView (v: View) : RecyclerView.ViewHolder(v) {
    val imgDetail: ImageView        = v.findViewById(R.id.imgDetail)
    val value: TextView             = v.findViewById(R.id.txtValue)
    val metric: TextView            = v.findViewById(R.id.txtMetric)
    val detail: TextView            = v.findViewById(R.id.txtDetail)
    var lockLayout: ConstraintLayout  = v.findViewById(R.id.lockLayout)
}
