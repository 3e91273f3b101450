/*
 * Lists the workout types from userSettings in a RecyclerView through WorkoutListAdapter, and
 * rebuilds the list on every onResume and whenever a "USER_CUSTOM_WORKOUTS_UPDATED" broadcast
 * arrives. The edit and add buttons open the customize and builder screens. The add button's
 * visibility depends on the application type. The broadcast receiver is registered in onResume and
 * unregistered in onDestroy.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.WorkoutListAdapter
import com.ixtedor.drabelor.broadcastCenter.makeCustomWorkoutsFilter
import com.ixtedor.drabelor.databinding.ActivityWorkoutListBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType

class WorkoutListActivity : IxtedorBaseActivity() {
    private val tag = "WorkoutListActivity"
    /**
     * Read from the "STARTING_WORKOUT" extra (false when absent) and passed on to
     * WorkoutListAdapter.
     */
    private var startingWorkout: Boolean = false

    private var _binding: ActivityWorkoutListBinding? = null
    /**
     * Throws NullPointerException while _binding is null, so it may only be read after inflation
     * in onCreate.
     */
    private val binding: ActivityWorkoutListBinding
        get() = _binding!!

    lateinit var mTopToolbar: Toolbar
    var fragment: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        motiFitLib.debugLog("WorkoutListActivity onCreate()")
        super.onCreate(savedInstanceState)
        _binding = ActivityWorkoutListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startingWorkout = intent.getBooleanExtra("STARTING_WORKOUT", false)

        // Change the add button visibility according to the Application
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                binding.btnAdd.visibility = View.VISIBLE
            }
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit -> {
                binding.btnAdd.visibility = View.GONE
            }
            else -> {
            }
        }
        // Found with findViewById, which only works after setContentView above.
        mTopToolbar = findViewById(R.id.workoutListToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        mTopToolbar.setNavigationOnClickListener { finish() }

        binding.btnEdit.setOnClickListener {
            startActivity(Intent(this, CustomizeWorkoutListActivity::class.java))
        }

        binding.btnAdd.setOnClickListener {
            startActivity(Intent(this, WorkoutBuilderActivity::class.java), null)
        }

        // Null when the "FRAGMENT" extra is not supplied.
        fragment = intent.getStringExtra("FRAGMENT")

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "WORKOUT_LIST", 1)
    }

    override fun onResume() {
        super.onResume()
        getWorkoutList()
        // The list is loaded before registering, so the screen has data even if no broadcast
        // comes.
        userCustomWorkoutsReceiver.register(this, makeCustomWorkoutsFilter())
    }

    override fun onDestroy() {
        userCustomWorkoutsReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Reacts only to the "USER_CUSTOM_WORKOUTS_UPDATED" action and ignores any other action the
     * filter lets through.
     */
    private val userCustomWorkoutsReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                //When user custom workouts are updated, reload the list
                "USER_CUSTOM_WORKOUTS_UPDATED" -> { getWorkoutList() }
            }
        }
    }

    /**
     * Replaces both the layout manager and the adapter on every call, so the list is rebuilt from
     * the current types rather than updated in place.
     */
    private fun getWorkoutList() {

        val workoutTypes = userSettings.workoutTypes.getTypes()

        // Calls getTypes a second time only to log how many types there are.
        motiFitLib.debugLog("types count workout list = ${userSettings.workoutTypes.getTypes().size}")

        binding.wkListRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL,
            false
        )
        val workoutListAdapter = WorkoutListAdapter(workoutTypes, this, startingWorkout)
        binding.wkListRecyclerView.adapter = workoutListAdapter

    }

}
