/*
 * Holds the background and text views of one onboarding tip row for a RecyclerView.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * As in OnboardingTaskView, both views come from default parameters that are looked up by id when
 * the holder is constructed.
 */
class OnboardingTipView(v: View,

                         val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),
                         val txtTip: TextView = v.findViewById(R.id.txtTip),

) : RecyclerView.ViewHolder(v)
