/*
 * Holds the title row of a workout view, which shows its name and date.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Both labels are looked up from the row view once, at construction.
 */
class ViewWorkoutTitleCell(
    v: View,
    var lblWorkoutName: TextView = v.findViewById(R.id.lblWorkoutName),
    var lblWorkoutDate: TextView = v.findViewById(R.id.lblWorkoutDate)
) : RecyclerView.ViewHolder(v)
