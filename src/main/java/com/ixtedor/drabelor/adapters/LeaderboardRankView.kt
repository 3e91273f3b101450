/*
 * Holds the views of one ranked-user row. Each view is a constructor parameter whose default looks
 * it up by ID in v.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The defaults run when the holder is created, so a caller can pass its own views. Any view not
 * passed must exist in v's layout, or construction throws.
 */
class LeaderboardRankView (
    v: View,

    val txtRank: TextView = v.findViewById(R.id.txtRank),

    val txtLeaderboardUserName: TextView = v.findViewById(R.id.txtLeaderboardUserName),

    val txtLeaderboardUserValue:TextView = v.findViewById(R.id.txtLeaderboardUserValue),

    val imgLeaderboardUserPhoto:CircleImageView = v.findViewById(R.id.imgLeaderboardUserPhoto),

    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),

    val imgCareerBadge:ImageView = v.findViewById(R.id.imgCareerBadge),

    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
) : RecyclerView.ViewHolder(v)
