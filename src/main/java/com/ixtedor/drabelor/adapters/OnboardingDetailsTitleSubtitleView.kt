/*
 * Keeps the views of an onboarding title cell, which are looked up once when the holder is
 * created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class OnboardingDetailsTitleSubtitleView(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * Each cast throws at creation if the inflated layout lacks that id or has a different view
     * type there.
     */
    val parentLayout = v.findViewById(R.id.parentLayout) as ConstraintLayout
    val txtTitle = v.findViewById(R.id.txtTitle) as TextView
    val txtSubtitle = v.findViewById(R.id.txtSubtitle) as TextView
    val btnLearnMore = v.findViewById(R.id.btnLearnMore) as Button
}
