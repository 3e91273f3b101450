/*
 * The drag flags are 0, so no drag ever starts. The swipe direction is LEFT only. The
 * ItemTouchHelper using this callback calls onChildDraw on every frame of a swipe, so the red
 * strip is redrawn each frame and widens as the row moves.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Swipe-left handler for deletable rows. Subclasses decide what onSwiped deletes; rows cannot
 * be moved. While a row is swiped, the uncovered area is painted red.
 */
abstract class SwipeToDeleteAdapter(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Built once per callback and reused every frame; only its bounds change.
     */
    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.kGuiColorRed))

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        // A zero or positive dX means no leftward offset, so no red is drawn.
        if (dX < 0) {
            // The strip spans from the row's moved right edge to its original right edge; for
            // example right 1080 and dX -120 give left 960, a 120 px strip.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(c)
        }
        // Called after the background, so the row is drawn over the red and shifted by dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
