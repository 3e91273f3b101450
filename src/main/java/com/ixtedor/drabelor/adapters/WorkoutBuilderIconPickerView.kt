/*
 * Holds one RecyclerView row's root layout, label and icon image, each found by id once when the
 * holder is built from the inflated row view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class WorkoutBuilderIconPickerView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtLabel: TextView = v.findViewById(R.id.txtLabel),
    val imgIcon: ImageView = v.findViewById(R.id.imgIcon)
):
    RecyclerView.ViewHolder(v)
