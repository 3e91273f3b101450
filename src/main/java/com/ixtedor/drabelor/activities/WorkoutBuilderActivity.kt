package com.ixtedor.drabelor.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.WorkoutBuilderAdapter
import com.ixtedor.drabelor.adapters.WorkoutBuilderDialogArrowPicker
import com.ixtedor.drabelor.adapters.WorkoutBuilderDialogPicker
import com.ixtedor.drabelor.adapters.WorkoutBuilderIconPicker
import com.ixtedor.drabelor.adapters.WorkoutBuilderSwitch
import com.ixtedor.drabelor.adapters.WorkoutBuilderText
import com.ixtedor.drabelor.databinding.ActivityWorkoutBuilderBinding
import com.ixtedor.drabelor.firebase.firestoreCustomWorkoutHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.WorkoutBuilderDialogArrowType
import drabelor.motifitLibShared.WorkoutBuilderDialogType
import drabelor.motifitLibShared.WorkoutBuilderIconPickerType
import drabelor.motifitLibShared.WorkoutBuilderSwitchType

/**
 * Creates a custom workout type, or shows the type whose key comes in the WORKOUT_TYPE extra: one of
 * the user's custom workouts is edited, any other type is shown read only and can be copied into a
 * new custom workout. Saving goes through firestoreCustomWorkoutHelper, whose listener then updates
 * the workout list and the watch.
 */
class WorkoutBuilderActivity : IxtedorBaseActivity() {
    private val tag = "WorkoutBuilderActivity"

    private var _binding: ActivityWorkoutBuilderBinding? = null
    private val binding: ActivityWorkoutBuilderBinding
        get() = _binding!!

    private lateinit var workoutType: FirestoreWorkoutType
    private var contentType = CustomWorkoutContentType.create
    private var workoutBuilderAdapter: WorkoutBuilderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        motiFitLib.debugLog("WorkoutBuilderActivity onCreate()")
        super.onCreate(savedInstanceState)
        _binding = ActivityWorkoutBuilderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val workoutKey = intent.getStringExtra("WORKOUT_TYPE")
        // The workouts tab's create cell and the list's "+" pass no key, so both build a new type.
        if (workoutKey == null || intent.getStringExtra("FROM") == "CREATE_CELL") {
            workoutType = FirestoreWorkoutType()
        } else {
            firestoreCustomWorkoutHelper.getCustomWorkoutByKey(workoutKey) { customWorkout ->
                // The edit works on a copy, so leaving without saving keeps the stored workout.
                if (customWorkout != null) {
                    workoutType = customWorkout.copy(true)
                    contentType = CustomWorkoutContentType.edit
                } else {
                    workoutType = FirestoreWorkoutType(workoutKey)
                    contentType = CustomWorkoutContentType.view
                }
            }
            workoutType.ixtedorTypeSet = true
        }

        binding.createCustomWorkoutToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.createCustomWorkoutToolbar.setNavigationOnClickListener { finish() }
        binding.txtTitle.text = getString(R.string.CustomWorkoutWorkoutBuilder)

        binding.createCustomWorkoutRecylcer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        loadRecycler()

        binding.btnAction.setOnClickListener {
            if (contentType == CustomWorkoutContentType.view) {
                // A type the user does not own is saved as a new custom workout, without its key
                // and without a link to a shared workout.
                workoutType = workoutType.copy(false)
                workoutType.sharingKey = null
                workoutType.ixtedorTypeSet = true
                contentType = CustomWorkoutContentType.copy
                loadRecycler()
            } else {
                saveWorkout()
            }
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "WORKOUT_BUILDER", 1)
    }

    private fun loadRecycler() {
        if (contentType == CustomWorkoutContentType.view) {
            binding.btnAction.text = getString(R.string.WorkoutBuilderCopyButton)
        } else {
            binding.btnAction.text = getString(R.string.GeneralSaveButton)
        }

        val options = mutableListOf<Any>(
            WorkoutBuilderText(getString(R.string.WorkoutBuilderNameLabel)),
            WorkoutBuilderIconPicker(WorkoutBuilderIconPickerType.WorkoutTypeIcon),
            WorkoutBuilderDialogPicker(WorkoutBuilderDialogType.ActivityType),
            WorkoutBuilderDialogArrowPicker(WorkoutBuilderDialogArrowType.Speed),
            WorkoutBuilderSwitch(WorkoutBuilderSwitchType.Gps),
            WorkoutBuilderSwitch(WorkoutBuilderSwitchType.EstimatedDistance),
            WorkoutBuilderSwitch(WorkoutBuilderSwitchType.AutoWaterLock),
            WorkoutBuilderSwitch(WorkoutBuilderSwitchType.AutoPause)
        )
        val adapter = WorkoutBuilderAdapter(options, workoutType, false, false, contentType)
        workoutBuilderAdapter = adapter
        binding.createCustomWorkoutRecylcer.adapter = adapter
    }

    private fun saveWorkout() {
        val adapter = workoutBuilderAdapter ?: return
        // A missing name or, for a new type, a missing activity type is marked in red and nothing
        // is saved.
        adapter.highlightName = workoutType.name.trim().isEmpty()
        adapter.highlightType = !workoutType.ixtedorTypeSet
        if (adapter.highlightName || adapter.highlightType) {
            adapter.notifyDataSetChanged()
            if (adapter.highlightName) {
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.WorkoutPleaseNameWorkout), this)
            }
            return
        }

        binding.btnAction.isEnabled = false
        binding.savingWorkoutLayout.visibility = View.VISIBLE

        if (contentType == CustomWorkoutContentType.edit) {
            firestoreCustomWorkoutHelper.updateCustomWorkout(workoutType) { success, error ->
                saveCompleted(success, error)
            }
        } else {
            firestoreCustomWorkoutHelper.saveCustomWorkout(workoutType) { complete, error, _ ->
                saveCompleted(complete, error)
            }
        }
    }

    private fun saveCompleted(success: Boolean, error: Error?) {
        runOnUiThread {
            // A report that arrives once the screen is finishing is ignored.
            if (isFinishing) return@runOnUiThread
            if (success) {
                finish()
            } else {
                motiFitLib.debugLog("$tag: ${error?.message}")
                binding.savingWorkoutLayout.visibility = View.GONE
                binding.btnAction.isEnabled = true
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.WorkoutDetailsWorkoutCouldNotBeSaved), this)
            }
        }
    }
}
