/*
 * Shows a list of gyms as tappable cards, one per list entry, each showing the gym's name. A tap
 * broadcasts the tapped index under SELECTED_GYM_UPDATED through IXTEDORPulse.broadcastCenter when
 * that is non-null. It then calls the optional onClickListener with the same index.
 */
package com.ixtedor.drabelor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.basecamp.MarianaTekGym

internal class GymsAdapter(private val gyms: List<MarianaTekGym>, private val onClickListener: ((Int) -> Unit)? = null) : RecyclerView.Adapter<GymsAdapter.ViewHolder>() {

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var txtGymName: TextView = itemView.findViewById(R.id.txtGymSelectionDialog)
        internal var gymCard: CardView = itemView.findViewById(R.id.gymSelectionCard)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GymsAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val gymCell = inflater.inflate(R.layout.cell_gym_listing, parent, false)
        return ViewHolder(gymCell)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until gyms.size.
     */
    fun getGym(position: Int): MarianaTekGym {
        return gyms[position]
    }

    override fun onBindViewHolder(holder: GymsAdapter.ViewHolder, position: Int) {

        val gym = getGym(position)
        holder.txtGymName.text= gym.name

        // The listener keeps the position captured at bind time, so a card bound at 2 broadcasts
        // and passes on 2 until it is bound again.
        holder.gymCard.setOnClickListener {
            val data = mutableMapOf<String, Any>()
            data["GYM_INDEX"] = position
            IXTEDORPulse.broadcastCenter?.broadcastMap("SELECTED_GYM_UPDATED", data)
            onClickListener?.invoke(position)
        }

    }

    override fun getItemCount(): Int {
        return gyms.size
    }
}
