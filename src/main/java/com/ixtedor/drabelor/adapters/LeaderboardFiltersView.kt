/*
 * Holds the views of one filter row. Each view is looked up by ID once, when the holder is built,
 * and is reused when the row is bound again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class LeaderboardFiltersView (v: View) : RecyclerView.ViewHolder(v) {

    val leaderboardFilterValue: ImageView = v.findViewById(R.id.imgFilterValue)

    val imgDownArrow: ImageView = v.findViewById(R.id.imgDownArrow)

    /**
     * Each day span has its own text view. If the layout lacks an ID, construction throws.
     */
    val leaderboardFilter7Days: TextView = v.findViewById(R.id.txt7D)

    val leaderboardFilter30Days: TextView = v.findViewById(R.id.txt30D)

    val leaderboardFilter365Days: TextView = v.findViewById(R.id.txt365D)
}
