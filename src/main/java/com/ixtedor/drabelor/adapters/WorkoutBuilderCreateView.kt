/*
 * Holds the views of the workout builder's create row. There are nested layouts for the info, icon
 * and image areas, an icon, a title, a subtitle, a create button and a graphic.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Every view is a val, taken from the row view by id when the holder is built. Callers may pass
 * other views in their place.
 */
class WorkoutBuilderCreateView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val infoLayout: ConstraintLayout = v.findViewById(R.id.infoLayout),
    val iconLayout: ConstraintLayout = v.findViewById(R.id.iconLayout),
    val imgIcon: ImageView = v.findViewById(R.id.imgIcon),
    val txtTitle: AppCompatTextView = v.findViewById(R.id.txtTitle),
    val txtSubtitle: AppCompatTextView = v.findViewById(R.id.txtSubtitle),
    val btnCreate : Button = v.findViewById(R.id.btnCreate),
    val imageLayout: ConstraintLayout = v.findViewById(R.id.imageLayout),
    val imgGraphic : ImageView = v.findViewById(R.id.imgGraphic)
) : RecyclerView.ViewHolder(v)
