/*
 * Holds the views of one dashboard list row that shows a line chart with a main and a secondary
 * value, each with a change icon and text, plus a goal area, a goal reset area and a lock overlay.
 * Each view is looked up by id in the row's inflated view once, when the holder is built, so
 * binding code can set text, images and visibility directly.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.github.mikephil.charting.charts.LineChart

/**
 * The lookups are default values of constructor parameters, so a caller may pass its own views
 * instead; the inflated layout must contain every listed id, because each is stored as a non-null
 * view.
 */
class DashboardBiaLineChartView (v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    val valueLayout: ConstraintLayout = v.findViewById(R.id.valueLayout),
    val txtValue: TextView = v.findViewById(R.id.txtValue),
    val txtDetails: TextView = v.findViewById(R.id.txtDetails),
    val imgValueChange: ImageView = v.findViewById(R.id.imgValueChange),
    val txtValueChange: TextView = v.findViewById(R.id.txtValueChange),
    val secondaryValueLayout: ConstraintLayout = v.findViewById(R.id.secondaryValueLayout),
    val txtSecondaryValue: TextView = v.findViewById(R.id.txtSecondaryValue),
    val imgSecondaryValueChange: ImageView = v.findViewById(R.id.imgSecondaryValueChange),
    val txtSecondaryValueChange: TextView = v.findViewById(R.id.txtSecondaryValueChange),
    val linechart: LineChart = v.findViewById(R.id.linechart),
    val setGoalLayout: ConstraintLayout = v.findViewById(R.id.setGoalLayout),
    val txtSetGoal: TextView = v.findViewById(R.id.txtSetGoal),
    val resetGoalLayout: ConstraintLayout = v.findViewById(R.id.resetGoalLayout),
    val txtGoal: TextView = v.findViewById(R.id.txtGoal),
    val txtGoalValue: TextView = v.findViewById(R.id.txtGoalValue),
    val txtResetGoal: TextView = v.findViewById(R.id.txtResetGoal),
    val imgResetGoal: ImageView = v.findViewById(R.id.imgResetGoal),
    val lockLayout: ConstraintLayout = v.findViewById(R.id.lockLayout)
) : RecyclerView.ViewHolder(v)
