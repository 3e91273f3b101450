package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Holds the views of one onboarding progress row: a title, a subtitle, a progress area with two
 * nested layouts and a completion text. Kotlin runs these default lookups only for arguments the
 * caller leaves out. Every id must exist in the row's layout.
 */
class OnboardingProgressView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),
    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    val txtSubtitle: TextView = v.findViewById(R.id.txtSubtitle),
    val progressLayout: ConstraintLayout = v.findViewById(R.id.progressLayout),
    val challengeProgressBG: ConstraintLayout = v.findViewById(R.id.challengeProgressBG),
    val challengeProgress: ConstraintLayout = v.findViewById(R.id.challengeProgress),
    val txtCompleted: TextView = v.findViewById(R.id.txtCompleted)
) : RecyclerView.ViewHolder(v)
