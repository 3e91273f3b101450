/*
 * Records workouts on ActiveWorkoutActivity under Robolectric, with the heart-rate strap faked by
 * broadcasts instead of a Bluetooth link. Before each test, a pro user is signed in with the
 * needed permissions and a BluetoothLeService built by Robolectric is bound. The workout screen is
 * built lazily on first use, so anything a test sets before that, such as a streamed workout or a
 * display setting, is in place when the screen is created. Time moves only through the main
 * looper's simulated clock, which drives sample timing and the sensor-lost timer. @After clears
 * the streamed workout, the service reference and the saved preferences so the tests stay
 * independent.
 */
package com.ixtedor.drabelor.workout

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.app.Notification
import android.app.NotificationManager
import com.github.mikephil.charting.charts.LineChart
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.CustomDetailSelectActivity
import com.ixtedor.drabelor.activities.DashboardIxtedorPointsInfoActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activeWorkoutFragments.LineChartFragment
import com.ixtedor.drabelor.bluetooth.BluetoothLeService
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.roomDaoHelper
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.CustomDetails
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.MetricType
import drabelor.motifitLibShared.WorkoutState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** A signed-in pro user who can record on the phone: the permissions an install grants, what the sign-in screens run after a sign-in, no countdown. */
fun signInToRecord(app: Application) {
    // Granted up front so the screen finds Bluetooth, location and notification access without any
    // prompt.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    IXTEDORPulse.mAuth.signInAnonymously()
    // Idling lets the anonymous sign-in complete before the Firebase classes are set up for that
    // user.
    shadowOf(Looper.getMainLooper()).idle()
    var initialized = false
    authenticationHelper.initializeFirebaseClasses("test") { initialized = true }
    idleUntil { initialized }
    userSettings.membership.type = MembershipType.proLifetime
    appSettings.onboardingCompleted = true
    // With no countdown, a Start tap puts the workout in progress at once, which the tests assert
    // right after the tap.
    userSettings.preWorkoutCountdown = false
}

/** The bound BLE service, as the system hands it to ActiveWorkoutActivity's connection, and what the list tap (C1) saves before it starts a cardio workout with the saved strap. */
fun cardioWithSavedStrap(app: Application) {
    val bleIntent = Intent(app, BluetoothLeService::class.java)
    // The service is created by Robolectric, and its onBind binder is registered so that a
    // bindService with this intent gets it back.
    val ble = Robolectric.buildService(BluetoothLeService::class.java, bleIntent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bleIntent, ComponentName(app, BluetoothLeService::class.java), ble.onBind(bleIntent))
    // LAST_STARTED_WORKOUT is removed so the value read after Start is the one this run wrote. The
    // other keys describe a non-custom Cardio workout with the strap's address.
    IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").putString("ACTIVITY_NAME", "Cardio")
        .putString("WORKOUT_KEY", "wktCardio").putBoolean("IS_CUSTOM", false)
        .putString("DEVICE_ADDRESS", "00:11:22:33:44:55").commit()
}

/** C4: recording a workout on the phone with a saved BLE heart-rate strap, from start to the saved record. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActiveWorkoutRecordingTest {
    private val app by lazy { installApp() }
    private val controller: ActivityController<ActiveWorkoutActivity> by lazy {
        val intent = Intent(app, ActiveWorkoutActivity::class.java).putExtra("WORKOUT_TYPE", "wktCardio")
        Robolectric.buildActivity(ActiveWorkoutActivity::class.java, intent).setup()
    }

    @Before
    fun install() {
        signInToRecord(app)
        cardioWithSavedStrap(app)
    }

    @After
    fun signOut() {
        // Each of these is static or persisted, so it would carry into the next test if left in
        // place.
        firebaseServer.streamingWorkout = null
        IXTEDORPulse.mBluetoothLeService = null
        IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").remove("DEVICE_ADDRESS").commit()
        IXTEDORPulse.mAuth.signOut()
    }

    private fun heartRate(bpm: Int) {
        // Sends the reading the way the service's data broadcast carries it, with the bpm as a
        // string extra, then idles so the screen's receiver handles it.
        app.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE").putExtra("com.example.bluetooth.le.EXTRA_DATA", bpm.toString()))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(id: Int) {
        controller.get().findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Room refuses the main thread, as on a device. */
    private fun <T> offMain(read: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps any exception thrown on the worker thread, and getOrThrow rethrows it
        // here after join.
        Thread { result = runCatching(read) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * Runs every main-looper task that falls due within that much simulated time.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun startPauseResumeStopSavesToRoomAndTheDatabase() {
        val activity = controller.get()
        assertEquals("the button has its word before the start", app.getString(R.string.GeneralStartButton),
            activity.findViewById<TextView>(R.id.btnStartPause).text.toString())
        tap(R.id.btnStartPause)
        val workout = ActiveWorkoutActivity.workout
        assertEquals(WorkoutState.inProgress, workout.state)
        assertNotNull(IXTEDORPulse.mBluetoothLeService)
        // The saved strap gets its connect once the service is bound.
        val strap = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // The strap at the saved address should have exactly one GATT connection after Start.
        assertEquals(1, shadowOf(strap).bluetoothGatts.size)
        val roomId = IXTEDORPulse.mSharedPrefs.getString("LAST_STARTED_WORKOUT", null)
        assertEquals(workout.roomId, roomId)

        // The readings 120 and 140, ten simulated seconds apart, give two samples with a maximum
        // of 140.
        advance(10); heartRate(120)
        advance(10); heartRate(140)
        assertEquals(2, workout.heartRates.size)
        assertEquals(140, workout.maxHeartRate)
        // another screen opening and closing leaves the recording running
        Robolectric.buildActivity(DashboardIxtedorPointsInfoActivity::class.java).setup().pause().stop().destroy()
        // Waits out the timeout for any change of state, then the next line asserts that none
        // happened.
        idleUntil(1000) { workout.state != WorkoutState.inProgress }
        assertEquals(WorkoutState.inProgress, workout.state)

        tap(R.id.btnStartPause)
        assertEquals(WorkoutState.paused, workout.state)
        heartRate(180)
        assertEquals("samples are ignored while paused", 2, workout.heartRates.size)
        tap(R.id.btnStartPause)
        assertEquals(WorkoutState.inProgress, workout.state)
        // After resuming, 120, 140 and 130 make three samples; the 180 sent while paused is not
        // counted.
        advance(10); heartRate(130)
        assertEquals(3, workout.heartRates.size)

        tap(R.id.btnStop)
        assertEquals(WorkoutState.completed, workout.state)
        // Stop opens the main screen and finishes the workout screen.
        assertEquals(MainNavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)

        val uid = IXTEDORPulse.mAuth.currentUser!!.uid
        var saved: DataSnapshot? = null
        // Reads workouts/<uid>/<workout key> back once, so the check covers what reached the
        // database.
        IXTEDORPulse.mDatabase.reference.child("workouts").child(uid).child(workout.ref!!.key!!).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { saved = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        assertTrue(idleUntil { saved != null })
        assertEquals("Cardio", saved!!.child("name").getValue())
        // The Room check runs off the main thread on each idleUntil poll, until the row for this
        // workout's room id exists.
        assertTrue(idleUntil { offMain { roomDaoHelper.checkWorkoutExists(roomId!!) } })
    }

    /** C4: the live heart-rate chart plots each strap reading once, at the point after the one before. */
    @Test
    fun heartRateChartPlotsEachReadingAtTheNextPoint() {
        tap(R.id.btnStartPause)
        // The readings come ten seconds apart, yet they are plotted at x 0, 1 and 2, because the x
        // value counts readings, not time.
        listOf(120, 130, 140).forEach { advance(10); heartRate(it) }
        val page = controller.get().supportFragmentManager.fragments.first { it is LineChartFragment }
        val line = page.requireView().findViewById<LineChart>(R.id.lineChart).data.dataSets[0]
        assertEquals(listOf(0f to 120f, 1f to 130f, 2f to 140f), line.values.map { it.x to it.y })
    }

    /** What the system does with a tap on the screen's notification, as the manifest tells it: a running single-task screen gets the intent back, otherwise a new screen opens. */
    private fun openFromNotification(tapIntent: Intent): ActiveWorkoutActivity =
        if (app.packageManager.getActivityInfo(tapIntent.component!!, 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE)
            Robolectric.buildActivity(ActiveWorkoutActivity::class.java, tapIntent).setup().get()
        else controller.restart().newIntent(tapIntent).resume().get()

    /** C4: the ongoing workout notification brings back the running screen, so each strap reading is stored once. */
    @Test
    fun notificationTapReturnsToTheRunningWorkoutScreen() {
        // Granted only in this test, which is the one that reads the service's foreground
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE)
        tap(R.id.btnStartPause)
        val workout = ActiveWorkoutActivity.workout
        advance(8)
        // Pausing and stopping the screen is the user leaving it while the workout runs.
        controller.pause().stop()
        val notification = shadowOf(IXTEDORPulse.mBluetoothLeService!!).lastForegroundNotification
        // The tap intent is the one saved in the notification's content PendingIntent.
        val screen = openFromNotification(shadowOf(notification.contentIntent).savedIntent)
        assertTrue("one workout screen", screen === controller.get())
        listOf(150, 160, 170).forEach { advance(5); heartRate(it) }
        // Exactly these three values, so each reading was stored once and not once per screen.
        assertEquals(listOf(150, 160, 170), ActiveWorkoutActivity.workout.heartRates.map { it.value })
        assertTrue(ActiveWorkoutActivity.workout === workout)
    }

    /** C9: the sensor-lost alert on the "Sensor" channel, only after a minute without a reconnect. */
    @Test
    fun lostSensorIsReportedAfterAMinuteWithoutReconnecting() {
        tap(R.id.btnStartPause)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        app.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"))
        // At 59 s after the disconnect nothing is shown; 2 s later, at 61 s, exactly one alert is.
        advance(59)
        assertEquals(0, notifications.allNotifications.size)
        advance(2)
        val alert = notifications.allNotifications.single()
        assertEquals("Sensor", alert.channelId)
        assertEquals(app.getString(R.string.WorkoutSensorDisconnected), alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** C9: a reconnect within the minute cancels the alert. */
    @Test
    fun reconnectWithinTheMinuteRaisesNoAlert() {
        tap(R.id.btnStartPause)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        app.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"))
        advance(30)
        // The reconnect comes 30 s in, and 40 s more brings the total to 70 s, past the minute,
        // with no alert.
        app.sendBroadcast(Intent("com.examples.bluetooth.le.ACTION_GATT_CONNECTED"))
        advance(40)
        assertEquals(0, notifications.allNotifications.size)
    }

    /** C8: a workout streamed from the watch is shown with the controls locked; watch heart rates feed it. */
    @Test
    fun watchStreamedWorkoutShowsWatchHeartRatesAndClosesWhenTheWatchFinishes() {
        val streamed = FirebaseWorkout().apply { state = WorkoutState.inProgress; duration = 120.0 }
        // Set before the screen's first use, so the screen takes this streamed workout instead of
        // starting its own.
        firebaseServer.streamingWorkout = streamed
        val activity = controller.get()
        assertTrue(ActiveWorkoutActivity.workout === streamed)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtUnlock).visibility)
        // The controls are locked: the unlock label shows and Start/Pause is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btnStartPause).visibility)

        app.sendBroadcast(Intent("WATCH_HEART_RATE").putExtra("HEART_RATE", 150))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(150, streamed.heartRates.last().value)

        // The watch ending the stream should close the screen and return to the main screen.
        app.sendBroadcast(Intent("STREAMING_WORKOUT_FINISHED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainNavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** C6: the in-workout settings popup's clock switch shows the clock time on the workout screen. */
    @Test
    fun clockTimeSwitchInTheWorkoutSettingsShowsTheClock() {
        // Set before the screen is built, so the screen starts with the clock hidden.
        userSettings.clockTimeDisplayed = false
        val activity = controller.get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtClockTime).visibility)
        tap(R.id.imgSettings)
        val popup = shadowOf(app).latestPopupWindow.contentView
        val rows = popup.findViewById<RecyclerView>(R.id.activeSettingsRecycler)
        // The popup's RecyclerView is measured and laid out by hand. A RecyclerView creates row
        // holders only during layout, so the lookup below would find none without this step.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        // Row 1 is "clockTime" (after music controls).
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchCompat>(R.id.userSettingSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(userSettings.clockTimeDisplayed)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtClockTime).visibility)
    }

    /** C5: tapping the left metric opens the metric picker; the heart-rate zone picked is kept for that slot. */
    @Test
    fun pickedMetricIsSavedForTheTappedSlot() {
        // Cleared before and after the test, so a value left by an earlier pick does not affect
        // this test or the next.
        IXTEDORPulse.mSharedPrefs.edit().remove("changingMetric").commit()
        // Metrics are unlocked, so tapping the title opens the picker.
        userSettings.lockMetrics = false
        controller.get()
        tap(R.id.lblMetricLeftTitle)
        val popup = shadowOf(app).latestPopupWindow
        val picker = popup.contentView.findViewById<RecyclerView>(R.id.customDetailRecycler)
        // 20000 px tall so that every picker row is laid out, not only those that fit in one
        // screen height.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1080, 20000)
        val zoneName = app.getString(R.string.MetricNameHeartRateZone)
        val row = (0 until picker.childCount).map { picker.getChildAt(it) }
            .first { it.findViewsWithText(zoneName) }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MetricType.hrZone, userSettings.detailsLeft)
        assertFalse("the picker closes", popup.isShowing)
        IXTEDORPulse.mSharedPrefs.edit().remove("changingMetric").commit()
    }

    /** C5: the metric picker screen opened for a slot lists the metrics to pick from. */
    @Test
    fun metricPickerScreenListsTheMetrics() {
        val intent = Intent(app, CustomDetailSelectActivity::class.java).putExtra("DETAIL_TYPE", CustomDetails.Left)
        val picker = Robolectric.buildActivity(CustomDetailSelectActivity::class.java, intent).setup().get()
        assertEquals(18, picker.findViewById<RecyclerView>(R.id.customDetailRecycler).adapter?.itemCount)
    }

    /** True when a TextView under this view shows exactly [text]. */
    private fun View.findViewsWithText(text: String): Boolean {
        // FIND_VIEWS_WITH_TEXT matches any text that contains the search string, ignoring case, so
        // the results are filtered down to exact matches.
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { (it as? android.widget.TextView)?.text?.toString() == text }
    }
}
