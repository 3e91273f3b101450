/*
 * Caches the views of a post-creation header row for a RecyclerView adapter; each default argument
 * runs findViewById once when the holder is created, so binding needs no further layout searches.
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
 * A missing id yields null, which fails these non-null properties at construction.
 */
class CreatePostView(
    v: View,
    val headerLayout: ConstraintLayout = v.findViewById(R.id.headerLayout),
    val imgProfilePic: CircleImageView = v.findViewById(R.id.imgProfilePic),
    val txtCreatePost: TextView = v.findViewById(R.id.txtCreatePost),
    val imgCamera: ImageView = v.findViewById(R.id.imgCamera),
    val imgWorkout: ImageView = v.findViewById(R.id.imgWorkout),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge)
): RecyclerView.ViewHolder(v)
