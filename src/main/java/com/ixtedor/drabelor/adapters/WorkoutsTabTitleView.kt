/*
 * Holds the title TextView of a workouts tab row, looked up by the same txtSettingSectionTitle id
 * that the settings section cells use.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class WorkoutsTabTitleView (view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.txtSettingSectionTitle)
}
