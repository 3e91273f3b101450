/*
 * Shows the per-lap split times of the selected workout, using kilometre laps or mile laps
 * depending on the user's distance setting. loadHeader runs first: it scans the laps for the
 * slowest and fastest durations, stores them in maxDuration and minDuration, and writes them to
 * the header labels. getSplits then builds one SplitCell per lap, plus a final cell for the time
 * after the last full lap, and passes those extremes to every cell. If no workout is selected, the
 * list is empty and the header labels are left untouched.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SplitCell
import com.ixtedor.drabelor.adapters.SplitsViewAdapter
import com.ixtedor.drabelor.databinding.ActivitySplitsViewBinding
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.FirebaseLap

class SplitsViewActivity : IxtedorBaseActivity()
{

    private var _binding: ActivitySplitsViewBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Running extremes that loadHeader fills in; if there are no laps they keep these starting
     * values.
     */
    var maxDuration = 0.0
    /**
     * Starts very high so that any real lap duration replaces it on the first comparison.
     */
    var minDuration = 1000000.0

    override fun onCreate( savedInstanceState: Bundle? )
    {
        super.onCreate(savedInstanceState)
        _binding = ActivitySplitsViewBinding.inflate( layoutInflater )
        val view = binding.root
        setContentView( view )
        binding.splitsToolbar.setNavigationIcon( R.drawable.ic_arrow_back_white_24dp )
        binding.splitsToolbar.setNavigationOnClickListener { finish() }

        // Must run before getSplits, because the cells take minDuration and maxDuration as they
        // stand at the time they are built.
        loadHeader()
        binding.splitsRecycler.layoutManager = LinearLayoutManager( applicationContext, LinearLayoutManager.VERTICAL, false )
        val splitViewAdapter = SplitsViewAdapter( getSplits() )
        binding.splitsRecycler.adapter = splitViewAdapter
    }

    private fun getSplits(): MutableList<SplitCell>
    {
        val lapList = mutableListOf<FirebaseLap>()
        val cellList = mutableListOf<SplitCell>()
        cellList.clear()
        lapList.clear()
        firebaseServer.selectedWorkout?.let { workout ->
            var lastLap = FirebaseLap( 1, 0.0, 0.0 )
            var lastIndex = 1
            if ( userSettings.isMetricDistance )
            {
                lapList.clear()
                lapList.addAll(workout.kmLaps )
                if ( lapList.isNotEmpty() )
                {
                    // lastIndex is the number of full laps; it goes into every lap cell, and the
                    // trailing cell is numbered lastIndex + 1.
                    lastIndex = workout.kmLaps.size
                    lastLap = workout.kmLaps.last()
                }
            }
            else
            {
                lapList.clear()
                lapList.addAll( workout.mileLaps )
                if ( lapList.isNotEmpty() )
                {
                    lastIndex = workout.mileLaps.size
                    lastLap = workout.mileLaps.last()
                }
            }

            if (lapList.isNotEmpty() )
            {
                for ( lap in lapList )
                {
                    val cell = SplitCell( lap.number, lap.duration, lap.splitTime, minDuration, maxDuration, lastIndex, false )
                    cellList.add( cell )
                }
                // Worked example: a 1900 s workout whose last km lap has splitTime 1500 gives a
                // trailing cell number 4 with duration 400 and split time 1900. If the workout
                // ends at or before that split, the duration becomes 0.
                var duration = workout.duration
                // check if we have last lap duration
                if ( lastIndex > 0 )
                {
                    // make sure the last lap is less than workout last lap
                    if ( workout.duration - lastLap.splitTime > 0 )
                    {
                        duration = workout.duration - lastLap.splitTime
                    }
                    else duration = 0.0
                }
                // The final true flag marks this cell as the trailing remainder, not a full lap.
                val lastCell = SplitCell( lastIndex + 1, duration, workout.duration, minDuration, maxDuration, lastIndex + 1, true )
                cellList.add( lastCell )
            }
        }
        return cellList
    }

    private fun loadHeader()
    {
        val lapList = mutableListOf<FirebaseLap>()
        firebaseServer.selectedWorkout?.let { workout ->
            if ( userSettings.isMetricDistance )
            {
                lapList.clear()
                lapList.addAll(workout.kmLaps )
            }
            else
            {
                lapList.clear()
                lapList.addAll( workout.mileLaps )
            }

            // With no laps, both labels get the empty-time string and the extremes keep their
            // starting values.
            if ( lapList.size == 0 )
            {
                binding.lblSlowSplitDuration.text = getString( R.string.GeneralEmptyTimeHourMinute )
                binding.lblFastSplitDuration.text = getString( R.string.GeneralEmptyTimeHourMinute )
            }
            else
            {
                for ( lap in lapList )
                {
                    // The comparisons are strict, so on ties the first lap found sets the value.
                    if ( lap.duration > maxDuration ) maxDuration = lap.duration
                    if ( lap.duration < minDuration ) minDuration = lap.duration
                }
				// "Slow" is the longest lap duration and "fast" is the shortest.
				binding.lblSlowSplitDuration.text = motiFitLib.getShortTimeStringFromSeconds( maxDuration )
				binding.lblFastSplitDuration.text = motiFitLib.getShortTimeStringFromSeconds( minDuration )
            }
        }
    }

}
