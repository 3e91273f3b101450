package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Represents a cell view.
class NoResultsView (v: View) : RecyclerView.ViewHolder(v) {

    // Cell elements.
    val message: TextView = v.findViewById(R.id.txtMessage)
}
