/*
 * Caches the root layout and the btnNext button of a row when the holder is created, so binding
 * code can reach them directly.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class OnboardingDetailsNextView(v: View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout)
    val btnNext: Button =  v.findViewById<Button>(R.id.btnNext)
}
