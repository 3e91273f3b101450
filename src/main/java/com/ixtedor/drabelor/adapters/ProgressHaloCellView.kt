package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.Halo
import com.ixtedor.drabelor.customViews.HaloBackground

/**
 * ViewHolder showing the points and workouts progress halos
 */
class ProgressHaloCellView(
    v: View,
    val haloLeft: Halo = v.findViewById(R.id.pointsHaloActive),
    val haloRight: Halo = v.findViewById(R.id.workoutsHaloActive),
    val haloLeftBackground: HaloBackground = v.findViewById(R.id.pointsHaloBackground),
    val haloRightBackground: HaloBackground = v.findViewById(R.id.workoutsHaloBackground),
    val txtCurrentPoints: TextView = v.findViewById(R.id.txtCurrentPoints),
    val txtMaxPoints: TextView = v.findViewById(R.id.txtMaxPoints),
    val txtCurrentWorkouts: TextView = v.findViewById(R.id.txtCurrentWorkouts),
    val txtMaxWorkouts: TextView = v.findViewById(R.id.txtMaxWorkouts),
    val imgBasecamp1: ImageView = v.findViewById(R.id.imgBasecampHalo1),
    val imgBasecamp2: ImageView = v.findViewById(R.id.imgBasecampHalo2)
) : RecyclerView.ViewHolder(v)
