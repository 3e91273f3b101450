package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Builds the view holder for each cell
class CommunityDashboardTitleView(v: View): RecyclerView.ViewHolder(v) {
    /**
     * The !! throws at creation if the layout lacks txtTitle.
     */
    val dashboardTitle = v.findViewById<TextView>(R.id.txtTitle)!!
}
