package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Builds the view holder for each cell
class CommunityDashboardFollowerView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout),
    val followerName: TextView = v.findViewById(R.id.txtFollowerName),
    val followerHandle: TextView = v.findViewById(R.id.txtFollowerHandle),
    val followerIcon: ImageView = v.findViewById(R.id.imgFollowIcon),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge)
): RecyclerView.ViewHolder(v)
