package com.ixtedor.drabelor.adapters

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Represents the viewholder of an empty workouts cell.
class NoWorkoutsView (v: View,
                      val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout),
                      val txtTitle: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.txtNoWorkoutsTitle),
                      val txtSubtitle: AppCompatTextView = v.findViewById<AppCompatTextView>(R.id.txtNoWorkouts)) : RecyclerView.ViewHolder(v) {
}
