/*
 * Shows a list of completed workouts as tappable cells and records which one the user picks.
 * onCreateViewHolder inflates each cell and stores the parent's context in actContext, which
 * onBindViewHolder then uses for strings and backgrounds, so binding depends on a holder having
 * been created first. onBindViewHolder fills a cell from the FirebaseWorkout at that position:
 * text, icons, a second metric chosen by motiFitLib.applicationType, and a tab background chosen
 * by heart rate zone. A tap stores the workout in the shared sqlServer.selectedWorkout, then
 * broadcasts "WORKOUT_ADDED" so listeners can read that selection.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.HeartRateZone

import kotlin.math.roundToInt

/**
 * Adapter positions index straight into workouts, so position N always shows and selects
 * workouts[N].
 */
class SocialChooseWorkoutAdapter(  val workouts: List<FirebaseWorkout>) : RecyclerView.Adapter<SocialChooseWorkoutAdapter.ViewHolder>() {
    private val tag = "SocialChooseWorkoutAdapter"
    /**
     * Set in onCreateViewHolder; reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actContext: Context

    /**
     * Looks up every view in the cell once per holder, so repeated binds of a recycled holder skip
     * findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var parentLayout: ConstraintLayout
        internal var cellTab: ConstraintLayout
        internal var txtWorkoutDate: TextView
        internal var txtWorkoutName: TextView
        internal var imgWorkoutIcon: ImageView
        internal var imgDuration: ImageView
        internal var imgSecondMetric: ImageView
        internal var txtDuration: TextView
        internal var txtSecondMetric: TextView
        internal var txtDetails: TextView
        internal var secondMetricLayout: ConstraintLayout
        init {
            parentLayout = itemView.findViewById(R.id.parentLayout)
            cellTab = itemView.findViewById(R.id.cellTab)
            txtWorkoutDate = itemView.findViewById(R.id.txtWorkoutDate)
            txtWorkoutName = itemView.findViewById(R.id.txtWorkoutName)
            imgWorkoutIcon = itemView.findViewById(R.id.imgWorkoutIcon)
            imgDuration = itemView.findViewById(R.id.imgDuration)
            imgSecondMetric = itemView.findViewById(R.id.imgSecondMetric)
            txtDuration = itemView.findViewById(R.id.txtDuration)
            txtSecondMetric = itemView.findViewById(R.id.txtSecondMetric)
            txtDetails = itemView.findViewById(R.id.txtDetails)
            secondMetricLayout = itemView.findViewById(R.id.secondMetricLayout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent is still
        // passed so the cell's layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_completed_workout, parent, false)
        val viewHolder = ViewHolder(view)

        // Every creation overwrites this with the context of the same RecyclerView parent.
        actContext = parent.context

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val workoutData = workouts[position]
        // The zone is derived from the maximum heart rate and the seconds spent in each of the
        // five zones, and is used only to pick the tab background further down.
        val workoutZone = motiFitLib.getWorkoutZone(workoutData.maxHeartRate, workoutData.zone1Seconds, workoutData.zone2Seconds, workoutData.zone3Seconds, workoutData.zone4Seconds, workoutData.zone5Seconds)

        holder.itemView.requestLayout()

        // Holders are recycled, so this undoes a GONE left by an earlier bind in the basecamp
        // check near the end of this method.
        holder.secondMetricLayout.visibility = View.VISIBLE

        val stringDescriptionData = workoutData.stringDescription
        holder.txtWorkoutName.setText(stringDescriptionData.name)
        holder.txtWorkoutDate.setText(stringDescriptionData.date)
        holder.txtDetails.setText(workoutData.newCellDetails)


        holder.imgWorkoutIcon.setImageResource(motiFitLib.getIconImage(workoutData.type.iconType))
        // The color variable is reused below for the light tint of the metric icons.
        var color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite)
        ImageViewCompat.setImageTintList(holder.imgWorkoutIcon, ColorStateList.valueOf(color))
        holder.txtDuration.setText(motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(workoutData.duration))
        holder.imgDuration.setImageResource(R.drawable.duration_icon)

        // For ixtedorPulse the metric is active calories rounded to a whole number, so 152.6 shows
        // as "153" in size 27 with the calorie label in size 17; basecamp and sumhiit show points
        // instead.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                holder.imgSecondMetric.setImageResource(R.drawable.flame_icon)
                holder.txtSecondMetric.setText(motiFitLib.getTwoColorAttributedString(workoutData.caloriesActive.roundToInt().toString(), R.color.kGuiColorText, 27, actContext.getString(R.string.MetricsCal), R.color.kGuiColorTextLight, 17))
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                holder.imgSecondMetric.setImageResource(R.drawable.points_icon)
                holder.txtSecondMetric.setText(motiFitLib.getTwoColorAttributedString(workoutData.ixtedorPoints.toString(), R.color.kGuiColorText, 27, actContext.getString(R.string.MetricPts), R.color.kGuiColorTextLight, 17))
            }
        }

        color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)
        ImageViewCompat.setImageTintList(holder.imgDuration, ColorStateList.valueOf(color))
        ImageViewCompat.setImageTintList(holder.imgSecondMetric, ColorStateList.valueOf(color))

        // Each heart rate zone maps to its own tab drawable; zone0 gets the no-heartrate tab.
        when(workoutZone) {
            HeartRateZone.zone0 ->
                holder.cellTab.setBackground(ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_tab_no_heartrate));
            HeartRateZone.zone1 ->
                holder.cellTab.setBackground(ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_tab_warmup));
            HeartRateZone.zone2 ->
                holder.cellTab.setBackground(ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_tab_fitness));
            HeartRateZone.zone3 ->
                holder.cellTab.setBackground(ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_tab_endurance));
            HeartRateZone.zone4 ->
                holder.cellTab.setBackground(ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_tab_hardcore));
            HeartRateZone.zone5 ->
                holder.cellTab.setBackground(ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_tab_redline));
        }


        // The tap handler replaces this background with tab_cell_background, so each bind restores
        // the plain cell color and a recycled holder does not keep that background.
        holder.parentLayout.setBackgroundColor(ContextCompat.getColor(actContext, R.color.kGuiColorTableCell));

        // Non-basecamp workouts have no points to show in these apps
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse ->
                print ("Not applicable on IXTEDOR")
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                // This runs after the VISIBLE reset above, so only basecamp workouts keep the
                // second metric in these two apps.
                if (workoutData.type.ixtedorType != IxtedorActivityType.basecamp) {
                    holder.secondMetricLayout.visibility = View.GONE
                }
            }
        }
        // The listener captures the position from this bind; the selection is stored before the
        // broadcast so receivers find it already set.
        holder.parentLayout.setOnClickListener {
            sqlServer.selectedWorkout = getWorkout(position)
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_ADDED")

            holder.parentLayout.setBackground(ContextCompat.getDrawable(actContext, R.drawable.tab_cell_background));
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside workouts.
     */
    fun getWorkout(position: Int): FirebaseWorkout {
        return workouts[position]
    }

    /**
     * An empty list yields zero cells, so onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return workouts.size
    }
}
