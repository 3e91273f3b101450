/*
 * Holds a single-text row's view and its container, found by id once at creation.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class LeftTextView (v: View) : RecyclerView.ViewHolder(v) {
    val leftText: TextView = v.findViewById(R.id.txtLeft)
    /**
     * Looked up by the headerLayout id.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
