package com.ixtedor.drabelor

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose children each take widthRatio of the RecyclerView's width, so the
 * next card peeks in from the side.
 */
class LastWorkoutLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val widthRatio: Double
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        lp?.width = (width * widthRatio).toInt()
        return true
    }
}
