package com.ixtedor.drabelor.dashboard

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.DashboardIxtedorPointsInfoActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.DashboardAdapter
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.cellsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** B1 and B3: the stats tab of MainNavigationActivity and the points goal screen; B2 customizing it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DashboardTest {
    @Before
    fun install() {
        installApp()
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
        appSettings.onboardingCompleted = true
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun statsTabShowsTheUsersDashboardCells() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        idleUntil { main.findNavController(R.id.navHostFragment).currentDestination?.id == R.id.statsTab }
        assertEquals(R.id.statsTab, main.findNavController(R.id.navHostFragment).currentDestination?.id)
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter is DashboardAdapter })
        // The user's detail cells, then the Customize cell.
        assertEquals(userSettings.dashboardDetails.details.size + 1, main.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun pointsGoalStepsByTenAndIsStored() {
        val start = userSettings.ixtedorPointsGoal
        val info = Robolectric.buildActivity(DashboardIxtedorPointsInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.txtPlus).performClick()
        info.findViewById<View>(R.id.txtPlus).performClick()
        info.findViewById<View>(R.id.txtMinus).performClick()
        assertEquals(start + 10, userSettings.ixtedorPointsGoal)
        assertEquals((start + 10).toString(), info.findViewById<TextView>(R.id.txtPointsGoal).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun detailTakenOutWhileCustomizingStaysOutOnLeaving() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val nav = main.findNavController(R.id.navHostFragment)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter is DashboardAdapter })
        val details = userSettings.dashboardDetails.details.map { it.type }
        val dashboard = main.findViewById<RecyclerView>(R.id.recyclerView)
        dashboard.findViewHolderForAdapterPosition(dashboard.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.dashboardCustomizeFragment })

        // Row 3 holds the first included detail; its button takes it out.
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.dashboardCustomizeRecycler)?.findViewHolderForAdapterPosition(3) != null })
        val customize = main.findViewById<RecyclerView>(R.id.dashboardCustomizeRecycler)
        customize.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.imgAdd).performClick()
        assertTrue(idleUntil { (cellsOf(customize)[3] as DashboardDetail).type != details[0] })

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.statsTab })
        assertEquals(details.drop(1), userSettings.dashboardDetails.details.map { it.type })
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == details.size })
    }
}
