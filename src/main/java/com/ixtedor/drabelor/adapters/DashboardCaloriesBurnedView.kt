/*
 * Holds the views of a dashboard row that breaks calories into total, resting and active. Each
 * part has a progress bar drawn over its own background bar, and a value text; resting and active
 * also show a percent. All views are looked up by id once, when the holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.HorizontalProgressBar
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground

class DashboardCaloriesBurnedView (v: View) : RecyclerView.ViewHolder(v){
    val totalCaloriesProgress: HorizontalProgressBar = v.findViewById(R.id.totalCaloriesProgress)
    val totalCaloriesProgressBG: HorizontalProgressBarBackground = v.findViewById(R.id.totalCaloriesProgressBG)
    val restingCaloriesProgress: HorizontalProgressBar = v.findViewById(R.id.restingCaloriesProgress)
    val restingCaloriesProgressBG: HorizontalProgressBarBackground = v.findViewById(R.id.restingCaloriesProgressBG)
    val activeCaloriesProgress: HorizontalProgressBar = v.findViewById(R.id.activeCaloriesProgress)
    val activeCaloriesProgressBG: HorizontalProgressBarBackground = v.findViewById(R.id.activeCaloriesProgressBG)
    val totalValue: TextView = v.findViewById(R.id.txtTotalValue)
    val restingValue: TextView = v.findViewById(R.id.txtRestingValue)
    /**
     * The names of these properties differ from the ids they read: restingPercent reads
     * txtRedLineZonePercent, and activeValue reads txtClassDuration.
     */
    val restingPercent: TextView = v.findViewById(R.id.txtRedLineZonePercent)
    val activeValue: TextView = v.findViewById(R.id.txtClassDuration)
    val activePercent: TextView = v.findViewById(R.id.txtHardcoreZonePercent)
}
