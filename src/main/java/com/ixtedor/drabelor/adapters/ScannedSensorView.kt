/*
 * Holds the views of one scanned-sensor row, each looked up once when the holder is created: the
 * name text, add button, signal image and header layout that SensorScannerAdapter fills and shows
 * or hides.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class ScannedSensorView(v: View) : RecyclerView.ViewHolder(v) {

    val txtDeviceName: TextView = v.findViewById(R.id.txtDeviceName)
    val btnAdd: Button = v.findViewById(R.id.btnFollow)
    val imgConnection: ImageView = v.findViewById(R.id.imgConnStrength)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
