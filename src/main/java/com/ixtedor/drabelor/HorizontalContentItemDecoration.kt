package com.ixtedor.drabelor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal spacing: startPadding before the first item, offset before every other one.
 */
class HorizontalContentItemDecoration(private val startPadding: Int, private val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) startPadding else offset
    }
}
