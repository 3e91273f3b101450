/*
 * Robolectric tests check what VoiceFeedbackManager and a FirebaseWorkout speak, read through
 * ShadowTextToSpeech, and how the voice-feedback settings screen shows and changes userSettings.
 * Setup installs the app, signs in anonymously, idles the main looper, and turns on phone voice
 * feedback and the duration metric. Each test then sets the membership type, which decides whether
 * anything is spoken at all. The shadow of the most recently created TextToSpeech is taken right
 * after the manager or the workout is made, so that it is the engine they own.
 */
package com.ixtedor.drabelor.devices

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.VoiceFeedbackSettingsRecyclerActivity
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.voiceFeedback.VoiceFeedbackManager
import drabelor.motifitLibShared.MembershipType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.social.cellsOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowTextToSpeech

/** K1/K2: the workout announcements VoiceFeedbackManager speaks, and the voice-feedback settings screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VoiceFeedbackTest {
    /**
     * Lazy, so the app is installed when setup first touches it.
     */
    private val app by lazy { installApp() }

    @Before
    fun install() {
        app
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        // Phone feedback and the duration metric are on for every test, so an announcement has at
        // least the duration to speak.
        userSettings.phoneVoiceFeedbackEnabled = true
        userSettings.voiceMetricsDuration = true
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** A workout of 1 h 2 min 5 s, announced as the workout's voice feedback does. */
    private fun announce(): ShadowTextToSpeech {
        // Making the manager creates a TextToSpeech, so the last instance taken right afterwards
        // is the manager's own.
        val manager = VoiceFeedbackManager()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The engine's initialisation is reported as successful by hand before anything is spoken.
        manager.onInit(TextToSpeech.SUCCESS)
        // 3725 seconds is 3600 + 120 + 5, that is 1 hour, 2 minutes and 5 seconds.
        manager.speakWorkoutInfo(app, FirebaseWorkout().apply { duration = 3725.0 }, true)
        return tts
    }

    @Test
    fun fullMemberHearsTheDurationFirst() {
        userSettings.membership.type = MembershipType.proLifetime
        // Runs of whitespace are collapsed and the ends trimmed, so the check does not depend on
        // how the phrase is spaced.
        assertEquals("1 hour 2 minutes 5 seconds", announce().lastSpokenText?.replace(Regex("\\s+"), " ")?.trim())
    }

    @Test
    fun freeMemberHearsNothing() {
        userSettings.membership.type = MembershipType.free
        // A null last text means the engine was never asked to speak.
        assertNull(announce().lastSpokenText)
    }

    @Test
    fun pauseIsSpokenBeforeAnyIntervalHasRun() {
        userSettings.membership.type = MembershipType.proLifetime
        // initVoiceFeedback creates the workout's TextToSpeech, so it is taken as the last
        // instance just after this line.
        val workout = FirebaseWorkout().apply { initVoiceFeedback() }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        workout.pause()
        assertEquals(app.getString(R.string.SpeakWorkoutPaused), tts.lastSpokenText)
    }

    @Test
    fun paceOfWholeMinutesIsSpoken() {
        userSettings.membership.type = MembershipType.proLifetime
        val manager = VoiceFeedbackManager()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        manager.onInit(TextToSpeech.SUCCESS)
        // 0.3 s per metre is 5:00 per kilometre, announced in kilometres here.
        manager.speakWorkoutInfo(app, FirebaseWorkout().apply { duration = 3725.0; pace = 0.3 }, true)
        // Idles so that utterances posted to the main looper are spoken before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The whole spoken list is searched, because the pace is not the last thing announced.
        assertTrue(tts.spokenTextList.toString(), "Pace 5 minutes" in tts.spokenTextList.map { it.replace(Regex("\\s+"), " ").trim() })
    }

    @Test
    fun elevationIsSpokenInFeetForImperialUnits() {
        userSettings.membership.type = MembershipType.proLifetime
        userSettings.isMetricDistance = false
        userSettings.voiceMetricsElevation = true
        val manager = VoiceFeedbackManager()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        manager.onInit(TextToSpeech.SUCCESS)
        // 100 m is 100 × 3.28084 = 328.084 ft, which is announced rounded to one decimal as 328.1.
        manager.speakWorkoutInfo(app, FirebaseWorkout().apply { duration = 3725.0; altitude = 100.0 }, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tts.spokenTextList.toString(), "Elevation 328.1 Feet" in tts.spokenTextList)
    }

    @Test
    fun settingsScreenSwitchTurnsPhoneFeedbackOff() {
        userSettings.membership.type = MembershipType.proLifetime
        val screen = Robolectric.buildActivity(VoiceFeedbackSettingsRecyclerActivity::class.java, Intent(app, VoiceFeedbackSettingsRecyclerActivity::class.java)).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.voiceFeedbackRecycler)
        // Measured and laid out at 1080 by 1920 pixels so the rows get view holders.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        // Row 1 is "Phone workouts", under the section title; the switch reacts to a user's press.
        val phone = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.userSettingSwitch)
        // The switch starts checked because setup turned phone feedback on.
        assertTrue(phone.isChecked)
        phone.isPressed = true
        phone.performClick()
        // The press must write the new state straight to userSettings.
        assertFalse(userSettings.phoneVoiceFeedbackEnabled)
    }

    @Test
    fun joinedRowLabelsKeepTheirSpacesWhenRedrawn() {
        userSettings.membership.type = MembershipType.proLifetime
        val screen = Robolectric.buildActivity(VoiceFeedbackSettingsRecyclerActivity::class.java, Intent(app, VoiceFeedbackSettingsRecyclerActivity::class.java)).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.voiceFeedbackRecycler)
        // Re-reads the current cells on every call, keeping switch titles and no-icon details that
        // start with "Last" or "Every", in cell order.
        val joined = { cellsOf(rows).mapNotNull { (it as? SettingSwitch)?.title ?: (it as? SettingNoIcon)?.detail }.filter { it.startsWith("Last") || it.startsWith("Every") } }
        assertEquals(listOf("Every 5 Minutes", "Last Mile Pace", "Last Mile Speed"), joined())
        // A settings update rebuilds the rows by another path.
        userSettings.voiceTriggerMinutes = 10
        // The SETTINGS_UPDATED broadcast makes the screen rebuild its rows, and idling lets that
        // rebuild run before they are read again.
        app.sendBroadcast(Intent("SETTINGS_UPDATED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Every 10 Minutes", "Last Mile Pace", "Last Mile Speed"), joined())
    }
}
