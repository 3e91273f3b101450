/*
 * Caches a title label and an editable field for one row, both found by id once at construction.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class EditTypeEditTextView(view: View): RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.txtTitle)
    val text: EditText = view.findViewById(R.id.txtData)
}
