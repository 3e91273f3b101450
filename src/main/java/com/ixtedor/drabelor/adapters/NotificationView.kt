package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Represents the viewholder of a notification cell.
class NotificationView (v: View,
                        val imgFollowerIcon: ImageView = v.findViewById(R.id.imgFollowIcon),
                        val imgNotificationBadges: View = v.findViewById(R.id.imgNotificationBadge),
                        val notificationText: AppCompatTextView = v.findViewById(R.id.txtNotificationText),
                        val notificationDate: AppCompatTextView = v.findViewById(R.id.txtNotificationDate),
                        val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
                        val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge),
                        val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.headerLayout)) : RecyclerView.ViewHolder(v) {
}
