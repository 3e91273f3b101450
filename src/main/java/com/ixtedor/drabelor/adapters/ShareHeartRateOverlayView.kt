/*
 * Holds the heart-rate share overlay's text views, found once by id, so ShareOverlayAdapter can
 * fill average heart rate, duration, calories and workout name from the selected workout.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class ShareHeartRateOverlayView (v : View) : RecyclerView.ViewHolder(v) {
    var txtAvgHR: TextView = v.findViewById<TextView>(R.id.txtAvgHR)
    var txtDuration: TextView = v.findViewById<TextView>(R.id.txtDuration)
    var txtCalories: TextView = v.findViewById<TextView>(R.id.txtCalories)
    var txtWorkoutName: TextView = v.findViewById<TextView>(R.id.txtWorkoutName)
}
