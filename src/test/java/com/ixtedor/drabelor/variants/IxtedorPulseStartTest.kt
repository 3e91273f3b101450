/*
 * Checks that the main screen of the default ixtedorPulse program, run under the plain Robolectric
 * runner, shows its four bottom tabs in order.
 */
package com.ixtedor.drabelor.variants

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.installApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The ixtedorPulse program's bottom navigation (its start: SplashRoutingTest). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IxtedorPulseStartTest {
    @Test
    fun bottomNavigationShowsIxtedorPulsesTabs() {
        installApp()
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Stats sits second here, where the basecamp program shows class booking.
        assertEquals(listOf(R.id.workoutsTab, R.id.statsTab, R.id.communityTab, R.id.moreTab), tabIds(tabs))
    }
}
