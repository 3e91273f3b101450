/*
 * Holds the single button of a list row, looked up once by id when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class LeaderboardViewStandingsView(v: View) : RecyclerView.ViewHolder(v) {
    val btnViewStandings:Button = v.findViewById(R.id.btnViewStandings)
}
