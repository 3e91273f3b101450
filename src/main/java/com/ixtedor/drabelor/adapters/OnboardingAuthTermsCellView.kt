/*
 * Caches the root layout and the terms text view of a row when the holder is created, so every
 * later bind reuses them without searching again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class OnboardingAuthTermsCellView(v :View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout)
    val txtTerms: TextView =  v.findViewById<TextView>(R.id.txtTerms)
}
