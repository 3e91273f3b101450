/*
 * Caches every view of one workout history row: a header with date, name and icon, a duration
 * block and a second metric block that each pair an icon with text, and a details line. The
 * secondary constructor fills each field once per holder, so recycling the row only rebinds
 * contents rather than searching the view tree again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class WorkoutHistoryView: RecyclerView.ViewHolder {
    val parentLayout: ConstraintLayout
    val cellTab: ConstraintLayout
    val topWorkoutDetails: ConstraintLayout
    val txtWorkoutDate: TextView
    val txtWorkoutName: TextView
    val imgWorkoutIcon: ImageView
    val durationLayout: ConstraintLayout
    val durationItemsLayout: ConstraintLayout
    val imgDuration: ImageView
    val txtDuration: TextView
    val secondMetricLayout: ConstraintLayout
    val secondMetricItemsLayout: ConstraintLayout
    val imgSecondMetric: ImageView
    val txtSecondMetric: TextView
    val txtDetails: TextView

    /**
     * Kotlin requires each val to be assigned exactly once here before the constructor returns, so
     * an added field needs its own lookup in this body.
     */
    constructor(view: View): super(view) {
        parentLayout = view.findViewById(R.id.parentLayout)
        cellTab = view.findViewById(R.id.cellTab)
        topWorkoutDetails = view.findViewById(R.id.topWorkoutDetails)
        txtWorkoutDate = view.findViewById(R.id.txtWorkoutDate)
        txtWorkoutName = view.findViewById(R.id.txtWorkoutName)
        imgWorkoutIcon = view.findViewById(R.id.imgWorkoutIcon)
        durationLayout = view.findViewById(R.id.durationLayout)
        durationItemsLayout = view.findViewById(R.id.durationItemsLayout)
        imgDuration = view.findViewById(R.id.imgDuration)
        txtDuration = view.findViewById(R.id.txtDuration)
        // Unlike the duration block, these fields carry no metric name, so what this block shows
        // comes from the binding code.
        secondMetricLayout = view.findViewById(R.id.secondMetricLayout)
        secondMetricItemsLayout = view.findViewById(R.id.secondMetricItemsLayout)
        imgSecondMetric = view.findViewById(R.id.imgSecondMetric)
        txtSecondMetric = view.findViewById(R.id.txtSecondMetric)
        txtDetails = view.findViewById(R.id.txtDetails)
    }
}
