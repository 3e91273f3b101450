/*
 * Lets the user choose and order the dashboard details in one RecyclerView built from two working
 * lists, the included details and the not-included details. createLists flattens both lists under
 * fixed header cells into totalList, and setAdapter binds a new adapter over it, so every edit
 * changes the two lists first and then calls those two methods in that order. Edits arrive from
 * broadcasts, which read the touched row from shared preferences, and from drag and drop in the
 * list. On pause the included order is written back to userSettings, with analytics events for
 * what changed, and then a LEAVE_CUSTOMIZE broadcast is sent.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.DashboardCustomizeAdapter
import com.ixtedor.drabelor.adapters.SettingIconSwitch
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.broadcastCenter.makeDashboardCustomizeFilter
import com.ixtedor.drabelor.databinding.FragmentDashboardCustomizeBinding
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.DashboardType
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.HealthDataTypes
import drabelor.SafeBroadcastReceiver

class DashboardCustomizeFragment : Fragment() {
    private lateinit var binding: FragmentDashboardCustomizeBinding
    private lateinit var actContext: Context
    /**
     * Replaced on every setAdapter call, so the touch callback always notifies whichever adapter
     * is current.
     */
    lateinit var adapter: DashboardCustomizeAdapter
    var editing = false
    val classTag = DashboardCustomizeFragment::class.java.name
    /**
     * Row layout: index 0 is the providers title, 1 the Google Fit switch, 2 the include title,
     * then the N included details, then the do-not-include title at 3+N, then the not-included
     * details. With N=2 the header sits at 5 and not-included rows start at 6.
     */
    val totalList: MutableList<Any> = mutableListOf()
    /**
     * Read from userSettings when the fragment is constructed, and reloaded on reset and on save.
     */
    var includedDashboardDetails = userSettings.dashboardDetails.details
    var notIncludedDashboardDetails =
        userSettings.dashboardDetails.getNotIncludedDetails(includedDashboardDetails)
    /**
     * Kept equal to the do-not-include header index by createLists, so isLongPressDragEnabled can
     * block dragging that header.
     */
    var doNotIncludePosition = 1
    /**
     * Set to true or false when the ixtedorPoints detail is added or removed through a broadcast.
     */
    var ixtedorPointsInInclude = true

    /**
     * Neither edit action carries the row in the intent: both read it from shared preferences, and
     * both act only when that row holds a DashboardDetail.
     */
    private val dashboardCustomizeReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "DASHBOARD_CUSTOMIZE_ADD" -> {
                    // The default 0 is also the index of the providers title, so 0 is treated as
                    // nothing to do.
                    val position = IXTEDORPulse.mSharedPrefs.getInt("DASHBOARD_CUSTOMIZE_POSITION", 0)
                    if (position != 0) {
                        // Titles and the switch row fail the is check below, so broadcasts for
                        // those rows change nothing.
                        val dashboardDetailItem = totalList[position]
                        var dashboardDetail: DashboardDetail? = null
                        if (dashboardDetailItem is DashboardDetail) {
                            dashboardDetail = dashboardDetailItem
                        }
                        if (dashboardDetail != null) {
                            //remove from notIncluded, add to included
                            if (dashboardDetail.type === AndroidDashboardDetailType.ixtedorPoints) {
                                ixtedorPointsInInclude = true
                            }
                            // Removes only the first detail of that type from the not-included
                            // list.
                            notIncludedDashboardDetails = removeDetailByType(
                                notIncludedDashboardDetails,
                                dashboardDetail.type
                            )
                            // Skips the add when the included list already holds an equal detail,
                            // so a repeated broadcast leaves no duplicate.
                            if (!includedDashboardDetails.contains(dashboardDetail)) {
                                includedDashboardDetails.add(dashboardDetail)
                            }
                            createLists()
                            setAdapter(true)
                        }
                    }
                }
                "DASHBOARD_CUSTOMIZE_REMOVE" -> {
                    val position = IXTEDORPulse.mSharedPrefs.getInt("DASHBOARD_CUSTOMIZE_POSITION", 0)
                    if (position != 0) {
                        val dashboardDetailItem = totalList[position]
                        var dashboardDetail: DashboardDetail? = null
                        if (dashboardDetailItem is DashboardDetail) {
                            dashboardDetail = dashboardDetailItem
                        }
                        if (dashboardDetail != null) {
                            //remove from included, add to not included
                            if (dashboardDetail.type === AndroidDashboardDetailType.ixtedorPoints) {
                                ixtedorPointsInInclude = false
                            }
                            includedDashboardDetails = removeDetailByType(
                                includedDashboardDetails,
                                dashboardDetail.type
                            )
                            // Unlike the add branch, duplicates here are found by type, not by
                            // equality.
                            var contains = false
                            for (i in notIncludedDashboardDetails) {
                                if (i.type === dashboardDetail.type) {
                                    contains = true
                                }
                            }
                            if (!contains) notIncludedDashboardDetails.add(dashboardDetail)
                            createLists()
                            setAdapter(true)
                        }
                    }
                }
                "RESET_DASHBOARD_LIST" -> {
                    // Reloads both lists from userSettings, dropping unsaved edits; scroll
                    // position is reset because keepScrollState is false.
                    includedDashboardDetails = userSettings.dashboardDetails.details
                    notIncludedDashboardDetails =
                        userSettings.dashboardDetails.getNotIncludedDetails(includedDashboardDetails)
                    createLists()
                    setAdapter(false)
                }
            }
        }
    }

    /**
     * Fixed cells before the first included detail: providers title, Google Fit switch and include
     * title.
     */
    val cellsAboveInclude = 3

    val permissionsNeeded: MutableList<String> = mutableListOf()
    val dataTypeConstants: MutableList<DataType> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardCustomizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists must exist before the adapter is built, and the binding must exist before the
        // touch helper attaches to its RecyclerView.
        createLists()
        setAdapter(false)
        setRecylerViewItemTouchListener()
    }

    override fun onResume() {
        super.onResume()
        // Registration uses actContext, which onAttach sets earlier in the lifecycle.
        dashboardCustomizeReceiver.register(actContext, makeDashboardCustomizeFilter())
    }

    /** Leaving the screen keeps the edit and has the dashboard reread its details. */
    override fun onPause() {
        // Saving happens before the broadcast, so anything reacting to LEAVE_CUSTOMIZE reads the
        // new details from userSettings.
        saveDashboardDetailSettings()
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("LEAVE_CUSTOMIZE")
        super.onPause()
    }

    override fun onDestroy() {
        dashboardCustomizeReceiver.unregister(actContext)
        super.onDestroy()
    }

    fun setRecylerViewItemTouchListener() {
        // Vertical drags only; swipe directions are 0, so onSwiped has nothing to do.
        val callback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            private var curPos = 0
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                // Rows 0 to 2 are fixed cells; returning false for them means onMoved is never
                // called for such a drag.
                return (viewHolder.adapterPosition > 2)
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                fromPos: Int,
                target: ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                // Positions are read from the holders rather than fromPos and toPos. Two moves
                // match no branch below and leave both lists unchanged: a drop onto the header
                // from the included part, and a move inside the not-included part.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition

                // With B = N+3, the header index, both positions below B is a reorder inside the
                // included part. For example, with N=4 a move from 3 to 5 becomes move(0, 2) on
                // the list, and only the adapter is notified.
                if (from < (includedDashboardDetails.size + cellsAboveInclude) && to < (includedDashboardDetails.size + cellsAboveInclude)) {
                    includedDashboardDetails.move(
                        (from - cellsAboveInclude),
                        (to - cellsAboveInclude)
                    )
                    adapter.notifyItemMoved(from, to)
                } else if (from < (includedDashboardDetails.size + cellsAboveInclude) && to > (includedDashboardDetails.size + cellsAboveInclude)) {
                    //move to "NotIncluded"
                    val detail = includedDashboardDetails[(from - cellsAboveInclude)]
                    // The detail crossed below the header, so it is appended to the end of the
                    // not-included list and all rows are rebuilt, moving the header up one cell.
                    includedDashboardDetails.remove(detail)
                    notIncludedDashboardDetails.add(detail)
                    createLists()
                    setAdapter(true)
                } else if (from >= (includedDashboardDetails.size + cellsAboveInclude + 1) && to <= (includedDashboardDetails.size + cellsAboveInclude)) {
                    //move to "Included"
                    val detail =
                        notIncludedDashboardDetails[(from - ((includedDashboardDetails.size + cellsAboveInclude) + 1))]
                    // The not-included index subtracts B+1. With N=2 and from=7 this gives
                    // notIncludedDashboardDetails[1]. The detail is appended to the end of the
                    // included list, whatever row it was dropped on.
                    includedDashboardDetails.add(detail)
                    notIncludedDashboardDetails.remove(detail)
                    createLists()
                    setAdapter(true)
                }
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: ViewHolder,
                target: ViewHolder
            ): Boolean {
                // Refuses drops onto the three fixed cells at the top.
                return if (target.adapterPosition < 3) false else super.canDropOver(
                    recyclerView, current, target
                )
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            }

            override fun getDragDirs(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ): Int {
                // Records the row under the finger for isLongPressDragEnabled to check.
                curPos = viewHolder.adapterPosition
                return super.getDragDirs(recyclerView, viewHolder)
            }

            override fun isLongPressDragEnabled(): Boolean {
                // Long-press drag is off for cells 0 to 2 and for the do-not-include header, whose
                // position moves as N changes.
                when (curPos) {
                    0 -> {
                        return false
                    }
                    1, 2, doNotIncludePosition -> {
                        return false
                    }
                    else -> {
                        return true
                    }
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.dashboardCustomizeRecycler)
    }

    /**
     * Shifts the items between the two positions by one and puts the item at newPos, the same
     * result as a remove followed by an insert. For example, [a,b,c,d] with move(0, 2) gives
     * [b,c,a,d].
     */
    fun <T> MutableList<T>.move(oldPos: Int, newPos: Int) {
        val item = this[oldPos]
        if (oldPos < newPos) {
            for (i in oldPos until newPos) {
                this[i] = this[i + 1]
            }
        } else {
            for (i in oldPos downTo newPos + 1) {
                this[i] = this[i - 1]
            }
        }
        this[newPos] = item
    }


    fun createLists() {
        // Rebuilt from scratch on each call, so row positions always follow the current list
        // sizes.
        totalList.clear()
        totalList.add(SocialDashboardTitles(actContext.getString(R.string.SettingsProviders)))
        // The switch starts on only when the stored dashboard type equals the Google Fit value.
        totalList.add(
            SettingIconSwitch(
                "googleFit",
                actContext.getString(R.string.GeneralGoogleFit),
                userSettings.dashboardType == DashboardType.googleFit.value
            )
        )
        totalList.add(SocialDashboardTitles(actContext.getString(R.string.MainIncludeTitle)))
        if (includedDashboardDetails.isNotEmpty()) totalList.addAll(includedDashboardDetails)

        // The header index is 3+N, so with four included details it is 7.
        doNotIncludePosition = (cellsAboveInclude + includedDashboardDetails.size)
        totalList.add(SocialDashboardTitles(actContext.getString(R.string.MainDoNotIncludeTitle)))
        if (notIncludedDashboardDetails.isNotEmpty())
            totalList.addAll(notIncludedDashboardDetails)
    }

    fun saveDashboardDetailSettings() {
        motiFitLib.debugLog("saveDashboardDetailSettings()")
        val tempDetailList: MutableList<DashboardDetail> = mutableListOf()
        // Each saved detail takes its position in the included list as its order value, so the
        // drag order is what gets stored.
        includedDashboardDetails.forEachIndexed { index, dashboardDetail ->
            tempDetailList.add(DashboardDetail(index, dashboardDetail.type))
        }

        // Compared with the stored list before it is overwritten, so the analytics report only the
        // details that were added or removed.
        val addedAndRemoved = userSettings.dashboardDetails.getAddedAndRemovedDetails(
            tempDetailList,
            userSettings.dashboardDetails.details
        )

        addedAndRemoved.addedDetails.forEach {
            motiFitLib.analyticsEvent(
                classTag,
                "Dashboard",
                "CUSTOMIZE_ANDROID",
                "ADDED_DETAIL_${it.type.value}",
                1
            )
        }

        addedAndRemoved.removedDetails.forEach {
            motiFitLib.analyticsEvent(
                classTag,
                "Dashboard",
                "CUSTOMIZE_ANDROID",
                "REMOVED_DETAIL_${it.type.value}",
                1
            )
        }

        // After overwriting, both working lists are reloaded from settings, so the not-included
        // list is recomputed from what was saved.
        userSettings.dashboardDetails.details = tempDetailList
        includedDashboardDetails = userSettings.dashboardDetails.details
        notIncludedDashboardDetails =
            userSettings.dashboardDetails.getNotIncludedDetails(includedDashboardDetails)

        motiFitLib.analyticsEvent(
            classTag,
            "Dashboard",
            "CUSTOMIZE_ANDROID",
            "SAVED_CUSTOM_DASHBOARD",
            1
        )

        includedDashboardDetails.forEach {
            motiFitLib.analyticsEvent(
                classTag,
                "Dashboard",
                "CUSTOMIZE_ANDROID",
                "SAVED_DETAIL_${it.type.value}",
                1
            )
        }

        // Permission types are gathered only when the Samsung Health dashboard type is selected.
        if (userSettings.dashboardType == DashboardType.samsungHealth.value) {
            getPermissionsRequired()
        }
    }

    private fun getPermissionsRequired() {
        // Maps each included type to a Fit data type, in included order; types not listed add
        // nothing.
        includedDashboardDetails.forEach {
            when (it.type) {
                AndroidDashboardDetailType.steps -> {
                    dataTypeConstants.add(DataType.TYPE_STEP_COUNT_DELTA)
                }
                AndroidDashboardDetailType.caloriesBurned -> {
                    dataTypeConstants.add(DataType.TYPE_CALORIES_EXPENDED)
                }
                AndroidDashboardDetailType.distance -> {
                    dataTypeConstants.add(DataType.TYPE_DISTANCE_DELTA)
                }
                AndroidDashboardDetailType.bodyWeight -> {
                    dataTypeConstants.add(DataType.TYPE_WEIGHT)
                }
                AndroidDashboardDetailType.bloodPressure -> {
                    dataTypeConstants.add(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                }
                AndroidDashboardDetailType.moveMinutes -> {
                    dataTypeConstants.add(DataType.TYPE_MOVE_MINUTES)
                }
                AndroidDashboardDetailType.heartPoints -> {
                    dataTypeConstants.add(DataType.TYPE_HEART_POINTS)
                }
                else -> {}
            }
        }
    }

    fun setAdapter(keepScrollState: Boolean) {
        // The scroll state is captured before the layout manager is replaced, because a new
        // LinearLayoutManager starts at the top.
        val savedState: Parcelable? =
            binding.dashboardCustomizeRecycler.layoutManager?.onSaveInstanceState()

        adapter = DashboardCustomizeAdapter(totalList, includedDashboardDetails.size)
        binding.dashboardCustomizeRecycler.layoutManager =
            LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        binding.dashboardCustomizeRecycler.adapter = adapter

        // Restored only for edits; the first build and the reset both start at the top.
        if (keepScrollState && savedState != null) {
            (binding.dashboardCustomizeRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(
                savedState
            )
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // createLists, setAdapter and the receiver calls all use actContext, so it must be set
        // here first.
        actContext = context
    }

    private fun removeDetailByType(
        list: MutableList<DashboardDetail>,
        type: AndroidDashboardDetailType
    ): MutableList<DashboardDetail> {
        // Stops after the first match, so the loop never reads past the shortened list; the same
        // list instance is returned.
        for (i in 0 until list.size) {
            if (list[i].type === type) {
                list.removeAt(i)
                break
            }
        }
        return list
    }
}
