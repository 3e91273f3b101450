/*
 * A RecyclerView view holder for a workout row that shows heart-rate zones and a line chart,
 * finding each child view once when it is built. Each zone has a layout plus labels for heart
 * rate, name and percent, except warm-up, which has only a name label.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.github.mikephil.charting.charts.LineChart

/**
 * The parameter defaults run in order, so hrView is found inside v first, and the zone views and
 * the LineChart are then searched within hrView. lineChartLayout, txtMarker and lineChartLoading
 * are searched in v itself. Each field is a non-null var, so a caller may pass its own view in
 * place of any default lookup.
 */
class ViewWorkoutLineChartCell(
    v: View,
    var hrView : View = v.findViewById(R.id.heartRateView),

    var layoutRedLineZone : ConstraintLayout = hrView.findViewById(R.id.layoutRedLineZone),
    var txtRedHeartRate : TextView = hrView.findViewById(R.id.txtRedHeartRate),
    var txtRedZoneName  : TextView = hrView.findViewById(R.id.txtRedZoneName),
    var txtRedZonePercent : TextView = hrView.findViewById(R.id.txtRedZonePercent),

    var layoutHardcoreZone : ConstraintLayout = hrView.findViewById(R.id.layoutHardcoreZone),
    var txtOrangeHeartRate : TextView = hrView.findViewById(R.id.txtOrangeHeartRate),
    var txtOrangeZoneName  : TextView = hrView.findViewById(R.id.txtOrangeZoneName),
    var txtOrangeZonePercent : TextView = hrView.findViewById(R.id.txtOrangeZonePercent),

    var layoutEnduranceZone : ConstraintLayout = hrView.findViewById(R.id.layoutEnduranceZone),
    var txtYellowHeartRate : TextView = hrView.findViewById(R.id.txtYellowHeartRate),
    var txtYellowZoneName  : TextView = hrView.findViewById(R.id.txtYellowZoneName),
    var txtYellowZonePercent : TextView = hrView.findViewById(R.id.txtYellowZonePercent),

    var layoutFitnessZone : ConstraintLayout = hrView.findViewById(R.id.layoutFitnessZone),
    var txtGreenHeartRate : TextView = hrView.findViewById(R.id.txtGreenHeartRate),
    var txtGreenZoneName  : TextView = hrView.findViewById(R.id.txtGreenZoneName),
    var txtGreenZonePercent : TextView = hrView.findViewById(R.id.txtGreenZonePercent),

    var layoutWarmUpZone : ConstraintLayout = hrView.findViewById(R.id.layoutWarmUpZone),
    var txtBlueZoneName  : TextView = hrView.findViewById(R.id.txtBlueZoneName),
    var linechart  : LineChart = hrView.findViewById(R.id.lineChart),

    var lineChartLayout : ConstraintLayout = v.findViewById(R.id.lineChartLayout),
    var txtMarker : TextView = v.findViewById(R.id.txtMarker),

    var lineChartLoading : ProgressBar = v.findViewById(R.id.lineChartLoading)
): RecyclerView.ViewHolder(v)
