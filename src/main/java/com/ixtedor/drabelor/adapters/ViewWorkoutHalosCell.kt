/*
 * Holds the views of a workout cell with an average and a maximum heart rate block, each made of a
 * halo background, an active halo, a heart icon, a value text and an intensity text, plus their
 * labels.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.Halo
import com.ixtedor.drabelor.customViews.HaloBackground

/**
 * Each property defaults to a findViewById lookup on v, done once at construction so binding code
 * reuses the found views; a caller may pass views in directly instead.
 */
class ViewWorkoutHalosCell(
    v: View,
    var intensityHaloBackground: HaloBackground = v.findViewById(R.id.intensityHaloBackground),
    var intensityHaloActive: Halo = v.findViewById(R.id.pointsHaloActive),
    var avgImgHeart: ImageView = v.findViewById(R.id.avgImgHeart),
    var txtAvgHeartRate: TextView = v.findViewById(R.id.txtAvgHeartRate),
    var txtAvgHrIntensity: TextView = v.findViewById(R.id.txtAvgHrIntensity),
    var maxIntensityHaloBackground: HaloBackground = v.findViewById(R.id.maxIntensityHaloBackground),
    var maxIntensityHaloActive: Halo = v.findViewById(R.id.maxIntensityHaloActive),
    var maxImgHeart: ImageView = v.findViewById(R.id.maxImgHeart),
    var txtMaxHeartRate: TextView = v.findViewById(R.id.txtMaxHeartRate),
    var txtMaxHrIntensity: TextView = v.findViewById(R.id.txtMaxHrIntensity),
    var lblAvgHeartRate: TextView = v.findViewById(R.id.lblAvgHeartRate),
    var lblMaxHR: TextView = v.findViewById(R.id.lblMaxHR)
) : RecyclerView.ViewHolder(v)
