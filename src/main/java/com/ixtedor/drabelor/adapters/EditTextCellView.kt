/*
 * Caches the label, input field and root layout of one edit row, looked up by id once when the
 * holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class EditTextCellView(v: View): RecyclerView.ViewHolder(v) {
    val leftText: TextView = v.findViewById(R.id.txtLeft)
    val editText: EditText = v.findViewById(R.id.txtEditText)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
