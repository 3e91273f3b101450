/*
 * Holds the GPS share overlay's text views, looked up once by id, so ShareOverlayAdapter can fill
 * distance, duration and pace from the selected workout.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class ShareGPSOverlayView (v : View) : RecyclerView.ViewHolder(v) {
    var txtDistance: TextView = v.findViewById<TextView>(R.id.txtDistance)
    var txtDuration: TextView = v.findViewById<TextView>(R.id.txtDuration)
    var txtPace: TextView = v.findViewById<TextView>(R.id.txtPace)
    var txtMetric: TextView = v.findViewById<TextView>(R.id.txtMetric)
}
