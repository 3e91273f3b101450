/*
 * Shows a list of named icons in a RecyclerView and reports each tap with the row's position and
 * icon type. Every row uses one layout and one holder type, and binding fills the title and image
 * from the list item.
 */
package com.ixtedor.drabelor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.MotiFitLib
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.motifitLibShared.WorkoutIconType

class WorkoutBuilderIconsAdapter(
    private var icons: List<MotiFitLib.IconWithNameData>,
    private val onClickListener: (Int, WorkoutIconType) -> Unit
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // viewType is ignored, so every row gets the same cell, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.cell_workout_builder_icons, parent, false)
        return WorkoutBuilderIconView(view)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int)
    {
        // The cast below holds only because onCreateViewHolder always returns
        // WorkoutBuilderIconView.
        val item = icons[position]
        (h as WorkoutBuilderIconView).txtTitle.text = item.name
        h.imgIcon.setImageResource(motiFitLib.getIconImage(item.iconType))
        // The listener captures the position and icon type from this bind, not the holder's later
        // position.
        h.parentLayout.setOnClickListener { onClickListener(position, item.iconType) }
    }

    override fun getItemCount(): Int
    {
        return icons.size
    }
}
