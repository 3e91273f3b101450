/*
 * Holds direct references to the views of one RecyclerView list item, so an adapter can fill in
 * its title, type icons, dates, progress texts and progress bar without searching the view tree on
 * every bind. All of these lookups run once, when the holder is built from the inflated item view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Each property is a constructor parameter whose default looks up its view by id in v, which works
 * because v comes first. These defaults run in declaration order, and only when a caller leaves
 * that argument out, so a caller can pass its own views instead. The layout inflated into v should
 * hold every listed id with a view of the declared type, because each result is cast to that type.
 * v itself becomes the holder's itemView.
 */
class GoalChallengeView(
    v: View,

    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),

    val txtTitle: AppCompatTextView = v.findViewById(R.id.txtTitle),

    val activityTypesLayout: ConstraintLayout = v.findViewById(R.id.activityTypesLayout),
    val imgPrimaryType: ImageView = v.findViewById(R.id.imgPrimaryType),
    val imgSecondaryType: ImageView = v.findViewById(R.id.imgSecondaryType),
    val imgTertiaryType: ImageView = v.findViewById(R.id.imgTertiaryType),

    val topSeperator: View = v.findViewById(R.id.topSeperator),

    val datesLayout: ConstraintLayout = v.findViewById(R.id.datesLayout),
    val txtDates: AppCompatTextView = v.findViewById(R.id.txtDates),
    val txtStartsIn: AppCompatTextView = v.findViewById(R.id.txtStartsIn),

    val currentChallengeProgressLayout: ConstraintLayout = v.findViewById(R.id.currentChallengeProgressLayout),
    val progressLabelsLayout: ConstraintLayout = v.findViewById(R.id.progressLabelsLayout),

    val txtProgressValue: TextView = v.findViewById(R.id.txtProgressValue),
    val txtProgressGoal: TextView = v.findViewById(R.id.txtProgressGoal),
    val txtDaysLeft: TextView = v.findViewById(R.id.txtDaysLeft),

    val progressLayout: ConstraintLayout = v.findViewById(R.id.progressLayout),
    val challengeProgressBG: ConstraintLayout = v.findViewById(R.id.challengeProgressBG),
    val challengeProgress: ConstraintLayout = v.findViewById(R.id.challengeProgress),
    val imgBadge: ImageView = v.findViewById(R.id.imgBadge),

    val progressMinMaxLayout: ConstraintLayout = v.findViewById(R.id.progressMinMaxLayout),
    val txtMin: TextView = v.findViewById(R.id.txtMin),
    val txtMax: TextView = v.findViewById(R.id.txtMax)
) : RecyclerView.ViewHolder(v)
