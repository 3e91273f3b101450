/*
 * Shows a read-only summary of one stored workout, chosen by a list index passed in the intent,
 * and sends the book, edit and export taps to the billing screen. onCreate inflates the binding
 * and looks up the workout in firebaseServer.workouts. It fills the date, name, duration, calorie
 * and heart-rate labels for each field that is non-null, leaving the others at their layout text.
 * It then wires the toolbar back button and the three click targets, and writes fixed percentage
 * texts on the zone labels. onClick passes the same position on to BillingActivity.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.databinding.ActivityFreeViewWorkoutBinding
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.getLocalizedDateTimeStringFromUTC
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType

import kotlin.math.roundToInt

class FreeViewWorkoutActivity : IxtedorBaseActivity(), View.OnClickListener {

    /**
     * Backing field for the view binding. It stays null until onCreate inflates the layout, so the
     * binding getter throws if it is read before that.
     */
    private var _binding: ActivityFreeViewWorkoutBinding? = null
    private val binding: ActivityFreeViewWorkoutBinding get() = _binding!!

    lateinit var mTopToolbar: Toolbar
    private var currentWorkout: FirebaseWorkout? = null
    /**
     * Index into firebaseServer.workouts taken from the intent. onClick forwards it unchanged to
     * BillingActivity.
     */
    var position: Int? = null

    /**
     * class logging tag
     */
    private val TAG = "FreeViewWorkoutActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFreeViewWorkoutBinding.inflate(layoutInflater)
        motiFitLib.debugLog("$TAG: onCreate")

        val view = binding.root
        setContentView(view)

        binding.linechart.setNoDataText("")

        // getIntExtra returns 0 when no "POSITION" extra was sent, so a bare launch shows the
        // first workout if the list has one.
        position = intent.getIntExtra("POSITION", 0)

        val workouts = firebaseServer.workouts
        position?.let {
            // Bounds test: with 3 workouts, positions 0 to 2 load an entry, while 3 or more leave
            // currentWorkout null and skip all label filling below.
            if (workouts.size >= 1 && it < workouts.size) {

                currentWorkout = workouts[it]

            }
        }

        if (currentWorkout != null) {
            binding.lblWorkoutDate.text =
                currentWorkout?.startTime?.let {
                    getLocalizedDateTimeStringFromUTC(it, IXTEDORPulse.mLocale, this)
                }
            // The custom name is used only when hasCustomName is exactly true; otherwise the
            // type's name is used. If the chosen value is null, the label keeps its layout text.
            val workoutName = if (currentWorkout?.hasCustomName == true) currentWorkout?.name else currentWorkout?.type?.name
            workoutName?.let {
                binding.lblWorkoutName.text = it
            }

            currentWorkout?.duration?.let {
                // duration is handed to the library formatter as a number of seconds.
                binding.txtDuration.text = motiFitLib.getShortTimeStringFromSeconds(it)
            }

            currentWorkout?.caloriesActive?.let {
                // Calories are rounded half up to a whole number before display, e.g. 152.6 shows
                // as "153".
                binding.txtActiveCalories.text = it.roundToInt().toString()
            }

            currentWorkout?.caloriesTotal?.let {
                binding.txtTotalCalories.text = it.roundToInt().toString()
            }

            val avgHeartRate = currentWorkout?.avgHeartRate
            val maxHeartRate = currentWorkout?.maxHeartRate

            // The average is shown as stored but rounded for the intensity lookup, e.g. 128.4
            // shows "128.4" and is looked up as 128; maxHeartRate goes to the lookup unrounded.
            if (avgHeartRate != null) {
                binding.txtAvgHeartRate.text = avgHeartRate.toString()

                binding.txtAvgHrIntensity.text = motiFitLib.getHeartRateIntensity(
                    avgHeartRate.roundToInt()
                )

                // Nested inside the average check, so a workout with a max but no average shows
                // neither value.
                if (maxHeartRate != null) {
                    binding.txtMaxHeartRate.text = maxHeartRate.toString()

                    binding.txtMaxHrIntensity.text = motiFitLib.getHeartRateIntensity(
                        maxHeartRate
                    )
                }
            }

        }


        // Back goes to MainNavigationActivity with FLAG_ACTIVITY_SINGLE_TOP, which reuses that
        // activity if it is already on top, then finishes this screen.
        mTopToolbar = findViewById(R.id.freeViewWorkoutToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            val intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        // Free view workout button bindings
        binding.btnBook.setOnClickListener(this)
        // All three views share onClick, which dispatches on the view id.
        binding.txtEdit.setOnClickListener(this)
        binding.txtExport.setOnClickListener(this)

        // Each zone label is a fixed number formatted for the current locale plus the localized
        // percent sign, e.g. the red zone reads 90 followed by that sign.
        binding.txtRedZonePercent.text = getLocalizedString(90, IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
        binding.txtOrangeZonePercent.text = getLocalizedString(80, IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
        binding.txtYellowZonePercent.text = getLocalizedString(70, IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
        binding.txtGreenZonePercent.text = getLocalizedString(60, IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)

        // Event: Application - ActivityOpen - FREE_VIEW_WORKOUT
        motiFitLib.analyticsEvent(
            TAG,
            "Application",
            "ActivityOpen",
            "FREE_VIEW_WORKOUT",
            1
        )

    }

    /**
     * Every branch opens BillingActivity with the position and this screen's name as
     * PREVIOUS_ACTIVITY. Book also finishes this screen, while edit and export keep it on the back
     * stack and log an analytics event after starting the billing screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBook -> {

                // Only the ixtedorPulse application type reacts to these buttons; other types do
                // nothing.
                when (motiFitLib.getApplicationType()) {

                    ApplicationNameType.ixtedorPulse -> {
                        val intent = Intent(this, BillingActivity::class.java)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("PREVIOUS_ACTIVITY", "FreeViewWorkoutActivity")
                        startActivity(intent)
                        finish()
                    }

                    else -> {}
                }
            }
            R.id.txtEdit -> {

                when (motiFitLib.getApplicationType()) {

                    ApplicationNameType.ixtedorPulse -> {
                        val intent = Intent(this, BillingActivity::class.java)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("PREVIOUS_ACTIVITY", "FreeViewWorkoutActivity")
                        startActivity(intent)

                        // Event: WorkoutDetails - FREE_EDIT - FREE_VIEW_WORKOUT
                        motiFitLib.analyticsEvent(TAG, "WorkoutDetails", "FREE_EDIT", "FREE_VIEW_WORKOUT", 1)
                    }

                    else -> {}
                }
            }
            R.id.txtExport -> {

                when (motiFitLib.getApplicationType()) {

                    ApplicationNameType.ixtedorPulse -> {
                        val intent = Intent(this, BillingActivity::class.java)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("PREVIOUS_ACTIVITY", "FreeViewWorkoutActivity")
                        startActivity(intent)

                        // Event: WorkoutDetails - FREE_EXPORT - FREE_VIEW_WORKOUT
                        motiFitLib.analyticsEvent(TAG, "WorkoutDetails", "FREE_EXPORT", "FREE_VIEW_WORKOUT", 1)
                    }
                    else -> {}
                }
            }
        }
    }

}
