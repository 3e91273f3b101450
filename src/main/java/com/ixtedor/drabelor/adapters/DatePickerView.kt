/*
 * Caches the two tab strips and the date text of a date picker row, all found once by id when the
 * holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.google.android.material.tabs.TabLayout

class DatePickerView(view: View) : RecyclerView.ViewHolder(view) {
    val datePickerSegmentControl: TabLayout = view.findViewById(R.id.datePickerSegmentControl)
    val datePickerHorizontal: TabLayout = view.findViewById(R.id.datePickerHorizontal)
    val txtDateString: TextView = view.findViewById(R.id.txtDateString)
}
