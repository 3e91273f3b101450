/*
 * Holder for a title row with option text and a gradient image; its views are found in body
 * initializers, so callers cannot supply their own.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class CustomTitleView(view: View) : RecyclerView.ViewHolder(view) {
    val txtTitle: TextView = view.findViewById(R.id.txtTitle)
    val txtOption: TextView = view.findViewById(R.id.txtOption)
    val imgGradient: ImageView = view.findViewById(R.id.imgGradient)
}
