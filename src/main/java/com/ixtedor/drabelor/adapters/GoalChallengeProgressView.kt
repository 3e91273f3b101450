/*
 * Holds the child views of one inflated goal and challenge progress row for a RecyclerView
 * adapter. Each view is looked up once, when the holder is built, so bind code can reuse the
 * properties instead of searching the tree on every bind.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Each default argument calls findViewById on v, so v must be the inflated row. A caller can pass
 * its own view for any parameter to skip that lookup.
 */
class GoalChallengeProgressView(
    v : View,
    val parentLayout : ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout : ConstraintLayout = v.findViewById(R.id.backgroundLayout),

    val txtNextGoal : TextView = v.findViewById(R.id.txtNextGoal),
    val txtNextGoalName : TextView = v.findViewById(R.id.txtNextGoalName),

    val progressLabelsLayout : ConstraintLayout = v.findViewById(R.id.progressLabelsLayout),
    val txtProgressValue : TextView = v.findViewById(R.id.txtProgressValue),
    val txtProgressGoal : TextView = v.findViewById(R.id.txtProgressGoal),
    val txtDaysLeft : TextView= v.findViewById(R.id.txtDaysLeft),
    val progressLayout :  ConstraintLayout= v.findViewById(R.id.progressLayout),
    val challengeProgressBG : ConstraintLayout = v.findViewById(R.id.challengeProgressBG),
    val challengeProgress : ConstraintLayout = v.findViewById(R.id.challengeProgress),
    val progressMinMaxLayout : ConstraintLayout= v.findViewById(R.id.progressMinMaxLayout),
    val txtMin : TextView = v.findViewById(R.id.txtMin),
    val txtMax : TextView = v.findViewById(R.id.txtMax)
) : RecyclerView.ViewHolder(v)
