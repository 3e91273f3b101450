package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/*
   The loading view that appears when a recycler view is fetching cell data for an interface.
 */
class MainLoadingView(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both views are looked up once per holder. A missing ID throws during construction.
     */
    val parentLayout: ConstraintLayout = view.findViewById(R.id.parentLayout)
    val txtTitle: TextView = view.findViewById(R.id.txtTitle)
}
