/*
 * Caches the views of one comment row, so a RecyclerView adapter can fill them again each time the
 * row is reused without searching the view tree.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The defaults call findViewById once per holder, so a missing id or a view of the wrong type
 * fails here rather than at bind time.
 */
class SocialCommentView(
    v: View,
    val imgUserProfilePic: CircleImageView = v.findViewById(R.id.imgUserProfilePic),
    val txtProfileName: AppCompatTextView = v.findViewById(R.id.txtProfileName),
    val txtProfileHandle: AppCompatTextView = v.findViewById(R.id.txtProfileHandle),
    val txtComment: TextView = v.findViewById(R.id.txtComment),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge)
): RecyclerView.ViewHolder(v)
