/*
 * Caches the child views of one leaderboard row, found by id once when the holder is built, so
 * binding code can fill them directly.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

class LeaderboardUnrankedView(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Each id must resolve to a view of the declared type in the inflated layout, or building the
     * holder fails.
     */
    val parentLayout: LinearLayout = v.findViewById(R.id.parentLayout)
    val headerLayout:ConstraintLayout = v.findViewById(R.id.headerLayout)
    val imgUserPhoto: CircleImageView = v.findViewById(R.id.imgUserPhoto)
    val txtRank: TextView = v.findViewById(R.id.txtRank)
    val txtUserName: TextView = v.findViewById(R.id.txtUserName)
    val txtUserValue: TextView = v.findViewById(R.id.txtUserValue)
}
