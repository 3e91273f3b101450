package com.ixtedor.drabelor.history

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.fragments.WorkoutsTabFragment
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.WorkoutState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** D7, M1, M2, M6: the view's export dialog (Main toolbar "Export") and share button; M4 the Workouts tab's import of a MotiFIT CSV file. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkoutExportTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    private fun signIn() {
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
        appSettings.onboardingCompleted = true
    }

    /** The bundled sample run saved as a completed phone workout of the user's own. */
    private fun savedWorkoutKey(name: String): String {
        FirebaseWorkout(true).apply {
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
        }.save("test", false)
        idleUntil { firebaseServer.workouts.any { it.name == name } }
        return firebaseServer.workouts.first { it.name == name }.key!!
    }

    /** Main opened from a "workout synced" notification, which shows that workout. */
    private fun viewOf(key: String): MainNavigationActivity {
        val intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java).putExtra("WatchFirebaseId", key)
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, intent).setup().get()
        assertEquals(R.id.viewWorkoutFragment, main.findNavController(R.id.navHostFragment).currentDestination?.id)
        return main
    }

    private fun layOut(recycler: RecyclerView) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 8000)
    }

    /** Taps Export, then the export option at [position] in the dialog; returns the chooser's email. */
    private fun export(main: MainNavigationActivity, position: Int): Intent {
        main.findViewById<View>(R.id.txtExport).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val recycler = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogRecycler)
        layOut(recycler)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.headerLayout).performClick()
        var started: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        return started!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun attachment(email: Intent): String {
        val uri = email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        return IXTEDORPulse.context.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
    }

    @Test
    fun csvExportMailsOneRowPerLocationSample() {
        signIn()
        val main = viewOf(savedWorkoutKey("Csv run"))
        val workout = firebaseServer.selectedWorkout!!
        // Samsung Health, Google Fit, Strava, then CSV and GPX by email.
        val email = export(main, 3)
        assertEquals("message/rfc822", email.type)
        val lines = attachment(email).trimEnd().lines()
        assertTrue(lines[0].startsWith("Time, Heartrate (BPM), Cumulative Distance (m)"))
        assertEquals(workout.locations.size, lines.size - 1)
    }

    @Test
    fun gpxExportMailsTrackPointsWithHeartRates() {
        signIn()
        val main = viewOf(savedWorkoutKey("Gpx run"))
        val gpx = attachment(export(main, 4))
        assertTrue(gpx.contains("<name>Gpx run</name>"))
        assertEquals(firebaseServer.selectedWorkout!!.locations.size, Regex("<trkpt ").findAll(gpx).count())
        assertTrue(gpx.contains("<gpxtpx:hr>"))
    }

    @Test
    fun shareSendsAScreenshotOfTheView() {
        signIn()
        val main = viewOf(savedWorkoutKey("Shared run"))
        // A share app is installed; a new user is on the local trial, which has full access.
        val shareApp = ComponentName("com.example.share", "com.example.share.Send")
        shadowOf(IXTEDORPulse.context.packageManager).apply {
            addActivityIfNotPresent(shareApp)
            addIntentFilterForActivity(shareApp, IntentFilter(Intent.ACTION_SEND, "image/png").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        main.findViewById<View>(R.id.btnShareUpgrade).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        val png = IXTEDORPulse.context.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.readBytes()
        assertEquals("PNG", String(png, 1, 3))
    }

    /**
     * M4: once the file-read permission is granted to the Workouts tab (request 1), the MotiFIT
     * export in Downloads is read and each of its workouts saved to the user's history.
     */
    @Test
    fun motiFitCsvInDownloadsIsImportedFromTheWorkoutsTab() {
        signIn()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // date, seconds, type, avg and max HR, calories, monitor, notes, age, weight, metric, then one HR a second
        File(downloads, "MotifitWorkouts.csv").writeText("Date,Duration,Type,AvgRate,MaxRate,Calories,Monitor,Notes,Age,Weight,Metric,Samples\n" +
            "2019-03-04 07:30:00 +0000,4,RUNNING,131.5,140,40,Strap,Morning,35,80,true,120,130,140,136,0\n" +
            "2019-03-05 18:00:00 +0000,3,CYCLING,110.0,115,30,Strap,Evening,35,80,true,105,110,115,0\n")
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments
            .first { it is WorkoutsTabFragment }
        tab.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(idleUntil { firebaseServer.workouts.size == 2 })
        val imported = firebaseServer.workouts.sortedBy { it.startTime }
        assertEquals(listOf("RUNNING", "CYCLING"), imported.map { it.name })
        assertEquals(listOf("wktRunning", "wktCycling"), imported.map { it.type.key })
        assertEquals(listOf(4.0, 3.0), imported.map { it.duration })
        assertEquals(1551684600000L, imported[0].startTime.time)
        // one second per heart-rate sample after the start
        assertEquals(1551684604000L, imported[0].endTime.time)
    }
}
