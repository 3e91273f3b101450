package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Represents the viewholder of a workout cell.
class MyWorkoutsView (v: View,
                      val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout),
                      val txtTitle: TextView = v.findViewById(R.id.txtTitle)) : RecyclerView.ViewHolder(v) {
}
