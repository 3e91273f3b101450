package com.ixtedor.drabelor.notifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** L7 (G12): the in-app notifications screen loads the user's alerts from the backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialNotificationsTest {
    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun userWithoutAlertsSeesTheTitleAndANoNotificationsRow() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = Robolectric.buildActivity(SocialNotificationsActivity::class.java).setup().get()
        assertTrue(idleUntil(20000) { screen.findViewById<View>(R.id.progressBackground).visibility == View.GONE })

        val recycler = screen.findViewById<RecyclerView>(R.id.notificationsRecycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2400)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(recycler)
        assertEquals(listOf("Notifications", "No notifications found"), texts.filter { it.isNotEmpty() })
    }
}
