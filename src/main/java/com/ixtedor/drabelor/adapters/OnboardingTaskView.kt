/*
 * Caches the child views of one onboarding task row so that a RecyclerView adapter can bind data
 * without repeated view lookups.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Every view is found by id through a default constructor parameter, so the inflated row must
 * contain all eight ids. A missing id makes the non-null property check fail during construction.
 * Callers may pass views in directly instead.
 */
class OnboardingTaskView(v: View,
                         val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
                         val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),
                         val txtTaskNumber: TextView = v.findViewById(R.id.txtTaskNumber),
                         val imgCheck: ImageView = v.findViewById(R.id.imgCheck),
                         val txtTitle: TextView = v.findViewById(R.id.txtTitle),
                         val txtSubtitle: TextView = v.findViewById(R.id.txtSubtitle),
                         val txtDetails: TextView = v.findViewById(R.id.txtDetails),
                         val imgInformation: ImageView = v.findViewById(R.id.imgInformation)
) : RecyclerView.ViewHolder(v)
