/*
 * RecyclerView view holder that finds its message text and header layout once, when built, so
 * binding code reuses them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class TextCardView (v: View) : RecyclerView.ViewHolder(v) {
    val txtMessage: TextView = v.findViewById(R.id.txtMessage)
    /**
     * The item layout must contain a ConstraintLayout with this id, or construction fails.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
