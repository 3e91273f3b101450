/*
 * Holds one RecyclerView row's root layout, title, help button and on/off switch, each found by id
 * once when the holder is built from the inflated row view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class WorkoutBuilderSwitchView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    val btnHelp: ImageButton = v.findViewById(R.id.btnHelp),
    val workoutBuilderSwitch: SwitchCompat = v.findViewById(R.id.workoutBuilderSwitch)
):
    RecyclerView.ViewHolder(v)
