/*
 * Holds one RecyclerView row's root layout, label and value text, each found by id once when the
 * holder is built from the inflated row view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class WorkoutBuilderDialogPickerView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtLabel: TextView = v.findViewById(R.id.txtLabel),
    val txtValue: TextView = v.findViewById(R.id.txtValue)
):
    RecyclerView.ViewHolder(v)
