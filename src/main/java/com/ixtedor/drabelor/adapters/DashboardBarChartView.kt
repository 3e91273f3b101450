/*
 * RecyclerView view holder for a bar-chart item. It looks up the title, value and details texts,
 * the BarChart, the action row and the lock layout from the item view once, when the holder is
 * built, so binding code can reuse them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.github.mikephil.charting.charts.BarChart

/**
 * Each child view is a constructor default resolved by id against v at construction. A caller can
 * pass its own views instead.
 */
class DashboardBarChartView(v: View
    , val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
    , val txtTitle: TextView = v.findViewById(R.id.txtTitle)
    , val valueLayout: ConstraintLayout = v.findViewById(R.id.valueLayout)
    , val txtValue: TextView = v.findViewById(R.id.txtValue)
    , val txtDetails: TextView = v.findViewById(R.id.txtDetails)
    , val barChart: BarChart = v.findViewById(R.id.barChart)
    , val actionLayout: ConstraintLayout = v.findViewById(R.id.actionLayout)
    , val txtAction: TextView = v.findViewById(R.id.txtAction)
    , val lockLayout: ConstraintLayout = v.findViewById(R.id.lockLayout)
): RecyclerView.ViewHolder(v)
