/*
 * Binds a list of FirestoreWorkoutType entries to RecyclerView rows inflated from
 * cell_workout_type, showing each entry's name and icon, a circle background chosen by whether the
 * type has segments, and a GPS label when enabled. Tapping a row routes the user in one of two
 * modes picked by startingWorkout. When it is true, the application type, membership and
 * onboarding state choose between ActiveWorkoutActivity, OnboardingDetailsActivity and
 * BillingActivity. Before that launch, the workout name and key go to shared preferences, and the
 * host activity is finished afterwards. When it is false, the tap opens WorkoutBuilderActivity or
 * BillingActivity depending on full access. A single clickable flag is shared by every row, so
 * after a path that clears it, taps on any row are ignored.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.WorkoutBuilderActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.MembershipType

/**
 * actContext supplies drawables and colours for binding and is also the context used to launch and
 * finish activities; startingWorkout fixes which click mode every row uses for the adapter's
 * lifetime.
 */
class WorkoutListAdapter(private val workoutTypes: List<FirestoreWorkoutType>, val actContext: Context, val startingWorkout: Boolean) : RecyclerView.Adapter<WorkoutListAdapter.ViewHolder>() {

    private val tag = "WorkoutListAdapter"

    /**
     * One flag for the whole adapter, not per row; this class only ever sets it to false, so
     * re-enabling taps is up to whoever holds the adapter.
     */
    var clickable = true

    /**
     * Looks up the row's views once per inflated cell so rebinding a recycled row only updates
     * them; all five ids are expected in cell_workout_type.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var icon: ImageView
        internal var txtWkName: TextView
        internal var txtGps: TextView
        internal var parentLayout: ConstraintLayout
        internal var workoutCircle : RelativeLayout

        init {
            icon = itemView.findViewById(R.id.workoutIcon)
            txtWkName = itemView.findViewById(R.id.txtWorkoutName)
            txtGps = itemView.findViewById(R.id.txtGps)
            parentLayout = itemView.findViewById(R.id.headerLayout)
            workoutCircle = itemView.findViewById(R.id.lay_rel_img)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // lets the row's layout params resolve.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_workout_type, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wkName = workoutTypes[position].name
        holder.txtWkName.text= wkName
        // getIconImage maps the type's iconType to a drawable resource id for setImageResource.
        holder.icon.setImageResource(motiFitLib.getIconImage(workoutTypes[position].iconType))

        // Rows are recycled, so both branches set the background fully; the else branch clears the
        // view-level tint so a row that last showed an interval type doesn't keep that colour.
        if(isIntervalType(workoutTypes[position])) {
            holder.workoutCircle.background = ContextCompat.getDrawable(actContext, R.drawable.interval_circle)
            val myPorterDuffColorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorWorkoutCircle), PorterDuff.Mode.SRC_ATOP)
            // The colour filter and the tint both apply kGuiColorWorkoutCircle to the interval
            // drawable itself.
            holder.workoutCircle.background.colorFilter = myPorterDuffColorFilter
            holder.workoutCircle.background.setTintList(ColorStateList.valueOf(ContextCompat.getColor(actContext, R.color.kGuiColorWorkoutCircle)))
        } else {
            holder.workoutCircle.background = ContextCompat.getDrawable(actContext, R.drawable.workout_list_circle)
            holder.workoutCircle.backgroundTintList = null
        }

        // Visibility is set in both branches because a recycled row may carry the previous row's
        // setting.
        if(workoutTypes[position].gpsEnabled) {
            holder.txtGps.visibility = View.VISIBLE
        } else {
            holder.txtGps.visibility = View.GONE
        }

        // position and wkName are captured when the row is bound and are used when the tap
        // happens.
        holder.parentLayout.setOnClickListener {
            motiFitLib.debugLog("Click start workout: $wkName hasFullAccess: ${userSettings.membership.hasFullAccess}")
            if (clickable) {
                if (startingWorkout) {
                    // Application types other than the three listed fall into the empty branch, so
                    // in starting mode the tap does nothing for them.
                    when (motiFitLib.getApplicationType()) {
                        ApplicationNameType.sumhiit, ApplicationNameType.basecamp -> {
                            if (appSettings.onboardingCompleted) {
                                // Cleared before launching so a second tap during the transition
                                // cannot start another workout.
                                clickable = false
                                val toWorkout = Intent(IXTEDORPulse.context, ActiveWorkoutActivity::class.java)
                                toWorkout.putExtra("WORKOUT_TYPE", workoutTypes[position].key)
                                // The chosen workout is stored as ACTIVITY_NAME, WORKOUT_KEY and
                                // IS_CUSTOM=false, in addition to the WORKOUT_TYPE extra, so later
                                // screens can read it from shared preferences.
                                val editor = IXTEDORPulse.mSharedPrefs.edit()
                                editor.putString("ACTIVITY_NAME", wkName).apply()
                                editor.putString("WORKOUT_KEY", workoutTypes[position].key).apply()
                                editor.putBoolean("IS_CUSTOM", false).apply()
                                editor.apply()
                                toWorkout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // SINGLE_TOP reuses an ActiveWorkoutActivity already on top of the
                                // task instead of stacking a second one.
                                toWorkout.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                startActivity(actContext, toWorkout, null)
                                val activity = motiFitLib.getActivity(actContext)
                                // getActivity may yield null for a non-activity context, in which
                                // case nothing is finished and the list stays on the back stack.
                                activity?.finish()
                            } else {
                                // This onboarding path leaves clickable set and adds no intent
                                // flags, unlike the workout launch above it.
                                val onboarding = Intent(IXTEDORPulse.context, OnboardingDetailsActivity::class.java)
                                onboarding.putExtra("WORKOUT_TYPE", workoutTypes[position].key)
                                val editor = IXTEDORPulse.mSharedPrefs.edit()
                                editor.putString("ACTIVITY_NAME", wkName).apply()
                                editor.putString("WORKOUT_KEY", workoutTypes[position].key).apply()
                                editor.putBoolean("IS_CUSTOM", false).apply()
                                editor.apply()
                                startActivity(this.actContext, onboarding, null)
                                val activity = motiFitLib.getActivity(actContext)
                                activity?.finish()
                            }
                        }
                        ApplicationNameType.ixtedorPulse -> {
                            // Full access alone is not enough here: a trial member with full
                            // access still goes to billing, e.g. hasFullAccess true with type
                            // trial leads to BillingActivity.
                            if (userSettings.membership.hasFullAccess && userSettings.membership.type != MembershipType.trial) {
                                if (appSettings.onboardingCompleted) {
                                    clickable = false
                                    val toWorkout = Intent(IXTEDORPulse.context, ActiveWorkoutActivity::class.java)
                                    toWorkout.putExtra("WORKOUT_TYPE", workoutTypes[position].key)
                                    val editor = IXTEDORPulse.mSharedPrefs.edit()
                                    editor.putString("ACTIVITY_NAME", wkName).apply()
                                    editor.putString("WORKOUT_KEY", workoutTypes[position].key).apply()
                                    editor.putBoolean("IS_CUSTOM", false).apply()
                                    editor.apply()
                                    toWorkout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    toWorkout.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    startActivity(actContext, toWorkout, null)
                                    val activity = motiFitLib.getActivity(actContext)
                                    activity?.finish()
                                } else {
                                    val onboarding = Intent(IXTEDORPulse.context, OnboardingDetailsActivity::class.java)
                                    onboarding.putExtra("WORKOUT_TYPE", workoutTypes[position].key)
                                    val editor = IXTEDORPulse.mSharedPrefs.edit()
                                    editor.putString("ACTIVITY_NAME", wkName).apply()
                                    editor.putString("WORKOUT_KEY", workoutTypes[position].key).apply()
                                    editor.putBoolean("IS_CUSTOM", false).apply()
                                    editor.apply()
                                    startActivity(this.actContext, onboarding, null)
                                    val activity = motiFitLib.getActivity(actContext)
                                    activity?.finish()
                                }
                            } else {
                                clickable = false
                                val toWorkout = Intent(IXTEDORPulse.context, BillingActivity::class.java)
                                // BillingActivity gets the source screen name and the workout key
                                // as extras, and the same preference keys are written as on the
                                // workout path.
                                toWorkout.putExtra("PREVIOUS_ACTIVITY", "WorkoutListActivity")
                                toWorkout.putExtra("WORKOUT_TYPE", workoutTypes[position].key)
                                val editor = IXTEDORPulse.mSharedPrefs.edit()
                                editor.putString("ACTIVITY_NAME", wkName).apply()
                                editor.putString("WORKOUT_KEY", workoutTypes[position].key).apply()
                                editor.putBoolean("IS_CUSTOM", false).apply()
                                editor.apply()
                                toWorkout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                toWorkout.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                startActivity(actContext, toWorkout, null)
                                val activity = motiFitLib.getActivity(actContext)
                                activity?.finish()
                            }
                        }
                        else -> { }
                    }
                } else {
                    // The builder mode checks only hasFullAccess, so trial members with full
                    // access reach the builder; neither branch clears clickable or finishes the
                    // host activity.
                    if (!userSettings.membership.hasFullAccess) {
                        // This billing intent carries no extras, unlike the one in starting mode.
                        val goToBilling = Intent(actContext, BillingActivity::class.java)
                        startActivity(actContext, goToBilling, null)
                    } else {
                        val workoutBuilder = Intent(actContext, WorkoutBuilderActivity::class.java)
                        workoutBuilder.putExtra("WORKOUT_TYPE", workoutTypes[position].key)
                        startActivity(actContext, workoutBuilder, null)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return workoutTypes.size
    }

    /**
     * Returns true only when segments is non-null and non-empty; a null list and an empty list
     * both count as a plain, non-interval type.
     */
    private fun isIntervalType(type: FirestoreWorkoutType): Boolean {
        var segCount = 0

        type.segments?.let { segments ->
            segCount = segments.size
        }

         return(segCount > 0)
    }
}
