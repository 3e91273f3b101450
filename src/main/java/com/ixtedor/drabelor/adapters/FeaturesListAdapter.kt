/*
 * Shows a list of FeatureItem entries in a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the cell_unlockable_features row into a ViewHolder, which looks up its icon and two
 * text views once. onBindViewHolder then fills them from the entry at that position. The adapter
 * never changes the list, and its size is the item count.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class FeaturesListAdapter(val context: Context, private val features: List<FeatureItem>) :
    RecyclerView.Adapter<FeaturesListAdapter.ViewHolder>() {

    inner class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        internal var icon: ImageView = itemView.findViewById(R.id.imgFeatureIcon)
        internal var txtTitle: TextView = itemView.findViewById(R.id.txtFeatureTitle)
        internal var txtDescription: TextView = itemView.findViewById(R.id.txtFeatureDescription)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_unlockable_features, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.txtTitle.text = features[position].title
        holder.txtDescription.text = features[position].descrition
        holder.icon.setImageResource(features[position].icon)

        // SRC_IN tints the icon with the entry's colour resource, keeping only the icon's shape.
        holder.icon.setColorFilter(
            ContextCompat.getColor(
                context,
                features[position].color
            ), PorterDuff.Mode.SRC_IN
        );

    }

    override fun getItemCount() = features.size
}
