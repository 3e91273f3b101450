/*
 * Holds the views of one leaderboard row in a RecyclerView list. Each view is looked up by id
 * once, when the holder is built, and kept in a public property. Binding code can then set the
 * rank, name, value, both photos and the row layout directly, without searching the view tree
 * again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

// Builds the view holder for each cell
class ClassesTeamLeaderboardView(v: View): RecyclerView.ViewHolder(v) {
    val parentLayout: LinearLayout = v.findViewById(R.id.parentLayout)
    val imgUserPhoto: CircleImageView = v.findViewById(R.id.imgUserPhoto) // logged in user
    val imgTeammatePhoto: CircleImageView = v.findViewById(R.id.imgTeammatePhoto)
    val txtRank: TextView = v.findViewById(R.id.txtRank)
    val txtUserName: TextView = v.findViewById(R.id.txtUserName)
    val txtUserValue: TextView = v.findViewById(R.id.txtUserValue)
}
