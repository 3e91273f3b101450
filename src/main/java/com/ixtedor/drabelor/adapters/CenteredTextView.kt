/*
 * RecyclerView view holder that caches a centered text view, an image view and their constraint
 * layout. Each is found by id once, when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class CenteredTextView(v: View) : RecyclerView.ViewHolder(v) {
    val centeredText: TextView = v.findViewById(R.id.txtCentered)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
    val imgWatch: ImageView = v.findViewById(R.id.imgWatch)

}
