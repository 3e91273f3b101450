/*
 * Holds a RecyclerView row whose parent layout and shimmer container are looked up once, when the
 * holder is built from its inflated view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtedor.drabelor.R

class LastWorkoutLoadingView(view: View) : RecyclerView.ViewHolder(view) {
    val parentLayout: ConstraintLayout = view.findViewById(R.id.parentLayout)
    /**
     * Callers can read this but only the holder can reassign it, and the holder never does, so it
     * stays the container found at construction.
     */
    var shimmerView: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        private set
}
