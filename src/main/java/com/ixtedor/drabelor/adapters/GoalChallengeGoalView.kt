/*
 * Keeps direct references to the child views of one inflated list row, so a RecyclerView adapter
 * can fill in each item without searching the view tree again. Each reference is looked up once,
 * by findViewById on the row view given to the constructor, as a default parameter value; a caller
 * may pass its own view for any of them instead.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * The row layout needs a view of the declared class under every id used here, because each lookup
 * lands in a non-null typed property when the holder is built.
 */
class GoalChallengeGoalView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),

    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),

    val progressLayout: ConstraintLayout = v.findViewById(R.id.progressLayout),
    val topProgressView: View = v.findViewById(R.id.topProgressView),
    val progressImageLayout: ConstraintLayout = v.findViewById(R.id.progressImageLayout),
    val imgProgressStart: ImageView = v.findViewById(R.id.imgProgressStart),
    val imgProgress: ImageView = v.findViewById(R.id.imgProgress),
    val imgProgressEnd: ImageView = v.findViewById(R.id.imgProgressEnd),
    val bottomProgressView: View = v.findViewById(R.id.bottomProgressView),

    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    //Start Points
    val startPointLayout: ConstraintLayout = v.findViewById(R.id.startPointLayout),

    val txtStartPoint: TextView = v.findViewById(R.id.txtStartPoint),

    val txtSubtitle: TextView = v.findViewById(R.id.txtSubtitle),
    val bottomSeperator: View = v.findViewById(R.id.bottomSeperator),

    val imgBadge: ImageView = v.findViewById(R.id.imgBadge),
    val prizeImg: ImageView = v.findViewById(R.id.imgPrize)
) : RecyclerView.ViewHolder(v)
