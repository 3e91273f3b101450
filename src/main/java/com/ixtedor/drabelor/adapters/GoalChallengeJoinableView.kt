/*
 * Caches the widgets of a single list row for an adapter, so that binding only sets values on
 * views that were already found. The constructor takes the row view, hands it to
 * RecyclerView.ViewHolder as the item view, and resolves every other property from it through
 * findViewById defaults.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * The type of each property picks the class that findViewById casts to, so the layout must use
 * matching widget classes under these ids.
 */
class GoalChallengeJoinableView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),

    val imgIcon: AppCompatImageView = v.findViewById(R.id.imgIcon),

    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgLock: ImageView = v.findViewById(R.id.imgLock),

    val txtTitle: AppCompatTextView = v.findViewById(R.id.txtTitle),

    val txtDescription: AppCompatTextView = v.findViewById(R.id.txtDescription),

    val txtDates: AppCompatTextView = v.findViewById(R.id.txtDates),

    val buttonLayout: ConstraintLayout = v.findViewById(R.id.buttonLayout),
    val btnJoin: Button = v.findViewById(R.id.btnJoin),

    val activityTypesLayout: ConstraintLayout = v.findViewById(R.id.activityTypesLayout),
    val imgPrimaryType: ImageView = v.findViewById(R.id.imgPrimaryType),
    val imgSecondaryType: ImageView = v.findViewById(R.id.imgSecondaryType),
    val imgTertiaryType: ImageView = v.findViewById(R.id.imgTertiaryType)
) : RecyclerView.ViewHolder(v)
