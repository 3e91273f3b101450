/*
 * Looks up every child view of a workout row once, when the holder is created, so binding code can
 * set them without repeated lookups. All seventeen findViewById calls run in the constructor, so
 * the inflated layout must contain each id. If one is missing, the lookup returns null and
 * assigning it to a non-null field throws at construction.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class LastWorkoutView(view: View) : RecyclerView.ViewHolder(view) {
    val parentLayout: ConstraintLayout = view.findViewById(R.id.parentLayout)
    val cellTab: ConstraintLayout = view.findViewById(R.id.cellTab)
    val topWorkoutDetails: ConstraintLayout = view.findViewById(R.id.topWorkoutDetails)
    val txtWorkoutDate: TextView = view.findViewById(R.id.txtWorkoutDate)
    val txtWorkoutName: TextView = view.findViewById(R.id.txtWorkoutName)
    val imgWorkoutIcon: ImageView = view.findViewById(R.id.imgWorkoutIcon)
    val swipeLayout: ConstraintLayout = view.findViewById(R.id.swipeLayout)
    /**
     * A RecyclerView nested inside the row, so one row can hold its own scrolling list.
     */
    val lastWorkoutRecycler: RecyclerView = view.findViewById(R.id.lastWorkoutRecycler)
    /**
     * The duration and second-metric groups share one shape: an outer layout, an inner items
     * layout, an icon and a text.
     */
    val durationLayout: ConstraintLayout = view.findViewById(R.id.durationLayout)
    val durationItemsLayout: ConstraintLayout = view.findViewById(R.id.durationItemsLayout)
    val imgDuration: ImageView = view.findViewById(R.id.imgDuration)
    val txtDuration: TextView = view.findViewById(R.id.txtDuration)
    val secondMetricLayout: ConstraintLayout = view.findViewById(R.id.secondMetricLayout)
    val secondMetricItemsLayout: ConstraintLayout = view.findViewById(R.id.secondMetricItemsLayout)
    val imgSecondMetric: ImageView = view.findViewById(R.id.imgSecondMetric)
    val txtSecondMetric: TextView = view.findViewById(R.id.txtSecondMetric)
    val txtDetails: TextView = view.findViewById(R.id.txtDetails)
}
