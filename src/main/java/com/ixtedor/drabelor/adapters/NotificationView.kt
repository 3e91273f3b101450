package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Represents the viewholder of a notification cell.
class NotificationView (v: View,
                        val imgFollowerIcon: ImageView = v.findViewById(R.id.imgFollowIcon) as ImageView,
                        val imgNotificationBadges: View = v.findViewById(R.id.imgNotificationBadge) as View,
                        val notificationText: AppCompatTextView = v.findViewById(R.id.txtNotificationText) as AppCompatTextView,
                        val notificationDate: AppCompatTextView = v.findViewById(R.id.txtNotificationDate) as AppCompatTextView,
                        val imgVerified: ImageView = v.findViewById(R.id.imgVerified) as ImageView,
                        val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge) as ImageView,
                        val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.headerLayout)) : RecyclerView.ViewHolder(v) {
}
