/*
 * Holds the header row of a workout's splits section, with its layout, icon and label.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * The layout field is a var, so it can be reassigned. The icon and label are fixed after
 * construction.
 */
class ViewWorkoutSplitsCell(
    v: View,
    var parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout),
    val imgSplits : ImageView = v.findViewById(R.id.imgSplits),
    val lblSplits: TextView = v.findViewById(R.id.lblSplits)
) : RecyclerView.ViewHolder(v)
