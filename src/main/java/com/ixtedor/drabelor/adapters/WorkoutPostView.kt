/*
 * Caches the six views of one post row, looked up by id from the item view, so a RecyclerView
 * adapter can bind rows without repeating the lookups.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * The view passed in must come from a layout that has all six ids; headerLayout, txtWorkoutName
 * and lay_rel_img are the same ids the workout list row uses.
 */
class WorkoutPostView(v: View) : RecyclerView.ViewHolder(v)  {
    val parentLayout: ConstraintLayout
    val txtWorkoutName : TextView
    val txtWorkoutDetails : TextView
    val imgClose: ImageView
    val completedWorkoutIcon : ImageView
    val layRelImg : RelativeLayout

    init {
        parentLayout = v.findViewById(R.id.headerLayout)
        txtWorkoutName = v.findViewById(R.id.txtWorkoutName)
        txtWorkoutDetails = v.findViewById(R.id.txtWorkoutDetails)
        imgClose = v.findViewById(R.id.imgClose)
        completedWorkoutIcon = v.findViewById(R.id.completedWorkoutIcon)
        layRelImg = v.findViewById(R.id.lay_rel_img)

    }


}
