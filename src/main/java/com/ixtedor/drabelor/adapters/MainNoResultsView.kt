/*
 * Holds a row's container and title text view, found by id once when the holder is built so
 * binding code can fill them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class MainNoResultsView(v: View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
    val txtTitle: TextView = v.findViewById(R.id.txtTitle)
}
