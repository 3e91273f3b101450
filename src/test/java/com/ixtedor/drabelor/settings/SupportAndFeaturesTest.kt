package com.ixtedor.drabelor.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.FeaturesActivity
import com.ixtedor.drabelor.activities.ZendeskSubmitTicketActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** E6 the support request by email and E9 the membership features list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h3000dp")
class SupportAndFeaturesTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        userSettings = FirebaseUserSettings()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun supportRequestNeedsADescriptionAndMailsItWithUidAndMembership() {
        val ticket = Robolectric.buildActivity(ZendeskSubmitTicketActivity::class.java).setup().get()
        ticket.findViewById<View>(R.id.txtSubmit).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(ticket.getString(R.string.SettingsDescriptionMustNotBeEmpty)))
        assertNull(shadowOf(ticket).nextStartedActivity)

        ticket.findViewById<EditText>(R.id.txtDescription).setText("The strap drops out")
        ticket.findViewById<View>(R.id.txtSubmit).performClick()
        val chooser = shadowOf(ticket).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.contains(IXTEDORPulse.mAuth.uid!!))
        assertTrue(body.contains("Membership: type: trial"))
        assertTrue(body.contains("The strap drops out"))
        assertEquals("message/rfc822", email.type)
    }

    @Test
    fun featuresListShowsTheProFeatures() {
        val features = Robolectric.buildActivity(FeaturesActivity::class.java).setup().get()
        val list = features.findViewById<RecyclerView>(R.id.featuresRecyclerView)
        assertEquals(6, list.adapter!!.itemCount)
        assertTrue(texts(list).contains(features.getString(R.string.MembershipHeartRateZoneTraining)))
    }
}
