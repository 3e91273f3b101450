/*
 * Shows the signed-in user's active memberships and credits as one sectioned list. setCellList
 * first shows a header and a loading row for each section, then starts two independent requests.
 * Each callback stores its results and sets its loaded flag, and updateCellList rebuilds the whole
 * list from both flags. refreshDisplay then attaches a fresh adapter while keeping the scroll
 * position. onCreate also installs a process-wide crash handler that logs and then passes on to
 * the previous one; onDestroy removes it only if it is still the one installed.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.BasecampMembershipDetailsAdapter
import com.ixtedor.drabelor.adapters.LoadingCell
import com.ixtedor.drabelor.adapters.NoResultsFoundCell
import com.ixtedor.drabelor.adapters.SectionHeaderCell
import com.ixtedor.drabelor.adapters.ValidCreditCell
import com.ixtedor.drabelor.adapters.ValidMembershipCell
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekCredit
import com.ixtedor.drabelor.basecamp.MarianaTekMembership
import com.ixtedor.drabelor.databinding.ActivityBasecampMembershipDetailsBinding
import com.ixtedor.drabelor.firebase.motiFitLib

class BasecampMembershipDetailsActivity : IxtedorBaseActivity() {

    private val tag = "BasecampMembershipDetailsActivity"
    lateinit var mTopToolbar: Toolbar
    private var _binding: ActivityBasecampMembershipDetailsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreate inflates the layout.
     */
    private val binding get() = _binding!!
    /**
     * updateCellList assigns a new list here instead of changing this one, so an adapter built
     * earlier still holds the old list; that is why refreshDisplay builds a new adapter.
     */
    private var membershipCells: MutableList<Any> = mutableListOf()
    /**
     * Both flags are set even when a request fails. A section shows loading rows until its flag is
     * true, then either its results or a "no results" row.
     */
    private var membershipsLoaded = false
    private var creditsLoaded = false
    private var validCredits: List<MarianaTekCredit> = listOf()
    private var validMemberships: List<MarianaTekMembership> = listOf()
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Kept so onDestroy can tell by identity whether the global handler is still this activity's.
     */
    private var installedExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityBasecampMembershipDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mTopToolbar = findViewById(R.id.membershipDetailsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener(View.OnClickListener {
            // When nothing lies beneath this activity in the task, finishing alone would leave the
            // app. The main navigation screen is opened on the social dashboard first.
            if (isTaskRoot) {
                val intent = Intent(this@BasecampMembershipDetailsActivity, MainNavigationActivity::class.java)
                intent.putExtra("FRAGMENT", "SOCIAL_DASHBOARD")
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent)
            }
            finish()
        })
        setCellList()
        setAdapter()

        motiFitLib.debugLog("$tag: onCreate")
        overrideExceptionHandler()
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "BASECAMP_MEMBERSHIP_DETAILS", 1)
    }

    private fun setAdapter() {
        motiFitLib.debugLog("BasecampMembershipDetailsActivity setAdapter membershipCells ${membershipCells.size}")
        binding.membershipDetailsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val membershipAdapter = BasecampMembershipDetailsAdapter(membershipCells)

        binding.membershipDetailsRecycler.adapter = membershipAdapter
    }

    private fun overrideExceptionHandler() {
        // Captured by the lambda, so a crash is passed to the handler that was current when this
        // one was installed, not to whatever is current later.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val logTag = tag
        previousExceptionHandler = defaultUncaughtExceptionHandler

        val handler = Thread.UncaughtExceptionHandler { t, e ->
            motiFitLib.debugLog("$logTag: CRASH ${e.message}")
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler?.uncaughtException(t, e)
            } else {
                // Without an earlier handler the process ends here with status 2 after logging.
                System.exit(2);
            }
        }
        installedExceptionHandler = handler
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    override fun onDestroy() {
        // Restores the earlier handler only if no other code has replaced ours since; otherwise a
        // later handler would be removed.
        if (Thread.getDefaultUncaughtExceptionHandler() === installedExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
        }
        installedExceptionHandler = null
        previousExceptionHandler = null
        super.onDestroy()
    }

    private fun setCellList() {
        motiFitLib.debugLog("BasecampMembershipDetailsActivity setCellList")
        // The initial four cells follow the same order as updateCellList: header, loading, header,
        // loading.
        membershipCells.add(SectionHeaderCell("", "Active Membership"))
        membershipCells.add(LoadingCell("", "Loading"))
        membershipCells.add(SectionHeaderCell("", "Active Credits"))
        membershipCells.add(LoadingCell("", "Loading"))
        setAdapter()

        // The two requests may finish in either order. Each callback redraws with whatever the
        // other has loaded so far. On error with null values the stored list stays empty, so the
        // section shows its "not found" row.
        MarianaTekAPIHelper.getValidUserMemberships(this) { values, error ->
            if (error != null) {
                motiFitLib.debugLog("BasecampMembershipDetailsActivity getUserMemberships: ERROR $error")
            }
            values?.let {
                validMemberships = it
            }
            membershipsLoaded = true
            updateCellList()
            motiFitLib.debugLog("BasecampMembershipDetailsActivity getUserMemberships value: ${values?.size}")
        }
        MarianaTekAPIHelper.getValidUserCredits(this) { values, error ->
            if (error != null) {
                motiFitLib.debugLog("BasecampMembershipDetailsActivity getValidUserCredits: ERROR $error")
            }
            values?.let {
                validCredits = it
            }
            creditsLoaded = true
            updateCellList()
            motiFitLib.debugLog("BasecampMembershipDetailsActivity getValidUserCredits value: ${values?.size}")
        }
    }

    /**
     * Builds the list again from scratch each time. For example, with two memberships loaded and
     * credits still pending it gives header, two membership cells, header and loading: five cells.
     */
    private fun updateCellList() {
        var validMembershipCells: List<Any> = listOf()
        validMembershipCells += SectionHeaderCell("", "Active Membership")
        if (membershipsLoaded) {
            if (validMemberships.isNotEmpty()) {
                validMemberships.forEach { membership ->
                    validMembershipCells += ValidMembershipCell("membership", membership)
                }
            } else {
                validMembershipCells += NoResultsFoundCell("noResults", "No Active Memberships Found")
            }
        } else {
            validMembershipCells += LoadingCell("", "Loading")
        }
        validMembershipCells += SectionHeaderCell("", "Active Credits")
        if (creditsLoaded) {
            if (validCredits.isNotEmpty()) {
                validCredits.forEach { credit ->
                    validMembershipCells += ValidCreditCell("membership", credit)
                }
            } else {
                validMembershipCells += NoResultsFoundCell("noResults", "No Active Credits Found")
            }
        } else {
            validMembershipCells += LoadingCell("", "Loading")
        }
        motiFitLib.debugLog("BasecampMembershipDetailsActivity updateCellList.count ${validMembershipCells.size}")
        // Only the reference changes; the cells reach the screen through the new adapter that
        // refreshDisplay creates.
        membershipCells = validMembershipCells.toMutableList()
        refreshDisplay()
    }

    private fun refreshDisplay() {
        motiFitLib.debugLog("BasecampMembershipDetailsActivity refreshDisplay()")
        // Keep the scroll position across the adapter reset
        val state = binding.membershipDetailsRecycler.layoutManager?.onSaveInstanceState()
        setAdapter()
        binding.membershipDetailsRecycler.layoutManager?.onRestoreInstanceState(state)
    }

}
