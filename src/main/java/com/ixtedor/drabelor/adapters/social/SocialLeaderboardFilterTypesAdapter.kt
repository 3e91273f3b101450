/*
 * Shows leaderboard type filters as tappable cells in a RecyclerView, each showing the filter's
 * name and an icon picked by its key. getItemViewType maps LeaderboardTypeFilter items to FILTERS.
 * onCreateViewHolder inflates the same cell layout for every view type. onBindViewHolder binds
 * only FILTERS holders. Tapping a cell broadcasts a leaderboard type action through
 * IXTEDORPulse.broadcastCenter, so the list itself keeps no selection state.
 */
package com.ixtedor.drabelor.adapters.social

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.FilterView
import com.ixtedor.drabelor.adapters.LeaderboardTypeFilter

class SocialLeaderboardFilterTypesAdapter(private var leaderboardFilters: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialLeaderboardFilterTypesAdapter"
    /**
     * View type 0 marks LeaderboardTypeFilter items, and any other item gets -1 from
     * getItemViewType.
     */
    private var FILTERS: Int = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            FILTERS -> configureFilters(holder as FilterView, position)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vh: RecyclerView.ViewHolder
        when (viewType) {
            FILTERS -> {
                val vFilter = inflater.inflate(R.layout.cell_leaderboard_type, parent, false)
                vh = FilterView(vFilter)
            }
            else -> {
                // A -1 view type still gets a FilterView, so creation never fails, but
                // onBindViewHolder has no branch for it and leaves the cell as inflated.
                val vFilter = inflater.inflate(R.layout.cell_leaderboard_type, parent, false)
                vh = FilterView(vFilter)
            }
        }
        return vh
    }
    override fun getItemViewType(position: Int): Int {
        return when (leaderboardFilters[position]) {
            is LeaderboardTypeFilter -> FILTERS
            else -> -1
        }
    }
    override fun getItemCount(): Int {
        return leaderboardFilters.size
    }

    // -------------------------------------------- //
    // BIND DYNAMIC CONTENT CELLS CELLS
    // -------------------------------------------- //

    private fun configureFilters(vhFilters: FilterView, position: Int) {
        // This cast holds because configureFilters is only reached for FILTERS positions, which
        // getItemViewType gives only to LeaderboardTypeFilter items.
        val lbType = leaderboardFilters[position] as LeaderboardTypeFilter
        vhFilters.txtLeaderboardTypeName.text = lbType.lbTypeName
        // A key outside these five leaves the image view as it was, so a recycled holder keeps
        // whatever icon it last showed.
        when (lbType.lbTypeKey) {
            "points" -> {
                vhFilters.imgFilterIcon.setImageResource(R.drawable.points_icon)
            }
            "activeCalories" -> {
                vhFilters.imgFilterIcon.setImageResource(R.drawable.flame_icon)
            }
            "workoutTime" -> {
                vhFilters.imgFilterIcon.setImageResource(R.drawable.duration_icon)
            }
            "runningDistance" -> {
                vhFilters.imgFilterIcon.setImageResource(R.drawable.running)
            }
            "cyclingDistance" -> {
                vhFilters.imgFilterIcon.setImageResource(R.drawable.cycling)
            }
        }
        // The listener captures this bind's lbType, and rebinding the holder replaces it. An
        // unmatched key, or a null broadcastCenter, sends nothing.
        vhFilters.parentLayout.setOnClickListener {
            when (lbType.lbTypeKey) {
                "points" -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate(action = "LEADERBOARD_TYPE_IXTEDOR_POINTS")
                }
                "activeCalories" -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate(action ="LEADERBOARD_TYPE_ACTIVE_CALORIES")
                }
                "workoutTime" -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate(action ="LEADERBOARD_TYPE_WORKOUT_TIME")
                }
                "runningDistance" -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate(action ="LEADERBOARD_TYPE_RUNNING_DISTANCE")
                }
                "cyclingDistance" -> {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate(action ="LEADERBOARD_TYPE_CYCLING_DISTANCE")
                }
            }
        }
    }
}
