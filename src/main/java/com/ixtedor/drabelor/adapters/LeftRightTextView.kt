/*
 * Holds a row's left and right text views and its container, each found by id once when the holder
 * is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class LeftRightTextView (v: View) : RecyclerView.ViewHolder(v) {
    val leftText: TextView = v.findViewById(R.id.txtLeft)
    val rightText: TextView = v.findViewById(R.id.txtRight)
    /**
     * Bound from the view whose id is headerLayout.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
