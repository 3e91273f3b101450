/*
 * Drives the onboarding details screen under Robolectric. Each test builds the activity and opens
 * the gender, birth date, weight and height cards by their adapter positions. It fills the
 * number-picker dialog each card raises, then taps the next button in the last row. Assertions
 * read the results from the shared userSettings and appSettings objects and from the intents
 * queued on the activity's shadow. Setup replaces userSettings before every test, so its values
 * don't carry over, and turns on metric units, which the kilogram and centimetre picker values
 * depend on.
 */
package com.ixtedor.drabelor.onboarding

import android.os.Looper
import android.widget.Button
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.adapters.OnboardingDetailsInfoCellView
import com.ixtedor.drabelor.adapters.OnboardingDetailsNextView
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.installApp
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A8: the basic-profile step saves the four details, marks onboarding complete and opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class OnboardingDetailsTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        // Idling the main looper lets the work the anonymous sign-in posted there run before the
        // settings object is created.
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh settings object per test, with metric weight and distance, so the pickers take
        // kilograms and centimetres.
        userSettings = FirebaseUserSettings()
        userSettings.isMetric = true
        userSettings.isMetricDistance = true
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** Sets the open picker dialog's pickers (first, second, third) and taps OK. */
    private fun pick(vararg values: Int) {
        // The latest dialog is the one the last moreDetails tap opened. zip stops at the shorter
        // list, so pick(178) sets only the first picker and pick(72, 5) only the first two.
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.firstPicker, R.id.secondPicker, R.id.thirdPicker).zip(values.toList())
            .forEach { (id, v) -> dialog.findViewById<NumberPicker>(id).value = v }
        // Idling after OK lets anything the dialog posted reach the card and the next button
        // before the test reads them.
        dialog.findViewById<Button>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun filledDetailsAreSavedAndLeadToThePaywall() {
        val details = Robolectric.buildActivity(OnboardingDetailsActivity::class.java).setup().get()
        // Onboarding starts incomplete, so the true read after the next tap comes from that tap.
        assertFalse(appSettings.onboardingCompleted)
        val recycler = details.findViewById<RecyclerView>(R.id.detailsRecycler)
        // Both helpers look the holder up again on every call, because a layout pass may rebind or
        // swap holders. The cast throws if the position holds another row type or isn't attached,
        // and the tall screen qualifier is there to keep all six rows on screen.
        fun card(position: Int) = recycler.findViewHolderForAdapterPosition(position) as OnboardingDetailsInfoCellView
        fun next() = (recycler.findViewHolderForAdapterPosition(5) as OnboardingDetailsNextView).btnNext

        card(1).parentLayout.performClick()            // gender: opening the card accepts Male
        card(2).parentLayout.performClick()            // date of birth
        card(2).moreDetailsLayout.performClick()
        // The assertions below show the pickers hold month, day and year: 7, 14, 1988 is saved as
        // LocalDate(1988, 7, 14).
        pick(7, 14, 1988)
        card(3).parentLayout.performClick()            // weight in kg
        card(3).moreDetailsLayout.performClick()
        // 72 and 5 are whole kilograms and tenths, saved as 72.5.
        pick(72, 5)
        // With the height still empty, the next button must stay disabled.
        assertFalse(next().isEnabled)
        card(4).parentLayout.performClick()            // height in cm
        card(4).moreDetailsLayout.performClick()
        // 178 cm is saved in metres, so the check below expects 1.78.
        pick(178)
        // Measuring and laying out again applies pending adapter updates, so the next row is
        // rebound before its enabled state is read.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next().isEnabled)

        next().performClick()
        assertTrue(appSettings.onboardingCompleted)
        assertEquals(LocalDate(1988, 7, 14), userSettings.dob)
        assertEquals(72.5, userSettings.weight.value, 1e-9)
        assertEquals(1.78, userSettings.height.value, 1e-9)
        assertTrue(userSettings.genderIsMale)
        // nextStartedActivity hands out queued intents one at a time, oldest first, and gives null
        // once none are left.
        val billing = shadowOf(details).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component?.className)
        assertEquals("OnboardingDetailsActivity", billing.getStringExtra("PREVIOUS_ACTIVITY"))
    }

    @Test
    fun chosenGenderSurvivesTheCardsBeingDrawnAgain() {
        val details = Robolectric.buildActivity(OnboardingDetailsActivity::class.java).setup().get()
        val recycler = details.findViewById<RecyclerView>(R.id.detailsRecycler)
        fun card(position: Int) = recycler.findViewHolderForAdapterPosition(position) as OnboardingDetailsInfoCellView
        fun next() = (recycler.findViewHolderForAdapterPosition(5) as OnboardingDetailsNextView).btnNext

        // Opening the card first, then tapping the female radio button, replaces the Male that
        // opening the card accepts.
        card(1).parentLayout.performClick()            // gender: female
        card(1).rdoFemale.performClick()
        card(2).parentLayout.performClick()            // date of birth
        card(2).moreDetailsLayout.performClick()
        pick(7, 14, 1988)
        card(3).parentLayout.performClick()            // weight in kg
        card(3).moreDetailsLayout.performClick()
        pick(62, 0)
        card(4).parentLayout.performClick()            // height in cm
        card(4).moreDetailsLayout.performClick()
        pick(165)
        // The cards are drawn again, as on a scroll.
        recycler.adapter!!.notifyDataSetChanged()
        // The new layout rebinds every row after the data-set change. The female choice must
        // survive that rebind and still be saved at the next tap.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next().isEnabled)

        next().performClick()
        assertFalse(userSettings.genderIsMale)
    }

    @Test
    fun completedOnboardingSkipsTheDetailsStep() {
        // Set before the activity is built, so the skip to the paywall happens during setup, with
        // no taps.
        appSettings.onboardingCompleted = true
        val details = Robolectric.buildActivity(OnboardingDetailsActivity::class.java).setup().get()
        val billing = shadowOf(details).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component?.className)
        // false is the fallback, so the assertion fails if the extra is missing.
        assertTrue(billing.getBooleanExtra("isFromOnboarding", false))
    }
}
