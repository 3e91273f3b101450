/*
 * Tests the gym account's sign-in and sign-up, both completed through completeSignInInBrowser,
 * which plays the browser's part in the OAuth redirect. Each test installs the app and resets the
 * MarianaTek test server; teardown logs out. Sign-in checks which screen follows and the Firebase
 * user id. Sign-up fills the form, picks a birth date and the first gym, then checks the profile
 * the server returns. A separate test checks that 29 February of a leap year survives the date
 * picker.
 */
package com.ixtedor.drabelor.classes

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampCreateAccountActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingNotificationPromptActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekUser
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.marianatek.server.MarianaTek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.joda.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** A2, A9 (basecamp): the gym account's sign-in and sign-up run through MarianaTek's OAuth and end signed in to the app. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MarianaTekSignInTest {
    @Before
    fun install() {
        installApp()
        MarianaTek.reset()
    }

    @After
    fun signOut() = logOut()

    @Test
    fun logInSignsTheGymMemberInToTheApp() {
        // A first log-in from onboarding goes on to the notification prompt.
        assertEquals(OnboardingNotificationPromptActivity::class.java.name, logInFromOnboarding()?.component?.className)
        // The Firebase user signed in carries the uid the test server gives the seeded member.
        assertEquals("marianatek-sam-rivera-alpine-gym-example", IXTEDORPulse.mAuth.currentUser?.uid)
    }

    @Test
    fun newGymAccountIsCreatedAtItsHomeGymAndSignedIn() {
        val signUp = Robolectric.buildActivity(BasecampCreateAccountActivity::class.java).setup().get()
        mapOf(R.id.txtFirstName to "Robin", R.id.txtLastName to "Hale", R.id.txtEmail to "robin.hale@mail.example",
            R.id.txtPassword to "switchback-9", R.id.txtPhoneNumber to "303-555-0188").forEach { (id, text) -> signUp.findViewById<EditText>(id).setText(text) }
        signUp.findViewById<View>(R.id.txtDob).performClick()
        // Accepts the date dialog with its default values; the birth date is not what this test
        // checks.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        // Polls pickFirstRow, which reopens the gym picker until the gyms have loaded and then
        // taps the first one.
        idleUntil { pickFirstRow(signUp) }

        signUp.findViewById<View>(R.id.btnCreateAccount).performClick()
        // Creating the account starts AppAuth's sign-in for a result, which
        // completeSignInInBrowser then completes.
        assertTrue(idleUntil(20000) { shadowOf(signUp).peekNextStartedActivityForResult() != null })
        completeSignInInBrowser(signUp)

        assertTrue(idleUntil(20000) { shadowOf(signUp).peekNextStartedActivity() != null })
        // After sign-up the app goes straight to the main screen, not the notification prompt a
        // log-in leads to.
        assertEquals(MainNavigationActivity::class.java.name, shadowOf(signUp).nextStartedActivity.component?.className)
        assertEquals("marianatek-robin-hale-mail-example", IXTEDORPulse.mAuth.currentUser?.uid)
        var profile: MarianaTekUser? = null
        MarianaTekAPIHelper.getUserProfile(signUp) { user, _ -> profile = user }
        assertTrue(idleUntil { profile != null })
        // The home location is Alpine North, the first gym in the picker, so the gym picked at
        // sign-up became the member's home gym.
        assertEquals(listOf("Robin", "Hale", "Alpine North"), profile!!.let { listOf(it.firstName, it.lastName, it.homeLocationName) })
    }

    @Test
    fun birthDateOn29FebruaryOfALeapYearIsKept() {
        val signUp = Robolectric.buildActivity(BasecampCreateAccountActivity::class.java).setup().get()
        signUp.findViewById<View>(R.id.txtDob).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Year, month and day are set in that order. With the year 2000 a leap year, 29 is a valid
        // February day.
        dialog.findViewById<NumberPicker>(R.id.thirdPicker).value = 2000
        dialog.findViewById<NumberPicker>(R.id.firstPicker).value = 2
        dialog.findViewById<NumberPicker>(R.id.secondPicker).value = 29
        dialog.findViewById<View>(R.id.btnOK).performClick()

        // The date reaches userSettings.dob unchanged, not moved to another day.
        assertEquals(LocalDate(2000, 2, 29), userSettings.dob)
    }

    /** Opens the gym picker and taps its first gym once the gyms have come. */
    private fun pickFirstRow(signUp: BasecampCreateAccountActivity): Boolean {
        signUp.findViewById<View>(R.id.txtSelectAGym).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        val rows = dialog.findViewById<RecyclerView>(R.id.dialogRecycler).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // If the gyms have not arrived, the empty dialog is dismissed so the next poll opens a
        // fresh one.
        if (rows.childCount == 0) return false.also { dialog.dismiss() }
        rows.getChildAt(0).findViewById<View>(R.id.headerLayout).performClick()
        return true
    }
}
