/*
 * Lists leaderboard choices where each cell is either a gym or some other value. Gym rows show the
 * gym name and, on tap, broadcast their index under SELECTED_COMPETITION_GYM_UPDATED. Any other
 * row shows "All Locations" and broadcasts SELECTED_COMPETITION_GYM_REMOVED. Both kinds of row
 * then call onClickListener with the row position.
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

internal class GymsLeaderboardAdapter(private val cells: List<Any>, private val onClickListener: (Int) -> Unit) : RecyclerView.Adapter<GymsLeaderboardAdapter.ViewHolder>() {

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var txtGymName: TextView = itemView.findViewById(R.id.txtGymSelectionDialog)
        internal var gymCard: CardView = itemView.findViewById(R.id.gymSelectionCard)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val gymCell = inflater.inflate(R.layout.cell_gym_listing, parent, false)
        return ViewHolder(gymCell)
    }

    fun getGym(position: Int): MarianaTekGym? {
        // The safe cast returns null rather than throwing for a cell that is not a MarianaTekGym,
        // but an out-of-range position still throws.
        return this.cells[position] as? MarianaTekGym
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val gym = getGym(position)
        // A null here means the cell is not a gym, and such a row is bound as the all-locations
        // choice.
        if (gym != null) {
            holder.txtGymName.text= gym.name
            holder.gymCard.setOnClickListener {
                val data = mutableMapOf<String, Any>()
                data["GYM_INDEX"] = position
                IXTEDORPulse.broadcastCenter?.broadcastMap("SELECTED_COMPETITION_GYM_UPDATED", data)
                onClickListener(position)
            }
        } else {
            holder.txtGymName.text= "All Locations"
            holder.gymCard.setOnClickListener {
                // broadcastUpdate sends only the event name, with no index map, unlike the gym
                // branch.
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("SELECTED_COMPETITION_GYM_REMOVED")
                onClickListener(position)
            }
        }


    }

    override fun getItemCount(): Int {
        return cells.size
    }
}
