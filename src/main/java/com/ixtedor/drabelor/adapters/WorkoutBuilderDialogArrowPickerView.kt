/*
 * Holds one RecyclerView row's label, help button, value text and down-arrow button, each looked
 * up once from the inflated row view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * The default arguments run when the holder is built, so callers pass only the row view and
 * binding reuses these references.
 */
class WorkoutBuilderDialogArrowPickerView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtLabel: TextView = v.findViewById(R.id.txtLabel),
    val btnHelp: ImageButton = v.findViewById(R.id.btnHelp),
    val txtValue: TextView = v.findViewById(R.id.txtValue),
    val btnDownArrow: ImageButton = v.findViewById(R.id.btnDownArrow)
):
    RecyclerView.ViewHolder(v)
