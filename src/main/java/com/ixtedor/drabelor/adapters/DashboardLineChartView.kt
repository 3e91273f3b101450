/*
 * Holds the views of one dashboard list row so that a RecyclerView adapter can fill them without
 * searching the layout again each time the row is bound. The row's root view is searched for a
 * heart-rate sub-view, a line chart container and text fields for average and maximum heart rate,
 * duration, calories and workout name. The chart and the zone views (a layout plus name for the
 * warm-up zone, and a layout, heart rate, name and percent for each of the four colour zones) are
 * searched only inside that heart-rate sub-view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.github.mikephil.charting.charts.LineChart

/**
 * Kotlin evaluates default parameter values left to right, and each can use an earlier one, so
 * hrView must stay declared before every field that searches within it. Passing an argument skips
 * that field's lookup. The class body is empty, so the holder only stores these references.
 */
class DashboardLineChartView(
    var v: View,
    var hrView: View = v.findViewById(R.id.heartRateView),
    var layoutRedLineZone: ConstraintLayout = hrView.findViewById(R.id.layoutRedLineZone),
    var txtRedHeartRate : TextView = hrView.findViewById(R.id.txtRedHeartRate),
    var txtRedZoneName : TextView = hrView.findViewById(R.id.txtRedZoneName),
    var txtRedZonePercent : TextView = hrView.findViewById(R.id.txtRedZonePercent),


    var layoutHardcoreZone: ConstraintLayout = hrView.findViewById(R.id.layoutHardcoreZone),
    var txtOrangeHeartRate : TextView = hrView.findViewById(R.id.txtOrangeHeartRate),
    var txtOrangeZoneName : TextView = hrView.findViewById(R.id.txtOrangeZoneName),
    var txtOrangeZonePercent : TextView = hrView.findViewById(R.id.txtOrangeZonePercent),

    var layoutEnduranceZone: ConstraintLayout = hrView.findViewById(R.id.layoutEnduranceZone),
    var txtYellowHeartRate : TextView = hrView.findViewById(R.id.txtYellowHeartRate),
    var txtYellowZoneName : TextView = hrView.findViewById(R.id.txtYellowZoneName),
    var txtYellowZonePercent : TextView = hrView.findViewById(R.id.txtYellowZonePercent),

    var layoutFitnessZone: ConstraintLayout = hrView.findViewById(R.id.layoutFitnessZone),
    var txtGreenHeartRate : TextView = hrView.findViewById(R.id.txtGreenHeartRate),
    var txtGreenZoneName : TextView = hrView.findViewById(R.id.txtGreenZoneName),
    var txtGreenZonePercent : TextView = hrView.findViewById(R.id.txtGreenZonePercent),

    var layoutWarmUpZone: ConstraintLayout = hrView.findViewById(R.id.layoutWarmUpZone),
    var txtBlueZoneName : TextView = hrView.findViewById(R.id.txtBlueZoneName),


    var linechart: LineChart = hrView.findViewById(R.id.lineChart),

    var txtAvgHR: AppCompatTextView = v.findViewById(R.id.txtAvgHR),
    var txtMaxHR: AppCompatTextView = v.findViewById(R.id.txtMaxHR),
    var txtDuration: AppCompatTextView = v.findViewById(R.id.txtDuration),
    var txtCalories: AppCompatTextView = v.findViewById(R.id.txtCalories),
    var txtWorkoutName: AppCompatTextView = v.findViewById(R.id.txtWorkoutName),

    var lineChartLayout: ConstraintLayout = v.findViewById(R.id.lineChartLayout)
) : RecyclerView.ViewHolder(v) {
}
