/*
 * Holds the shimmer container of a loading row, found by id once at creation for the binding code
 * to use.
 */
package com.ixtedor.drabelor.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtedor.drabelor.R

class LoadingView(v: View): RecyclerView.ViewHolder(v) {
    val shimmerView: ShimmerFrameLayout = v.findViewById(R.id.shimmer_view_container)
}
