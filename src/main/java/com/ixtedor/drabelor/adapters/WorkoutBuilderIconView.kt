/*
 * Holds one icon cell's root layout, icon image and title; WorkoutBuilderIconsAdapter creates it
 * and fills these fields for each position.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class WorkoutBuilderIconView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val imgIcon: ImageView = v.findViewById(R.id.imgIcon),
    val txtTitle: TextView = v.findViewById(R.id.txtTitle)
):
    RecyclerView.ViewHolder(v)
