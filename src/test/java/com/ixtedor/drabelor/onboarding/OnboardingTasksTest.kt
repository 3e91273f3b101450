/*
 * Exercises the getting-started checklist and the device-choice screen by tapping every visible
 * row and sorting the screens each tap starts. Before each test it grants Bluetooth and location
 * permissions, signs in anonymously and swaps in a new userSettings. The tapAll helper only sees
 * rows attached to the RecyclerView, and the very tall screen qualifier is there to make that the
 * whole list. Two tests change an adapter's list and count the children drawn afterwards, which
 * include two rows beyond the listed items.
 */
package com.ixtedor.drabelor.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.SensorScannerActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDeviceConnectionActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingTasksActivity
import com.ixtedor.drabelor.adapters.OnboardingDeviceConnectionView
import com.ixtedor.drabelor.adapters.OnboardingDeviceType
import com.ixtedor.drabelor.adapters.OnboardingTaskAdapter
import com.ixtedor.drabelor.adapters.OnboardingTaskView
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.viewModels.TaskModelType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A10 the getting-started checklist and A11 the device choice it leads to. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h4000dp")
class OnboardingTasksTest {
    @Before
    fun install() {
        val app = installApp()
        // Granted up front so screens that check these permissions find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        userSettings = FirebaseUserSettings()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** Taps every row of [recycler] that [rowLayout] finds a tap target for, and returns the screens started. */
    private fun tapAll(screen: Activity, recycler: RecyclerView, rowLayout: (RecyclerView.ViewHolder) -> android.view.View?): List<Intent> =
        (0 until recycler.childCount).mapNotNull { rowLayout(recycler.getChildViewHolder(recycler.getChildAt(it))) }.mapNotNull {
            // The first mapNotNull drops holders of other row types, where rowLayout gives null,
            // and the second drops taps that started nothing. Each tap is followed by idling and
            // takes one queued intent, so a tap that started two screens would leave the second
            // one in the queue.
            it.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(screen).nextStartedActivity
        }

    @Test
    fun beginnerTasksOpenSubscriptionDevicesAndAccountLinking() {
        // TASK_TYPE picks which checklist is shown, here the BeginnerTasks one.
        val tasks = Robolectric.buildActivity(OnboardingTasksActivity::class.java,
            Intent().putExtra("TASK_TYPE", TaskModelType.BeginnerTasks.value)).setup().get()
        val started = tapAll(tasks, tasks.findViewById(R.id.onboardingTasksRecycler)) { (it as? OnboardingTaskView)?.parentLayout }
        // associateBy keeps the last intent for each class name, so two taps that open the same
        // screen collapse into one entry.
        val byScreen = started.associateBy { it.component?.className }
        // A missing billing intent gives null here and fails the equality.
        assertEquals("OnboardingTasksActivity", byScreen[BillingActivity::class.java.name]?.getStringExtra("PREVIOUS_ACTIVITY"))
        assertTrue(byScreen.containsKey(OnboardingDeviceConnectionActivity::class.java.name))
        // -1 is the fallback when AUTH_STATE is missing.
        assertEquals(AuthenticationActivityState.linkAccount.value, byScreen[OnboardingAuthActivity::class.java.name]?.getIntExtra("AUTH_STATE", -1))
    }

    @Test
    fun deviceChoiceOpensScannerOrTheWatchChecklists() {
        val devices = Robolectric.buildActivity(OnboardingDeviceConnectionActivity::class.java).setup().get()
        val started = tapAll(devices, devices.findViewById(R.id.onboardingDevicesRecycler)) { (it as? OnboardingDeviceConnectionView)?.parentLayout }
        val checklists = started.filter { it.component?.className == OnboardingTasksActivity::class.java.name }.map { it.getIntExtra("TASK_TYPE", -1) }
        // toSet ignores order and repeats: exactly these two task types must appear among the
        // checklist intents.
        assertEquals(setOf(TaskModelType.WearTasks.value, TaskModelType.TizenTasks.value), checklists.toSet())
        assertTrue(started.any { it.component?.className == SensorScannerActivity::class.java.name })
    }

    @Test
    fun checklistShowsOneRowPerTaskAfterTheListChangesSize() {
        val tasks = Robolectric.buildActivity(OnboardingTasksActivity::class.java,
            Intent().putExtra("TASK_TYPE", TaskModelType.BeginnerTasks.value)).setup().get()
        val recycler = tasks.findViewById<RecyclerView>(R.id.onboardingTasksRecycler)
        val adapter = recycler.adapter as OnboardingTaskAdapter
        // Two tasks must give four children, so two rows are drawn besides the task rows. A count
        // that didn't follow the new size would fail here.
        adapter.updateTasks(adapter.tasks.take(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, recycler.childCount)
    }

    @Test
    fun deviceChoiceShowsOneRowPerDeviceWhenTheListIsUpdated() {
        val devices = Robolectric.buildActivity(OnboardingDeviceConnectionActivity::class.java).setup().get()
        val recycler = devices.findViewById<RecyclerView>(R.id.onboardingDevicesRecycler)
        // The adapter is read straight from the activity's field, not through the RecyclerView.
        val adapter = devices.onboardingDeviceConnectionTaskAdapter
        // toMutableList gives the test its own list, which it edits below.
        val shown = adapter.deviceConnectionTasks.take(2).toMutableList()
        adapter.updateDeviceConnectionTasks(shown)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, recycler.childCount)
        // The caller edits the list it passed and hands the same instance back.
        shown.removeAt(1)
        // Handing back the same instance must still redraw: one device gives three children, one
        // device row plus the two other rows.
        adapter.updateDeviceConnectionTasks(shown)
        shadowOf(Looper.getMainLooper()).idle()
        // The list passed in must still hold the test's edit and not have been changed by the
        // adapter.
        assertEquals(listOf(OnboardingDeviceType.bluetoothLowEnergy), shown.map { it.deviceType })
        assertEquals(3, recycler.childCount)
    }
}
