/*
 * Holds the child views of one card for a featured goal challenge. Every property is looked up
 * once by ID from the row view when the holder is built, so a caller passes only that view. The
 * card has a background, an image, a "starts in" badge, three activity-type icons, a title, a
 * description and a join area with its button.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * All lookups run in the constructor. If the layout lacks any of these IDs, construction fails
 * with a NullPointerException, and if a view has another type, it fails with a ClassCastException.
 */
class FeaturedGoalChallengeView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),
    val imgFeatured: AppCompatImageView = v.findViewById(R.id.imgFeatured),
    val startsInLayout: CardView = v.findViewById(R.id.startsInLayout),
    val txtStartsIn: TextView = v.findViewById(R.id.txtStartsIn),
    val activityTypesLayout: ConstraintLayout = v.findViewById(R.id.activityTypesLayout),
    val imgPrimaryType: ImageView = v.findViewById(R.id.imgPrimaryType),
    val imgSecondaryType: ImageView = v.findViewById(R.id.imgSecondaryType),
    val imgTertiaryType: ImageView = v.findViewById(R.id.imgTertiaryType),
    val txtTitle: AppCompatTextView = v.findViewById(R.id.txtTitle),
    val txtDescription: AppCompatTextView = v.findViewById(R.id.txtDescription),
    val joinChallengeLayout: ConstraintLayout = v.findViewById(R.id.joinChallengeLayout),
    val btnJoin: Button = v.findViewById(R.id.btnJoin)
) : RecyclerView.ViewHolder(v)
