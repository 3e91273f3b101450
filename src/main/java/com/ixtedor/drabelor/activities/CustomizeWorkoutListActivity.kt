/*
 * Shows one vertical list built from user settings: a "my workouts" header, the included workout
 * types in their current order, a blank title row, the not-included custom workouts, an "other
 * workouts" header and the remaining not-included types. Long-press dragging reorders only the
 * included rows, and the drag callback mirrors each swap into includedWorkoutTypes, which the save
 * button writes back through userSettings before finishing. A broadcast receiver registered in
 * onResume updates the included list and both not-included lists when types are added or removed,
 * then rebuilds the rows. Every rebuild goes through loadRecycler, which also resets the section
 * boundary indices that the drag callback reads.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.CustomizeWorkoutListAdapter
import com.ixtedor.drabelor.adapters.CustomizeWorkoutListCell
import com.ixtedor.drabelor.adapters.CustomizeWorkoutListView
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutTypesFilter
import com.ixtedor.drabelor.databinding.ActivityEditWorkoutsListBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.SafeBroadcastReceiver

class CustomizeWorkoutListActivity : IxtedorBaseActivity() {
    private var _binding: ActivityEditWorkoutsListBinding? = null
    /**
     * Throws if read before onCreate has inflated the binding, because it force-unwraps _binding.
     */
    private val binding get() = _binding!!

    /**
     * Mixed rows of SettingSectionTitle and CustomizeWorkoutListCell, in the same order as the
     * adapter positions, so a row's index here is its on-screen position.
     */
    private val workoutTypes = mutableListOf<Any>()
    /**
     * Position of the "my workouts" header. Nothing in this class reassigns it, so it stays 0 and
     * the included rows start at position 1.
     */
    private var includeIdx = 0
    private var notIncludedTypesIdx = 0
    /**
     * Position of the blank title row that ends the included block. With n included types it is
     * n+1, and dragging is limited to the rows before it.
     */
    private var notIncludedCustomWorkoutsIdx = 0
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Working order of the included types. Drags and broadcasts change it, and it is only written
     * to settings when Save is pressed.
     */
    var includedWorkoutTypes = mutableListOf<FirestoreWorkoutType>()
    var notIncludedCustomWorkouts: List<FirestoreWorkoutType> = mutableListOf()
    var notIncludedWorkoutTypes: List<FirestoreWorkoutType> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        motiFitLib.debugLog("CustomizeWorkoutListActivity onCreate()")
        super.onCreate(savedInstanceState)

        _binding = ActivityEditWorkoutsListBinding.inflate(layoutInflater)
        val view = binding.root

        setContentView(view)

        // Layout manager
        binding.apply {
            workoutListCustomizeRecycler.layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        }

        // Split the workout types into included and not included ones
        val wt = mutableListOf<FirestoreWorkoutType>()
        // Filling a fresh list means reordering here does not reorder the list returned by
        // getTypes().
        wt.addAll(userSettings.workoutTypes.getTypes())
        includedWorkoutTypes = wt
        notIncludedWorkoutTypes = userSettings.workoutTypes.getNotIncludedTypes(includedWorkoutTypes)
        notIncludedCustomWorkouts =
            userSettings.workoutTypes.getNotIncludedCustomWorkouts(includedWorkoutTypes)
        loadRecycler()
        // Must follow loadRecycler so the boundary indices are set before any drag can start.
        setupDragable()

        val toolbar = findViewById<Toolbar>(R.id.createCustomWorkoutToolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Leaves without calling setTypes, so any reordering done on this screen is dropped.
        toolbar.setNavigationOnClickListener { super.onBackPressed() }

        binding.apply {
            this@CustomizeWorkoutListActivity.apply {
                btnSave.setOnClickListener {
                    // Saves the included list in its current dragged order.
                    userSettings.workoutTypes.setTypes(includedWorkoutTypes)
                    finish()
                }
            }
        }
    }

    fun loadRecycler() {
        workoutTypes.clear()
        // Scroll state is captured before the adapter is replaced and restored afterwards, so a
        // rebuild keeps the user's place in the list.
        val savedState =
            binding.workoutListCustomizeRecycler.layoutManager?.onSaveInstanceState()

        workoutTypes.add(
            SettingSectionTitle(
                "myWorkouts",
                getString(R.string.MainMyWorkoutsTitle)
            )
        )

        for (i in includedWorkoutTypes) {
            workoutTypes.add(CustomizeWorkoutListCell(i, true))
        }

        workoutTypes.add(
            SettingSectionTitle(
                "emptySectionTitle",
                ""
            )
        )
        // This is the blank title's row: header, n included cells and the blank title
        // give size n+2, so the value is n+1.
        notIncludedCustomWorkoutsIdx = workoutTypes.size - 1
        for (i in notIncludedCustomWorkouts) {
            workoutTypes.add(CustomizeWorkoutListCell(i, false))
        }

        workoutTypes.add(
            SettingSectionTitle(
                "otherWorkouts",
                getString(R.string.MainOtherWorkoutsTitle)
            )
        )

        notIncludedTypesIdx = workoutTypes.size + 1

        notIncludedWorkoutTypes = userSettings.workoutTypes.getNotIncludedTypes(includedWorkoutTypes)

        for (i in notIncludedWorkoutTypes) {
            workoutTypes.add(CustomizeWorkoutListCell(i, false))
        }

        // A new adapter is created on every rebuild, so positions always match the freshly built
        // workoutTypes.
        binding.workoutListCustomizeRecycler.adapter = CustomizeWorkoutListAdapter(this.workoutTypes)

        (binding.workoutListCustomizeRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(savedState)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up any changes to the types made while another screen was in front.
        workoutTypesEditedReceiver.register(this, makeWorkoutTypesFilter())
        loadRecycler()
    }

    override fun onDestroy() {
        workoutTypesEditedReceiver.unregister(this)
        super.onDestroy()
    }

    private val workoutTypesEditedReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "WORKOUT_TYPES_EDITTED" -> {
                    val savedState =
                        binding.workoutListCustomizeRecycler.layoutManager?.onSaveInstanceState()
                    loadRecycler()
                    binding.workoutListCustomizeRecycler.layoutManager?.onRestoreInstanceState(
                        savedState
                    )
                }

                "WORKOUT_TYPE_REMOVED" -> {
                    // Without TYPE_KEY nothing changes and only a debug line is logged.
                    val typeKey = intent.getStringExtra("TYPE_KEY")
                    if (typeKey != null) {
                        // Updates the included list first, because both not-included lists are
                        // computed from it.
                        removeType(FirestoreWorkoutType(typeKey))
                        notIncludedCustomWorkouts = userSettings.workoutTypes.getNotIncludedCustomWorkouts(
                            includedWorkoutTypes
                        )
                        notIncludedWorkoutTypes = userSettings.workoutTypes.getNotIncludedTypes(
                            includedWorkoutTypes
                        )
                        loadRecycler()
                    } else {
                        motiFitLib.debugLog("Removing type without key - error")
                    }
                }

                "WORKOUT_TYPE_ADDED" -> {
                    val typeKey = intent.getStringExtra("TYPE_KEY")
                    if (typeKey != null) {
                        // addType appends the type at the end of the included block and skips it
                        // if its key is already there.
                        addType(FirestoreWorkoutType(typeKey))
                        notIncludedCustomWorkouts = userSettings.workoutTypes.getNotIncludedCustomWorkouts(
                            includedWorkoutTypes
                        )
                        notIncludedWorkoutTypes = userSettings.workoutTypes.getNotIncludedTypes(
                            includedWorkoutTypes
                        )
                        loadRecycler()
                    } else {
                        motiFitLib.debugLog("Added type without key - error")
                    }
                }
            }
        }
    }

    /**
     * Exchanges two elements in place. An index outside the list throws.
     */
    fun <T> MutableList<T>.swap(oldPos: Int, newPos: Int) {
        val tmp = this[oldPos]
        this[oldPos] = this[newPos]
        this[newPos] = tmp
    }

    fun setupDragable() {
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            // Layout position of the holder most recently passed to getDragDirs, which
            // isLongPressDragEnabled reads because it gets no holder itself.
            var curPos = 0
            override fun getDragDirs(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
            ): Int {
                curPos = viewHolder.layoutPosition
                return super.getDragDirs(recyclerView, viewHolder)
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                fromPos: Int,
                target: RecyclerView.ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                // Only allow movining objects within the icnlude list
                if (toPos > includeIdx && toPos < notIncludedCustomWorkoutsIdx) {
                    notIncludedCustomWorkoutsIdx = includedWorkoutTypes.size + 1
                    workoutTypes.swap(fromPos, toPos)
                    notIncludedCustomWorkoutsIdx = includedWorkoutTypes.size + 1
                    // The included list has no header, so positions shift by one. Example: with 3
                    // included types, a drag from 1 to 2 swaps rows 1 and 2 here and entries 0 and
                    // 1 in includedWorkoutTypes.
                    if (notIncludedCustomWorkoutsIdx > fromPos && notIncludedCustomWorkoutsIdx > toPos) {
                        includedWorkoutTypes.swap(
                            fromPos.minus(1),
                            toPos.minus(1)
                        )
                    }
                    // Tells the adapter about the move only after both lists have been swapped.
                    recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
                }
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Throws ClassCastException if the dragged holder is not a
                // CustomizeWorkoutListView.
                current as CustomizeWorkoutListView
                return super.canDropOver(recyclerView, current, target)
            }

            override fun isLongPressDragEnabled(): Boolean {
                return when {
                    // The header at position 0 cannot be dragged. Rows from the blank title onward
                    // fall to the else branch and cannot be dragged either.
                    curPos == includeIdx -> false
                    curPos < notIncludedCustomWorkoutsIdx -> true
                    else -> false
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Always accepts the move; the actual reordering and range check happen in
                // onMoved.
                return true
            }

            // Swipe directions are 0 in the constructor, so nothing is swiped here.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper!!.attachToRecyclerView(binding.workoutListCustomizeRecycler)
    }

    private fun removeType(t: FirestoreWorkoutType) {
        // Types are matched by key only. If more than one has the key, the last one in the list is
        // removed, and only that one.
        var found: FirestoreWorkoutType? = null
        for (wt in includedWorkoutTypes) {
            if (wt.key == t.key) {
                found = wt
            }
        }
        if (found != null) {
            includedWorkoutTypes.remove(found)
        }
    }

    private fun addType(t: FirestoreWorkoutType) {
        // Prevents duplicate keys in the included list. A type that is new is appended at the end
        // of the list.
        var found = false
        for (wt in includedWorkoutTypes) {
            if (wt.key == t.key) {
                found = true
            }
        }
        if (!found) {
            includedWorkoutTypes.add(t)
        }
    }
}
