/*
 * Holds the one title text view of a leaderboard title row, looked up by ID once.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class LeaderboardTitleView (v: View) : RecyclerView.ViewHolder(v) {

    val leaderboardTitle: TextView = v.findViewById(R.id.txtLeaderboardTitle)
}
