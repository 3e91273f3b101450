/*
 * Robolectric tests connect Google Fit and Strava through the third-party settings screen, then
 * check that a recorded workout and the user's body data reach those providers. connect presses
 * Enable and feeds back the sign-in answer built by googleGrants or stravaGrants. The first test
 * then records a heart-rate workout against a bound BLE service and reads it back from both
 * providers, while the second writes steps and a profile weight to Google Fit and reads the stats
 * dashboard. Setup runs signInToRecord, and teardown clears the Google account, Strava's
 * authorization, two workout preferences and the Firebase session, so no connection outlives its
 * test.
 */
package com.ixtedor.drabelor.devices

import android.accounts.Account
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.ProfileSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.bluetooth.BluetoothLeService
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.DashboardType
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.workout.signInToRecord
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import drabelor.motifitLibShared.ThirdPartyApplication
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.json.JSONArray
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * J2: a finished workout goes to each connected provider with auto-upload on, through the sync that
 * follows its save; J4: body data to and from Google Fit for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThirdPartySyncTest {
    /**
     * Lazy, so the app is installed on first use from signInToRecord in setup.
     */
    private val app by lazy { installApp() }

    @Before
    fun install() = signInToRecord(app)

    @After
    fun signOut() {
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(app).zbd() // Google's signed-in account goes with the user
        appSettings.stravaAuthorization = null
        // Removes the last started workout and the current strap address that the workout test
        // stores, so the next test starts without them.
        IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").remove("DEVICE_ADDRESS").commit()
        IXTEDORPulse.mAuth.signOut()
    }

    /** J1's screen for [provider]: Enable, then the answer of the provider's sign-in page to what it was asked. */
    private fun connect(provider: ThirdPartyApplication, signInPage: (Intent) -> Intent) {
        // The PROVIDER extra chooses which provider the screen connects.
        val intent = Intent(app, ThirdPartySettingsActivity::class.java).putExtra("PROVIDER", provider)
        val screen = Robolectric.buildActivity(ThirdPartySettingsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.btnEnable).performClick()
        // Enable starts the sign-in for a result, and that request intent is what the provider's
        // page answers.
        val asked = shadowOf(screen).nextStartedActivityForResult.intent
        // The answer goes back through the activity-result path with RESULT_OK, as a completed
        // sign-in would.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, signInPage(asked))
        // Idles so the screen's handling of the result, such as storing tokens, runs before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Google's sign-in grants the scopes asked for; its hub keeps the account (zbn.zbe is that step in the library). */
    private fun googleGrants(asked: Intent): Intent {
        // The sign-in configuration is stored under "config" inside a bundle that is itself under
        // "config".
        val options = asked.getBundleExtra("config")!!.getParcelable<SignInConfiguration>("config")!!.zba()
        // fromAccountAndScopes takes one scope plus varargs, so the first requested scope is split
        // from the rest; a request with no scopes would throw here.
        val account = GoogleSignInAccount.fromAccountAndScopes(Account("runner@example.com", "com.google"),
            options.scopes.first(), *options.scopes.drop(1).toTypedArray())
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(app).zbe(options, account)
        // The account is returned under "googleSignInAccount", where the result handling reads it.
        return Intent().putExtra("googleSignInAccount", account)
    }

    /** Strava's page, opened in the browser, signs the athlete in and redirects back with a code. */
    private fun stravaGrants(asked: Intent): Intent {
        val request = AuthorizationRequest.jsonDeserialize(asked.getStringExtra("authRequest")!!)
        // Opens the authorization URL built from the request the screen sent.
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the redirect target with its code can be read from the
        // Location header.
        page.instanceFollowRedirects = false
        // The redirect URI is parsed into an AuthorizationResponse for the same request, and
        // toIntent turns it into the result AppAuth expects.
        return AuthorizationResponse.Builder(request).fromUri(Uri.parse(page.getHeaderField("Location"))).build().toIntent()
    }

    @Test
    fun finishedWorkoutIsUploadedToGoogleFitAndStrava() {
        connect(ThirdPartyApplication.googleFit, ::googleGrants)
        connect(ThirdPartyApplication.strava, ::stravaGrants)
        // Strava's code is exchanged for tokens after the result is handled, so the test waits
        // until the stored authorization reports itself as authorized.
        assertTrue("Strava's tokens stored", idleUntil { appSettings.stravaAuthorization?.isAuthorized == true })

        // A phone workout with a saved strap, as C4 records it.
        val bleIntent = Intent(app, BluetoothLeService::class.java)
        // The BLE service is created, and its binder is registered for its intent, so that the
        // workout screen's bindService connects to this instance.
        val ble = Robolectric.buildService(BluetoothLeService::class.java, bleIntent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bleIntent, ComponentName(app, BluetoothLeService::class.java), ble.onBind(bleIntent))
        // Clearing the last started workout makes the screen begin a new Cardio workout, and the
        // strap address makes it record from a sensor.
        IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").putString("ACTIVITY_NAME", "Cardio")
            .putString("WORKOUT_KEY", "wktCardio").putBoolean("IS_CUSTOM", false).putString("DEVICE_ADDRESS", "00:11:22:33:44:55").commit()
        val start = System.currentTimeMillis()
        val screen = Robolectric.buildActivity(ActiveWorkoutActivity::class.java, Intent(app, ActiveWorkoutActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.btnStartPause).performClick()
        // Each pass moves the main looper clock forward 10 seconds and then broadcasts one
        // heart-rate reading, so the workout gets 120 and then 140 bpm, 10 seconds apart.
        for (bpm in listOf(120, 140)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            app.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE").putExtra("com.example.bluetooth.le.EXTRA_DATA", bpm.toString()))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Stopping saves the workout, and the sync that follows the save uploads it to each
        // connected provider.
        screen.findViewById<View>(R.id.btnStop).performClick()

        // Google Fit holds its heart rates ...
        val account = GoogleSignIn.getLastSignedInAccount(app)!!
        // The time range runs from a minute before the start to a minute after now, so it covers
        // every sample of the workout.
        val read = DataReadRequest.Builder().read(DataType.TYPE_HEART_RATE_BPM).setTimeRange(start - 60000, System.currentTimeMillis() + 60000, TimeUnit.MILLISECONDS).build()
        // Each call reads the history again. A bpm value is converted through its text, so a float
        // 120.0 becomes 120.
        fun bpms() = Fitness.getHistoryClient(app, account).readData(read).result.dataSets.flatMap { it.dataPoints }.map { it.getValue(Field.FIELD_BPM).toString().toDouble().toInt() }
        // The upload runs after the save, so the read is repeated with a longer limit until data
        // shows up.
        assertTrue("uploaded to Google Fit", idleUntil(20000) { bpms().isNotEmpty() })
        assertEquals(listOf(120, 140), bpms())
        // ... in a session named as the app shows the workout ...
        assertEquals(listOf("Cardio"), FitnessStore.readSessions(account, start - 60000, System.currentTimeMillis() + 60000).map { it.name })
        // ... and Strava lists it as the athlete's activity.
        fun activities(): JSONArray {
            // Lists the athlete's activities from Strava's API, using the stored access token as a
            // bearer token.
            val list = URL("https://www.strava.com/api/v3/athlete/activities").openConnection() as HttpURLConnection
            list.setRequestProperty("Authorization", "Bearer " + appSettings.stravaAuthorization!!.accessToken)
            return JSONArray(list.inputStream.reader().readText())
        }
        assertTrue("uploaded to Strava", idleUntil(20000) { activities().length() > 0 })
        // The first listed activity has to carry the workout's activity name.
        assertEquals("Cardio", activities().getJSONObject(0).getString("name"))
    }

    /**
     * Collects TextView texts depth first in child order; views without text add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** J4: on the Google Fit dashboard, the day's steps come from Google Fit, and a weight entered in the profile goes to Google Fit. */
    @Test
    fun googleFitDashboardShowsItsStepsAndTheWeightEnteredInTheProfile() {
        connect(ThirdPartyApplication.googleFit, ::googleGrants)
        // The dashboard is switched to Google Fit, with a steps cell at position 0 and a
        // body-weight cell at position 1.
        userSettings.dashboardType = DashboardType.googleFit.value
        userSettings.dashboardDetails.details = mutableListOf(DashboardDetail(0, AndroidDashboardDetailType.steps), DashboardDetail(1, AndroidDashboardDetailType.bodyWeight))
        // The phone's step counter wrote to Google Fit a moment ago.
        val account = GoogleSignIn.getLastSignedInAccount(app)!!
        // A raw step-delta source from another package stands in for the phone's step counter.
        val counter = DataSource.Builder().setAppPackageName("com.example.steps").setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build()
        val now = System.currentTimeMillis()
        // One point of 4200 steps covers the interval from two seconds ago to one second ago, so
        // it falls inside the reads that follow.
        Fitness.getHistoryClient(app, account).insertData(DataSet.builder(counter)
            .add(DataPoint.builder(counter).setTimeInterval(now - 2000, now - 1000, TimeUnit.MILLISECONDS).setField(Field.FIELD_STEPS, 4200f).build()).build())

        // 72.5 kg entered on the profile screen.
        userSettings.isMetric = true
        val profile = Robolectric.buildActivity(ProfileSettingsRecyclerActivity::class.java).setup().get()
        val rows = profile.findViewById<RecyclerView>(R.id.profileSettingsRecycler)
        // Measured and laid out at 1080 by 4000 pixels, so the list binds its rows and they can be
        // searched as children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        // The weight row is found by its label text and not by position.
        val weightRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first { app.getString(R.string.SocialWeight) in texts(it) }
        weightRow.findViewById<View>(R.id.headerLayout).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The first picker takes the whole number and the second the tenths, so 72 and 5 enter
        // 72.5 kg.
        picker.findViewById<NumberPicker>(R.id.firstPicker).value = 72
        picker.findViewById<NumberPicker>(R.id.secondPicker).value = 5
        picker.findViewById<Button>(R.id.btnOK).performClick()
        // The weight has to have been written to Google Fit when OK was pressed, as a single 72.5
        // point.
        val weights = DataReadRequest.Builder().read(DataType.TYPE_WEIGHT).setTimeRange(now - 60000, System.currentTimeMillis() + 60000, TimeUnit.MILLISECONDS).build()
        assertEquals(listOf(72.5), Fitness.getHistoryClient(app, account).readData(weights).result.dataSets
            .flatMap { it.dataPoints }.map { it.getValue(Field.FIELD_WEIGHT).toString().toDouble() })

        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        // Selecting the stats tab shows the dashboard, whose list gets its adapter later, so the
        // test waits for it.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null })
        val cells = main.findViewById<RecyclerView>(R.id.recyclerView)
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 1080, 4000)
        // Idles so the cells' reads from Google Fit can fill in before the texts are taken.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(cells)
        // The steps cell shows the float form of the 4200 steps, hence "4200.0".
        assertTrue(shown.toString(), "4200.0" in shown && "72.5" in shown)
    }
}
