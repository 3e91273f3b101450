/*
 * Shows the user's class reservations in two sections, upcoming and past, which are filled in
 * after an asynchronous fetch. onCreate inflates the layout, wires the back arrow, shows loading
 * placeholder rows and installs a process-wide crash logger. When the fetch callback fires, it
 * records the counts and marks loading as done, then updateCellList rebuilds the row list.
 * refreshDisplay then installs a new adapter while keeping the scroll position. getReservations
 * splits the fetched list by class start time against the current time, and onDestroy puts back
 * the earlier default crash handler.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.BasecampReservationsAdapter
import com.ixtedor.drabelor.adapters.LoadingCell
import com.ixtedor.drabelor.adapters.NoResultsFoundCell
import com.ixtedor.drabelor.adapters.ReservationCell
import com.ixtedor.drabelor.adapters.SectionHeaderCell
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekReservation
import com.ixtedor.drabelor.databinding.ActivityBasecampReservationsBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import org.joda.time.DateTime
import kotlin.system.exitProcess

class BasecampReservationsActivity : IxtedorBaseActivity() {
    private var _binding: ActivityBasecampReservationsBinding? = null
    /**
     * Throws if read while _binding is null; it is assigned at the start of onCreate and is not
     * cleared anywhere here.
     */
    private val binding get() = _binding!!
    private val tag = "BasecampReservationsActivity"
    lateinit var mTopToolbar: androidx.appcompat.widget.Toolbar
    /**
     * Holds mixed cell objects for the adapter. updateCellList replaces this reference instead of
     * changing the list in place, so a new adapter has to be built before the rows change.
     */
    private var reservationCells = mutableListOf<Any>()
    private var marianaTekReservations = listOf<MarianaTekReservation>()
    private var reservationsLoaded = false // this variable is set after the webservice call is completed and data is imported
    /**
     * Shown after the section titles; null leaves the title without a number.
     */
    private var upcomingReservationCount : Int? = null
    /**
     * Derived as the server total minus upcoming: a total of 12 with 3 upcoming gives 9, even if
     * fewer past items were actually returned.
     */
    private var pastReservationCount : Int? = null
    /**
     * Both handlers are kept so onDestroy can undo the change to the global default handler.
     */
    private var previousExceptionHandler : Thread.UncaughtExceptionHandler? = null
    private var installedExceptionHandler : Thread.UncaughtExceptionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityBasecampReservationsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        //Navigation
        mTopToolbar = findViewById(R.id.reservationsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            // When this screen is the only one in its task, back opens the main navigation on the
            // social dashboard instead of simply closing the screen.
            if (isTaskRoot) {
                val intent = Intent(this, MainNavigationActivity::class.java)
                intent.putExtra("FRAGMENT", "SOCIAL_DASHBOARD")
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
            finish()
        }

        setCellList()
        setAdapter()

        motiFitLib.debugLog("$tag: onCreate")
        overrideExceptionHandler()
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen",
            "BASECAMP_RESERVATIONS", 1)
    }

    override fun onDestroy() {
        // The identity check restores the previous handler only if ours is still the default, so a
        // handler installed later by other code is not overwritten.
        if (installedExceptionHandler != null && Thread.getDefaultUncaughtExceptionHandler() === installedExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
        }
        installedExceptionHandler = null
        previousExceptionHandler = null
        super.onDestroy()
    }

    private fun setAdapter() {
        // A fresh layout manager is created on every call, which is why refreshDisplay saves and
        // restores its state around this call.
        binding.reservationsRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        // The adapter is given the list object that is current at this moment.
        val reservationAdapter = BasecampReservationsAdapter(reservationCells)
        binding.reservationsRecycler.adapter = reservationAdapter
    }

    private fun overrideExceptionHandler() {
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The lambda captures this local string and oldHandler, not the activity.
        val logTag = tag
        val handler = Thread.UncaughtExceptionHandler { t, e ->
            motiFitLib.debugLog("$logTag: CRASH " + e.message)
            // Crashes are logged and then passed on to the earlier handler; if there was none, the
            // process exits with status 2.
            if (oldHandler != null) {
                oldHandler.uncaughtException(t, e)
            } else {
                exitProcess(2)
            }
        }
        previousExceptionHandler = oldHandler
        installedExceptionHandler = handler
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun setCellList() {
        motiFitLib.debugLog("BasecampReservationsActivity setCellList")
        // Placeholder rows with the same shape as the not-loaded branch of updateCellList.
        reservationCells.add(SectionHeaderCell("", "Upcoming Reservations"))
        reservationCells.add(LoadingCell("", "Loading"))
        reservationCells.add(SectionHeaderCell("", "Past Reservations"))
        reservationCells.add(LoadingCell("", "Loading"))
        setAdapter()

        // An error is only logged and does not stop processing. A null value leaves the list as it
        // was (initially empty), so a failed fetch ends up showing the "not found" rows.
        MarianaTekAPIHelper.getClassReservations(this) { value, totalReservationCount, error ->
            if (error != null) {
                motiFitLib.debugLog("BasecampReservationsActivity getClassReservations: ERROR ${error}")
            }
            if (value != null) {
                marianaTekReservations = value
            }
            upcomingReservationCount = getReservations(ReservationType.upcoming).count()
            // A null total leaves pastReservationCount null, so the past header shows no number.
            pastReservationCount = totalReservationCount?.minus(upcomingReservationCount ?: 0)
            reservationsLoaded = true
            motiFitLib.debugLog("BasecampReservationsActivity value: ${value?.count()} totalReservationCount $totalReservationCount")
            updateCellList()
        }
    }

    private fun updateCellList() {
        val reservationCellList = mutableListOf<Any>()
        if (this.reservationsLoaded) { // Process reservation data
            if (marianaTekReservations.isNotEmpty()) { // Reservations were found
                val upcomingRes = getReservations(ReservationType.upcoming)
                val pastRes = getReservations(ReservationType.past)
                motiFitLib.debugLog("BasecampReservationsActivity upcomingRes.count ${upcomingRes.count()} pastRes.count ${pastRes.count()}")

                if (upcomingRes.isNotEmpty()) { // Found upcoming reservations
                    // When the count is null, the elvis operator inserts an empty string and the
                    // title ends with a trailing space.
                    reservationCellList.add(SectionHeaderCell("", "Upcoming Reservations ${upcomingReservationCount ?: ""}"))
                    for (reservation in upcomingRes) {
                        reservationCellList.add(ReservationCell("reservation", reservation))
                    }
                } else {
                    reservationCellList.add(SectionHeaderCell("", "Upcoming Reservations"))
                    reservationCellList.add(NoResultsFoundCell("noResults",  "No Upcoming Reservations Found"))
                }

                if (pastRes.isNotEmpty()) { // Found past reservations
                    reservationCellList.add(SectionHeaderCell("", "Past Reservations ${pastReservationCount ?: ""}"))
                    for (reservation in pastRes) {
                        reservationCellList.add(ReservationCell("reservation", reservation))
                    }
                } else {
                    reservationCellList.add(SectionHeaderCell("", "Past Reservations"))
                    reservationCellList.add(NoResultsFoundCell("noResults",  "No Past Reservations Found"))
                }
            } else { // No reservations were found
                reservationCellList.add(SectionHeaderCell("", "Upcoming Reservations"))
                reservationCellList.add(NoResultsFoundCell("noResults",  "No Upcoming Reservations Found"))
                reservationCellList.add(SectionHeaderCell("", "Past Reservations"))
                reservationCellList.add(NoResultsFoundCell("noResults",  "No Past Reservations Found"))
            }
        } else { // Reservations are still loading
            reservationCellList.add(SectionHeaderCell("", "Upcoming Reservations"))
            reservationCellList.add(LoadingCell("", "Loading"))
            reservationCellList.add(SectionHeaderCell("", "Past Reservations"))
            reservationCellList.add(LoadingCell("", "Loading"))
        }
        // Swapping the reference is not enough by itself; refreshDisplay builds a new adapter from
        // this list.
        this.reservationCells = reservationCellList
        refreshDisplay()
    }

    private fun refreshDisplay() {
        motiFitLib.debugLog("BasecampReservationsActivity refreshDisplay this.reservationCells.count ${this.reservationCells.count()}")
        // The scroll state is saved before setAdapter replaces the layout manager, then restored
        // into the new one so the list does not jump back to the top.
        val state : Parcelable? = binding.reservationsRecycler.layoutManager?.onSaveInstanceState()
        setAdapter()
        binding.reservationsRecycler.layoutManager?.onRestoreInstanceState(state)
    }

    fun getReservations(reservationType: ReservationType): List<MarianaTekReservation> {
        if (marianaTekReservations.isEmpty()) {
            return listOf()
        }

        // The time is captured once so that every comparison in the filter uses the same instant.
        val dateTimeNow = DateTime.now()
        val returnReservations: List<MarianaTekReservation> = when(reservationType) {
                ReservationType.upcoming -> {
                    marianaTekReservations.filter {
                        // A reservation with no class or no start time falls back to a new
                        // DateTime.now(), which is at or after dateTimeNow. It is therefore
                        // counted as upcoming, or falls into neither list if the milliseconds are
                        // equal.
                        val classStartTime = it.marianaTekClass?.startTime?.toDateTime() ?: DateTime.now()
                        classStartTime > dateTimeNow
                    }
                }
                ReservationType.past -> {
                    marianaTekReservations.filter {
                        val classStartTime = it.marianaTekClass?.startTime?.toDateTime() ?: DateTime.now()
                        // Both comparisons are strict, so a class starting exactly at dateTimeNow
                        // appears in neither list.
                        classStartTime < dateTimeNow
                    }
                }
            }
        motiFitLib.debugLog("getReservations returned ${returnReservations.count()} $reservationType Reservations")
        return returnReservations
    }

    /**
     * The constructor parameter has no val, so the number is not stored as a readable property.
     */
    enum class ReservationType(value: Int) {
        upcoming(0), past(1);
    }
}
