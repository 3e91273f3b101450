/*
 * Caches a row's title and data text views, which are found once in init so that binding can reuse
 * them without further lookups.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class EditTypePickerView(view: View) : RecyclerView.ViewHolder(view){
    val title: TextView
    val text: TextView
    init {
        title = view.findViewById(R.id.txtTitle)
        text = view.findViewById(R.id.txtData)
    }
}
