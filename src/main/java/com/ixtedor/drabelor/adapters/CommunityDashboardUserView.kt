package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Builds the view holder for each cell
class CommunityDashboardUserView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout),
    val txtFollowRequestName: AppCompatTextView = v.findViewById(R.id.txtFollowRequestName),
    val followHandle: AppCompatTextView = v.findViewById(R.id.txtFollowAddHandle),
    val btnFollow: Button = v.findViewById(R.id.btnFollow),
    val sendingLayout: ConstraintLayout = v.findViewById(R.id.sendingLayout),
    val userIcon: ImageView = v.findViewById(R.id.imgUserIcon),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge)
): RecyclerView.ViewHolder(v)
