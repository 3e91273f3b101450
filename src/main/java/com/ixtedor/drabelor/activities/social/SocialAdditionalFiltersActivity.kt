/*
 * Shows a vertical list of three additional filter cells, Audience, Age and Gender, through
 * SocialAdditionalFiltersAdapter, and closes when Done is tapped. onCreate inflates the binding,
 * wires the Done tap and only then builds the list. getFiltersList reaches the recycler through
 * null-safe calls, so it must run after binding is set or the layout manager and adapter are
 * silently skipped. Tapping Done sends "ADDITIONAL_FILTER_DONE_TAPPED" through
 * IXTEDORPulse.broadcastCenter and then finishes.
 */
package com.ixtedor.drabelor.activities.social

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.LeaderboardAdditionalFiltersCell
import com.ixtedor.drabelor.adapters.social.SocialAdditionalFiltersAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialAdditionalFiltersBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.motifitLibShared.LeaderboardAdditionalFiltersType

class SocialAdditionalFiltersActivity : IxtedorBaseActivity() {
    private val TAG = "SocialAdditionalFiltersActivity"
    private var binding: ActivitySocialAdditionalFiltersBinding? = null

    // Filter Cells
    private val filterCells = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        motiFitLib.debugLog("onCreate() $TAG")

        binding = ActivitySocialAdditionalFiltersBinding.inflate(layoutInflater)
        binding?.let { binding ->

            setContentView(binding.root)

            // Register Click
            binding.txtDone?.setOnClickListener {
                // When broadcastCenter is null the update is skipped, but the activity still
                // finishes.
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("ADDITIONAL_FILTER_DONE_TAPPED")
                finish()
            }
            getFiltersList()
        }
    }

    // Filters List
    private fun getFiltersList() {
        // Clearing first keeps the list at exactly three cells if this runs more than once.
        filterCells.clear()
        // Audience
        filterCells.add(LeaderboardAdditionalFiltersCell(LeaderboardAdditionalFiltersType.Audience))
        // Age
        filterCells.add(LeaderboardAdditionalFiltersCell(LeaderboardAdditionalFiltersType.Age))
        // Gender
        filterCells.add(LeaderboardAdditionalFiltersCell(LeaderboardAdditionalFiltersType.Gender))

        // Layout Manager
        binding?.filtersRecycler?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Adapter
        val adapter = SocialAdditionalFiltersAdapter(filterCells)
        binding?.filtersRecycler?.adapter = adapter
    }

}
