/*
 * Holds the views of one saved-sensor cell, looked up once when the holder is built; the setters
 * are private, so callers can read these views but not replace them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SavedSensorView(v: View) : RecyclerView.ViewHolder(v) {
    var txtDeviceName: TextView = v.findViewById(R.id.txtDeviceName)
        private set
    var parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
        private set
    var imgConnection: ImageView = v.findViewById(R.id.imgConnenction)
        private set
    var cardView: CardView = v.findViewById(R.id.savedDeviceCard)
        private set
}
