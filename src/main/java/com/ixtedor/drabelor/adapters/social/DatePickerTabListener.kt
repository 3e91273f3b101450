/*
 * Switches a date picker between week, month and year periods when one of its tabs is chosen. Each
 * selection shows one of the three segment layouts with the selected background and hides the
 * other two. It then passes today's date, the stored view holder and the list position to the
 * matching setWeeks, setMonths or setYears method on the leaderboard adapter. Reselecting or
 * leaving a tab changes nothing.
 */
package com.ixtedor.drabelor.adapters.social

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.DatePickerView
import com.google.android.material.tabs.TabLayout
import org.joda.time.LocalDate

/**
 * Takes the adapter for its context and its period setters, and takes the holder and list position
 * only to forward them to those setters.
 */
class DatePickerTabListener(private val weekSelectedLayout: ConstraintLayout, private val dashboardAdapter: SocialDashboardLeaderboardAdapter,
                            private val monthSelectedLayout: ConstraintLayout, private val yearSelectedLayout: ConstraintLayout,
                            private val vh: DatePickerView, private val listPosition: Int) : TabLayout.OnTabSelectedListener {

    /**
     * Tapping the tab that is already selected does nothing, so the period is not reset to today.
     */
    override fun onTabReselected(tabSelected: TabLayout.Tab) {

    }

    override fun onTabUnselected(tabSelected: TabLayout.Tab) {

    }

    override fun onTabSelected(tabSelected: TabLayout.Tab) {
        // Positions map as 0 to week, 1 to month and 2 to year; any other position leaves the view
        // unchanged.
        when(tabSelected.position) {
            0 -> {
                weekSelectedLayout.background = ContextCompat.getDrawable(dashboardAdapter.actContext, R.drawable.selected_datepicker_segment)
                weekSelectedLayout.visibility = View.VISIBLE
                monthSelectedLayout.visibility = View.GONE
                yearSelectedLayout.visibility = View.GONE
                // The range starts again from today's date each time this tab is selected, not
                // from a date chosen earlier.
                dashboardAdapter.setWeeks(LocalDate.now(), vh, listPosition, true)
            }

            1 -> {
                monthSelectedLayout.background = ContextCompat.getDrawable(dashboardAdapter.actContext, R.drawable.selected_datepicker_segment)
                monthSelectedLayout.visibility = View.VISIBLE
                weekSelectedLayout.visibility = View.GONE
                yearSelectedLayout.visibility = View.GONE
                dashboardAdapter.setMonths(LocalDate.now(), vh, listPosition, true)
            }

            2 -> {
                yearSelectedLayout.background = ContextCompat.getDrawable(dashboardAdapter.actContext, R.drawable.selected_datepicker_segment)
                yearSelectedLayout.visibility = View.VISIBLE
                weekSelectedLayout.visibility = View.GONE
                monthSelectedLayout.visibility = View.GONE
                dashboardAdapter.setYears(LocalDate.now(), vh, listPosition, true)
            }
        }
    }
}
