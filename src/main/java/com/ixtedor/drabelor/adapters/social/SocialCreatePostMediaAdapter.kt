/*
 * Shows the media attached to a post being composed, which is a workout summary card and image
 * thumbnails, each with a close button. getItemViewType picks a view type from the runtime class
 * of each entry in mediaCells. That type decides both the layout inflated in onCreateViewHolder
 * and the configure method that onBindViewHolder calls. Close buttons only broadcast a named event
 * through the app-wide broadcast center. The adapter never removes entries itself, so a receiver
 * has to change the list. workoutSet records whether a workout takes a slot, which shifts the
 * image numbers sent on close.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.ImageCell
import com.ixtedor.drabelor.adapters.ImageCellView
import com.ixtedor.drabelor.adapters.WorkoutPostView
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.WorkoutZoneCalculator
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.WorkoutZone

/**
 * mediaCells may mix FirebaseWorkout and ImageCell entries; configureImage reads workoutSet to
 * turn list positions into image numbers.
 */
class SocialCreatePostMediaAdapter(private var mediaCells: MutableList<Any>, private var workoutSet: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var WORKOUT: Int = 0
    private val IMAGE: Int = 1
    private val tag = "SocialCreatePostMediaAdapter"

    /**
     * The casts hold because the view type was derived from the entry at this same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            WORKOUT -> {
                val vh = holder as WorkoutPostView
                configureWorkoutMedia(vh, position)
            }
            IMAGE -> {
                val vh = holder as ImageCellView
                configureImage(vh, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder

        when(viewType) {
            WORKOUT -> {
                val view = inflater.inflate(R.layout.cell_add_workout_post, parent, false)
                holder = WorkoutPostView(view)
            }
            IMAGE -> {
                val view = inflater.inflate(R.layout.cell_image_with_close, parent, false)
                holder = ImageCellView(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.cell_image_with_close, parent, false)
                holder = ImageCellView(view)
            }
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // FirebaseWorkout maps to WORKOUT, ImageCell maps to IMAGE, and any other class maps to
        // -1.
        return when(mediaCells[position]) {
            is FirebaseWorkout -> WORKOUT
            is ImageCell -> IMAGE
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return mediaCells.size
    }

    private fun configureWorkoutMedia(vh: WorkoutPostView, position: Int) {
        val workout = mediaCells[position] as FirebaseWorkout
        // The zone comes from the workout's maximum heart rate, weighed against the user's maximum
        // and resting rates. A missing maximum is passed as 0.
        val workoutZoneCalc = WorkoutZoneCalculator(userSettings.maxHeartRate, userSettings.restingHeartRate)
        val workoutZone = workoutZoneCalc.getZoneForHr(FirebaseSampleInt(0.0, workout.maxHeartRate
                ?: 0))
        val stringRep = workout.stringDescription
        val workoutName = stringRep.name
        val workoutDetails = stringRep.details
        vh.txtWorkoutName.text = workoutName
        vh.txtWorkoutDetails.text = workoutDetails
        vh.completedWorkoutIcon.setImageResource(motiFitLib.getIconImage(workout.type.iconType))
        // The icon is tinted white whatever the zone, so it shows against the coloured circle.
        var color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite)
        ImageViewCompat.setImageTintList(vh.completedWorkoutIcon, ColorStateList.valueOf(color))
        // Each of the five named zones picks its own circle background; any other value leaves the
        // background as it already is.
        when (workoutZone) {
            WorkoutZone.WARM_UP -> {
                vh.layRelImg.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.zone1circle_inset)
            }
            WorkoutZone.FITNESS -> {
                vh.layRelImg.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.zone2circle_inset)
            }
            WorkoutZone.ENDURANCE -> {
                vh.layRelImg.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.zone3circle_inset)
            }
            WorkoutZone.HARDCORE -> {
                vh.layRelImg.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.zone4circle_inset)
            }
            WorkoutZone.RED_LINE -> {
                vh.layRelImg.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.zone5circle_inset)
            }
            else -> {}
        }

        // Only WORKOUT_CLOSED is sent, and the workout stays in mediaCells until a receiver
        // removes it.
        vh.imgClose.setOnClickListener {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_CLOSED")
        }
    }

    private fun configureImage(vh: ImageCellView, position: Int) {
        val imgCell = mediaCells[position] as ImageCell

        //load image
        if(motiFitLib.isValidContextForGlide(IXTEDORPulse.context)) {
            Glide.with(IXTEDORPulse.context)
                    .load(imgCell.imgUri)
                    .into(vh.image)
        }

        // The listener keeps the position from this bind. Image numbers count images only. With
        // workoutSet true, position 2 sends IMAGE2_CLOSED; with it false, position 2 sends
        // IMAGE3_CLOSED. Positions 0 and 4 ignore workoutSet, and positions above 4 send nothing.
        vh.imgClose.setOnClickListener {
            when(position) {
                0 -> IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE1_CLOSED")
                1 -> {
                    if(workoutSet) {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE1_CLOSED")
                    } else {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE2_CLOSED")
                    }
                }
                2 -> {
                    if(workoutSet) {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE2_CLOSED")
                    } else {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE3_CLOSED")
                    }
                }
                3 -> {
                    if(workoutSet) {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE3_CLOSED")
                    } else {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE4_CLOSED")
                    }
                }
                4 -> IXTEDORPulse.broadcastCenter?.broadcastUpdate("IMAGE4_CLOSED")
            }
        }
    }
}
