/*
 * Caches the views of one RecyclerView row: a heart-rate panel with a line chart and coloured zone
 * rows, plus a lock overlay with an unlock message. Every lookup runs once, when the holder is
 * built, through constructor default values, so binding code can reuse the fields without
 * searching the view tree again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.github.mikephil.charting.charts.LineChart

/**
 * Kotlin evaluates default arguments left to right, so hrView is found in the row view v before
 * the zone views and linechart are searched inside it, while lockLayout and txtUnlockMessage are
 * searched in v directly. Four zones get a layout plus heart rate, name and percent texts; the
 * warm-up zone gets only a layout and a name text.
 */
class LastWorkoutLineChartCellView(
    v: View,
    var hrView: View = v.findViewById(R.id.heartRateView),
    // HR Zone Text Views
    var layoutRedLineZone: ConstraintLayout = hrView.findViewById(R.id.layoutRedLineZone),
    var txtRedHeartRate: TextView = hrView.findViewById(R.id.txtRedHeartRate),
    var txtRedZoneName: TextView = hrView.findViewById(R.id.txtRedZoneName),
    var txtRedZonePercent: TextView = hrView.findViewById(R.id.txtRedZonePercent),

    var layoutHardcoreZone: ConstraintLayout = hrView.findViewById(R.id.layoutHardcoreZone),
    var txtOrangeHeartRate: TextView = hrView.findViewById(R.id.txtOrangeHeartRate),
    var txtOrangeZoneName: TextView = hrView.findViewById(R.id.txtOrangeZoneName),
    var txtOrangeZonePercent: TextView = hrView.findViewById(R.id.txtOrangeZonePercent),

    var layoutEnduranceZone: ConstraintLayout = hrView.findViewById(R.id.layoutEnduranceZone),
    var txtYellowHeartRate: TextView = hrView.findViewById(R.id.txtYellowHeartRate),
    var txtYellowZoneName: TextView = hrView.findViewById(R.id.txtYellowZoneName),
    var txtYellowZonePercent: TextView = hrView.findViewById(R.id.txtYellowZonePercent),

    var layoutFitnessZone: ConstraintLayout = hrView.findViewById(R.id.layoutFitnessZone),
    var txtGreenHeartRate: TextView = hrView.findViewById(R.id.txtGreenHeartRate),
    var txtGreenZoneName: TextView = hrView.findViewById(R.id.txtGreenZoneName),
    var txtGreenZonePercent: TextView = hrView.findViewById(R.id.txtGreenZonePercent),

    var layoutWarmUpZone: ConstraintLayout = hrView.findViewById(R.id.layoutWarmUpZone),
    var txtBlueZoneName: TextView = hrView.findViewById(R.id.txtBlueZoneName),

    var linechart: LineChart = hrView.findViewById(R.id.lineChart),

    var lockLayout: ConstraintLayout = v.findViewById(R.id.lockLayout),
    var txtUnlockMessage: TextView = v.findViewById(R.id.txtUnlockMessage)
) : RecyclerView.ViewHolder(v)
