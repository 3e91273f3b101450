/*
 * Holds the views of one workout metric row: an icon, a value, a distance-unit label and a title.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Each view defaults to a findViewById lookup on the row, done once when the holder is created.
 */
class ViewWorkoutSingleMetricCell(
    v: View,
    var img: ImageView = v.findViewById(R.id.imgDuration),
    var txtValue: TextView = v.findViewById(R.id.txtDuration),
    var txtKmMile : TextView = v.findViewById(R.id.txtKmMile),
    var lblTitle: TextView = v.findViewById(R.id.lblDuration)
) : RecyclerView.ViewHolder(v)
