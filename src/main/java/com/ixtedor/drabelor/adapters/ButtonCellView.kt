/*
 * RecyclerView view holder that caches a text view used as a button and the constraint layout
 * around it.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class ButtonCellView(v: View) : RecyclerView.ViewHolder(v) {
    val button: AppCompatTextView = v.findViewById(R.id.btnButton)
    /**
     * Uses the id headerLayout, the same id that CenteredTextView looks up.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)


}
