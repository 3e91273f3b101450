package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.HorizontalProgressBar
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon

//
//    SplitsViewAdapter: the adapter that allows the RecyclerView to show a row of
//                       cells for each entry in the List 'splitsCells'
//
//    Relationship (cardinality): many-to-one with RecyclerView
//
class SplitsViewAdapter(var splitsCells: List<SplitCell>) : androidx.recyclerview.widget.RecyclerView.Adapter<SplitsViewAdapter.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder; reading it before the first holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context

    // This onBindViewHolder() method is typically used to set the data on
    // the views of the ViewHolder(s)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position must be below splitsCells.size, which getItemCount reports.
        holder.bind(splitsCells[position])
    }

    // The onCreateViewHolder(ViewGroup,int) method is responsible for creating
    // each cell (ViewHolder).
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cellForRow = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_splits_view_split, parent, false)
        actContext = parent.context
        return ViewHolder(cellForRow, actContext)
    }

    override fun getItemCount(): Int {
        return splitsCells.size
    }

    //  A ViewHolder describes an item view and metadata about its place within the RecyclerView.
    //  Every cell must extend the ViewHolder abstract class.
    class ViewHolder(itemView: View, val actContext: Context) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private val splitProgressBackground: HorizontalProgressBarBackground =
            itemView.findViewById(R.id.splitProgressBG)
        private val splitProgress: HorizontalProgressBar = itemView.findViewById(R.id.splitProgress)
        private val lblLapNumber: TextView = itemView.findViewById(R.id.lblLapNumber)
        private val lblSplitDuration: TextView = itemView.findViewById(R.id.lblSplitDuration)
        private val lblSplitDurationTotal: TextView = itemView.findViewById(R.id.lblSplitDurationTotal)
        private val imgAnimal: ImageView = itemView.findViewById(R.id.imgAnimal)

        fun bind(splitCell: SplitCell) {
            lblLapNumber.text = splitCell.number.toString()

            splitProgressBackground.setColor(R.color.kGuiColorCaloriesActiveBackground)
            splitProgressBackground.setAlpha(1.0.toFloat())

            loadSplit(splitCell.duration, splitCell.splitTime, splitCell.minDuration, splitCell.maxDuration,
                splitCell.numLaps, splitCell.isCurrentLap)
        }

        private fun setCellColor(duration: Double, minDuration: Double,
                                 maxDuration: Double) {
            // delta is 0 to 1. A delta on a shared boundary such as 0.25 takes the earlier, lower
            // zone because the branches are tested in order. A delta outside 0 to 1 matches none
            // of the first three and gets Zone5.
            val kZone2Pace = 0.25
            val kZone3Pace = 0.50
            val kZone4Pace = 0.75

            // figure out where this lap is relative to the min and max laps (0-1)
            var delta = 0.0
            val deltaRange = maxDuration - minDuration
            // Equal min and max would divide by zero; delta stays 0 and the cell gets Zone2.
            if (deltaRange != 0.0) {
                delta = (duration - minDuration) / deltaRange
            }

            // set the color based on the delta
            if (0.0 <= delta && delta <= kZone2Pace) {
                splitProgress.setColor(R.color.kGuiColorZone2)
                splitProgress.setAlpha(0.85.toFloat())

                splitProgressBackground.setColor(R.color.kGuiColorZone2Dark)
            }
            else if (kZone2Pace <= delta && delta <= kZone3Pace) {
                splitProgress.setColor(R.color.kGuiColorZone3)
                splitProgress.setAlpha(0.85.toFloat())

                splitProgressBackground.setColor(R.color.kGuiColorZone3Dark)
            }
            else if (kZone3Pace <= delta && delta <= kZone4Pace) {
                splitProgress.setColor(R.color.kGuiColorZone4)
                splitProgress.setAlpha(0.85.toFloat())

                splitProgressBackground.setColor(R.color.kGuiColorZone4Dark)
            } else {
                splitProgress.setColor(R.color.kGuiColorZone5)
                splitProgress.setAlpha(0.85.toFloat())

                splitProgressBackground.setColor(R.color.kGuiColorZone5Dark)
            }
        }

        private fun loadSplit(duration: Double, splitTime: Double,
                              minDuration: Double, maxDuration: Double,
                              numLaps: Int, isCurrentLap: Boolean) {

            // figure out where this split is relative to the min and max splits
            var splitProgressPercent = 0.0

            // current split
            if (isCurrentLap) {
                // The lap in progress always fills the whole bar, whatever its duration so far.
                splitProgressPercent = 100.0
            }
            // non-current splits
            else {
                // does this split have a duration and do the splits differ in length?
                if ((duration > 0.0) && (maxDuration > minDuration)) {
                    // Maps duration from [min, max] onto a 25-100% fill, so the fastest split
                    // never shows an empty bar. Example: min 60, max 120, duration 90 gives (0.25
                    // + 0.75 / 60 * 30) * 100 = 62.5. A zero duration or equal splits leave the
                    // fill at 0.
                    splitProgressPercent = (0.25 + (1.0 - 0.25) / (maxDuration - minDuration) * (duration - minDuration)) * 100
                }
            }

            // set how much of the bar is filled
            splitProgress.setFillPercentage(splitProgressPercent.toFloat())

            // only one lap
            if (numLaps == 1) {
                // A single lap has no pace to compare, so it skips zone colours and uses a faint
                // green at 0.15 alpha.
                splitProgress.setColor(R.color.kGuiIxtedorGreen)
                splitProgress.setAlpha(0.15.toFloat())

                splitProgressBackground.setColor(R.color.kGuiIxtedorGreen)
                splitProgressBackground.setAlpha(0.15.toFloat())
            }
            else if (isCurrentLap) {
                splitProgress.setColor(R.color.kGuiColorZone1)
                splitProgress.setAlpha(0.85.toFloat())

                splitProgressBackground.setColor(R.color.kGuiColorZone1Dark)

                // Holders are recycled, so the icon must be hidden explicitly or a previous row's
                // rabbit or turtle would remain.
                imgAnimal.visibility = View.GONE
            }
            //  otherwise color the bar by its pace zone
            else {

                setCellColor(duration, minDuration, maxDuration)

                //  if this split was the fastest display a rabbit vector
                if (duration == minDuration) {
                    val rabbit = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rabbit)

                    imgAnimal.setImageDrawable(rabbit)
                    imgAnimal.visibility = View.VISIBLE
                }
                //  if this split was the slowest display a turtle vector
                else if (duration == maxDuration) {
                    val turtle = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.turtle)

                    imgAnimal.setImageDrawable(turtle)
                    imgAnimal.visibility = View.VISIBLE
                }
                else {
                    // Reset for recycled holders, as above.
                    imgAnimal.visibility = View.GONE
                }
            }

            // display duration and total duration
            lblSplitDuration.text = motiFitLib.getShortTimeStringFromSeconds(duration)
            // toInt() truncates, so 61.9 seconds shows as 61.
            lblSplitDurationTotal.text = motiFitLibCommon.getTimeStringFromSeconds(actContext, splitTime.toInt())
        }
    }
}
