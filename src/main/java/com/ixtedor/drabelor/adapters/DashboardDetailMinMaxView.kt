/*
 * View holder for a detail cell with a minimum and a maximum, each with value and detail text,
 * plus an image and a detail label, all looked up once.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class DashboardDetailMinMaxView (v: View) : RecyclerView.ViewHolder(v) {
    val imgDetail: ImageView = v.findViewById(R.id.imgDetail)
    val minValue: TextView = v.findViewById(R.id.txtMinValue)
    val minDetail: TextView = v.findViewById(R.id.txtMinDetail)
    val maxValue: TextView = v.findViewById(R.id.txtMaxValue)
    val maxDetail: TextView = v.findViewById(R.id.txtMaxDetail)
    val detail: TextView = v.findViewById(R.id.txtDetail)
}
