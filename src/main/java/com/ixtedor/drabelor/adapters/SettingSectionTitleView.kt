/*
 * Holds the header text and layout of a section title row, looked up once from the row view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingSectionTitleView(v: View) : RecyclerView.ViewHolder(v) {
    val sectionTitle: TextView = v.findViewById(R.id.txtSettingSectionTitle)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
