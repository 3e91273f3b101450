/*
 * Holds the child views of one row that shows two featured items side by side. Each property is
 * found once by ID when the holder is built, so a caller passes only the row view and the defaults
 * fill in the rest. The first and second groups have the same shape: a container, a circular
 * image, a verified icon, a title, a subtitle and a join button.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each lookup runs in the constructor, so a layout without one of these IDs throws a
 * NullPointerException, and a view of another type throws a ClassCastException.
 */
class FeaturedChallengeView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),

    val firstFeatureView: ConstraintLayout = v.findViewById(R.id.firstFeatureView),
    val imgFirstFeature: CircleImageView = v.findViewById(R.id.imgFirstFeature),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    val txtSubtitle: TextView = v.findViewById(R.id.txtSubtitle),
    val btnJoin: Button = v.findViewById(R.id.btnJoin),

    val secondFeatureView: ConstraintLayout = v.findViewById(R.id.secondFeatureView),
    val imgSecondFeature: CircleImageView = v.findViewById(R.id.imgSecondFeature),
    val imgSecondVerified: ImageView = v.findViewById(R.id.imgSecondVerified),
    val txtSecondTitle: TextView = v.findViewById(R.id.txtSecondTitle),
    val txtSecondSubtitle: TextView = v.findViewById(R.id.txtSecondSubtitle),
    val btnSecondJoin: Button = v.findViewById(R.id.btnSecondJoin)
) : RecyclerView.ViewHolder(v)
