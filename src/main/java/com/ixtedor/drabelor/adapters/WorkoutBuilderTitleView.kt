/*
 * Caches the label and detail text views of a workout builder heading row for reuse during
 * binding.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Lookups run once per holder, in parameter order.
 */
class WorkoutBuilderTitleView (
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtLabel: TextView = v.findViewById(R.id.txtLabel),
    val txtDetail: TextView = v.findViewById(R.id.txtDetail)
) : RecyclerView.ViewHolder(v)
