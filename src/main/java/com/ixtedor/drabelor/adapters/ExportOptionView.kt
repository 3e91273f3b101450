/*
 * Caches the option text view and its parent layout for one export row. Both are found once in
 * init, so binding can set the text and click handling directly.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class ExportOptionView (v: View): RecyclerView.ViewHolder(v)  {
    val txtExportOption: TextView
    val parentLayout: ConstraintLayout
    init {
        txtExportOption = v.findViewById(R.id.txtExportOption)
        parentLayout = v.findViewById(R.id.headerLayout)
    }
}
