/*
 * Caches every child view of a social profile header row: name, icon, bio, the workout, points,
 * follower and following counts with their labels, the follow button, both count layouts, and
 * verified and career-status icons. Binding code can then set them directly instead of searching
 * the row each time.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Each default looks up its view in v when the holder is built, so v must stay the first
 * parameter. Any view can be passed in place of its default, and only txtFullName and imgUserIcon
 * can be reassigned later.
 */
class SocialProfileHeaderView(
    v: View,
    var txtFullName : TextView = v.findViewById(R.id.txtFullName),
    var imgUserIcon : ImageView = v.findViewById(R.id.imgUserIcon),
    val txtBio : TextView = v.findViewById(R.id.txtBio),
    val txtWorkoutCount : TextView = v.findViewById(R.id.txtWorkoutsCount),
    val txtWorkoutsLabel : TextView = v.findViewById(R.id.txtWorkoutsLabel),
    val txtPointsCount : TextView = v.findViewById(R.id.txtPointsCount),
    val txtPointsLabel : TextView = v.findViewById(R.id.txtPointsLabel),
    val txtFollowersCount : TextView = v.findViewById(R.id.txtFollowersCount),
    val txtFollowersLabel : TextView = v.findViewById(R.id.txtFollowersLabel),
    val txtFollowingCount : TextView = v.findViewById(R.id.txtFollowingCount),
    val txtFollowingLabel : TextView = v.findViewById(R.id.txtFollowingLabel),
    val btnFollow : Button = v.findViewById(R.id.btnFollow),
    val followersLayout : ConstraintLayout = v.findViewById(R.id.followersLayout),
    val followingLayout : ConstraintLayout = v.findViewById(R.id.followingLayout),
    val imgVerified : ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerStatus : ImageView = v.findViewById(R.id.imgCareerStatus)
) : RecyclerView.ViewHolder(v)
