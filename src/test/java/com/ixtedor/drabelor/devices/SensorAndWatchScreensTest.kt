/*
 * Robolectric tests drive the sensor scanner, saved-sensor, smartwatch settings and help screens,
 * the third-party connect screen and the Galaxy watch companion service, then check what each one
 * shows, stores or starts. Each test builds its activity with Robolectric, lays out its
 * RecyclerView at a fixed size through laidOut so rows get bound, and reads those rows back as
 * plain strings through texts. Setup installs the app, signs in anonymously and drains the main
 * looper before any screen is built, and teardown signs out. The tests share userSettings and
 * IXTEDORPulse's static state, so several of them undo state that would otherwise outlive them,
 * such as the saved device address and the watch connection.
 */
package com.ixtedor.drabelor.devices

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.SavedSensorActivity
import com.ixtedor.drabelor.activities.SensorScannerActivity
import com.ixtedor.drabelor.activities.SmartWatchHelpActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.activities.SmartWatchSettingsActivity
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.tizen.WatchService
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAccessory
import com.samsung.android.sdk.accessory.SAPeerAgent
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.SamsungWatchData
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.ThirdPartyApplication
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.RedirectUriReceiverActivity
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

/** F1 BLE pairing up to the saved sensor, F3 watch status without a watch, F4 smartwatch help, F5 the Galaxy watch companion, J1 the third-party connect gate and Strava's sign-in redirect. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SensorAndWatchScreensTest {
    /**
     * Lazy, so the app is installed only when install first touches it, after Robolectric has set
     * up the test environment.
     */
    private val app by lazy { installApp() }

    @Before
    fun install() {
        // Reading the property forces the lazy install before the sign-in below uses the app.
        app
        IXTEDORPulse.mAuth.signInAnonymously()
        // Drains the main looper so any work the anonymous sign-in posted has finished before a
        // test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Measures the list at exactly 1080 by 4000 pixels and lays it out at that size. Without a
     * layout pass a RecyclerView creates no view holders, so findViewHolderForAdapterPosition
     * would return null; the tall height lets many rows bind at once.
     */
    private fun laidOut(recycler: RecyclerView): RecyclerView {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return recycler
    }

    /**
     * Walks the tree depth first in child order and keeps only TextView texts. For example, a
     * group holding a TextView "A" and a nested group with a TextView "B" gives ["A", "B"], and
     * views without text add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun heartRateStrapFoundByTheScanIsSaved() {
        // Runtime permissions are granted up front so the scanner can start scanning without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        // The activity goes through its whole lifecycle with setup, which is where it begins
        // scanning.
        val scanner = Robolectric.buildActivity(SensorScannerActivity::class.java).setup().get()
        val bleScanner = shadowOf(adapter.bluetoothLeScanner)
        // Results can be delivered only to a registered callback, so the test waits until the
        // scanner has registered one.
        assertTrue("scan started", idleUntil { bleScanner.scanCallbacks.isNotEmpty() })

        // An advertisement of the heart-rate service 0x180D, as a strap sends it.
        val address = "C0:FF:EE:00:18:0D"
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName("HRM strap")
        // parseFromBytes is reached by reflection because it is not part of the public SDK; it is
        // static, so invoke takes null as the receiver.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(3, 0x03, 0x0D, 0x18)) as ScanRecord
        // The arguments are the callback type CALLBACK_TYPE_ALL_MATCHES (1), the device, the
        // parsed record, an RSSI of -60 and a timestamp of 0 nanoseconds.
        bleScanner.scanCallbacks.first().onScanResult(1, ScanResult(device, record, -60, 0L))
        // Idles so that the list update posted from the scan callback reaches the adapter before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Position 2 is the first found device, because the header sits at 0 and the smartwatch
        // help row at 1, as scannerHelpRowOpensSmartwatchHelp shows.
        val row = laidOut(scanner.findViewById(R.id.availableDeviceRecycler)).findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(texts(row).toString(), "HRM strap" in texts(row))
        // Following the device has to save it to the user's sensors, store it as the current
        // device in shared preferences and close the scanner.
        row.findViewById<View>(R.id.btnFollow).performClick()
        assertTrue(userSettings.sensors.any { it.address == address })
        assertEquals(address, IXTEDORPulse.mSharedPrefs.getString("DEVICE_ADDRESS", null))
        assertTrue(scanner.isFinishing)
        // Removes the stored address and name so that later tests start with no current device.
        IXTEDORPulse.mSharedPrefs.edit().remove("DEVICE_ADDRESS").remove("DEVICE_NAME").commit()
    }

    @Test
    fun withoutAWatchTheSettingsShowNotInstalledAndDisconnected() {
        // No watch is paired in the test environment, so the settings list must report the watch
        // app as not installed and the watch as disconnected.
        val screen = Robolectric.buildActivity(SmartWatchSettingsActivity::class.java).setup().get()
        val shown = texts(laidOut(screen.findViewById(R.id.settingsRecycler)))
        assertTrue(shown.toString(), app.getString(R.string.WorkoutDisconnectedLabel) in shown)
        assertTrue(shown.toString(), app.getString(R.string.SettingsNotInstalledLabel) in shown)
    }

    @Test
    fun connectingAProviderWithoutFullAccessOpensBilling() {
        // A free membership lacks full access, so pressing Enable has to send the user to billing
        // and close this screen instead of connecting.
        userSettings.membership.type = MembershipType.free
        val intent = Intent(app, ThirdPartySettingsActivity::class.java).putExtra("PROVIDER", ThirdPartyApplication.googleFit)
        val screen = Robolectric.buildActivity(ThirdPartySettingsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.btnEnable).performClick()
        assertEquals(BillingActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }

    /** J1: connecting Strava opens AppAuth's sign-in, and the redirect URI it asks for comes back to the app's receiver. */
    @Test
    fun stravaSignInRedirectComesBackToTheApp() {
        // A lifetime pro membership gets past the billing gate, so Enable goes on to Strava's
        // sign-in.
        userSettings.membership.type = MembershipType.proLifetime
        // A browser for AppAuth to open Strava's page in.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browse")
        shadowOf(app.packageManager).apply {
            // The package is given a signature because the browser lookup reads the package's
            // signatures along with its info.
            installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("0b")) })
            addActivityIfNotPresent(browser)
            // The filter matches browsable VIEW intents for http and https, which is what lets the
            // sign-in find a browser to open.
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") })
        }
        val intent = Intent(app, ThirdPartySettingsActivity::class.java).putExtra("PROVIDER", ThirdPartyApplication.strava)
        val screen = Robolectric.buildActivity(ThirdPartySettingsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.btnEnable).performClick()
        val signIn = shadowOf(screen).nextStartedActivity
        assertEquals(AuthorizationManagementActivity::class.java.name, signIn?.component?.className)
        // The started sign-in carries the serialized AuthorizationRequest in its "authRequest"
        // extra, and that is where the redirect URI is read from.
        val redirect = AuthorizationRequest.jsonDeserialize(signIn.getStringExtra("authRequest")!!).redirectUri
        // Mimics the provider's reply by sending the redirect URI back with a code query parameter
        // as a browsable VIEW intent.
        val answer = Intent(Intent.ACTION_VIEW, redirect.buildUpon().appendQueryParameter("code", "c0de").build())
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving to AppAuth's receiver shows that the manifest registers an intent filter for
        // the redirect URI's scheme.
        assertEquals(RedirectUriReceiverActivity::class.java.name, app.packageManager.resolveActivity(answer, 0)?.activityInfo?.name)
    }

    /** F5: the Galaxy watch companion the manifest declares answers a watch's settings request with the workout types too. */
    @Test
    fun galaxyWatchAskingForSettingsIsSentTheWorkoutTypes() {
        // getServiceInfo throws if the manifest does not declare the service, so this step also
        // checks the declaration.
        val declared = app.packageManager.getServiceInfo(ComponentName(app, WatchService::class.java), 0)
        // The accessory framework makes the agent its profile names and hands it the watch's connection.
        val agent = Class.forName(declared.name).getConstructor(Context::class.java).newInstance(app) as WatchService
        val connection = agent.ServiceConnection()
        agent.onServiceConnectionResponse(SAPeerAgent(SAPeerAccessory("SM-R800")), connection, SAAgentV2.CONNECTION_SUCCESS)
        // The sample timestamps are given in seconds, as a Double.
        val now = System.currentTimeMillis() / 1000.0
        userSettings.height = FirebaseSampleDouble(now, 1.78)
        userSettings.weight = FirebaseSampleDouble(now, 72.5)
        // The watch's request is "{code, true}", where the code is
        // SamsungWatchData.userSettings.value.
        connection.onReceive(0, "{${SamsungWatchData.userSettings.value}, true}".toByteArray())
        // The message carries the user's workout types (the default ones are made anew, with a new lastSaved, on each read).
        val prefix = "{${SamsungWatchData.workoutTypes.value}, "
        val keys = userSettings.workoutTypes.getTypes().map { it.key }
        // The reply may be sent only after queued work runs, so every sent message is checked
        // again until one matches.
        assertTrue(idleUntil {
            connection.sent.map { String(it) }.any { m -> m.startsWith(prefix) &&
                JSONArray(m.removePrefix(prefix).removeSuffix("}")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("key") } } == keys }
        })
        // The watch goes away, so its connected state (static in the app) outlives no test.
        connection.onServiceConnectionLost(0)
    }

    /** F5: a Galaxy watch workout whose numbers come split by a comma and a space has each of them joined, however many there are. */
    @Test
    fun galaxyWatchWorkoutWithSeveralSplitNumbersIsReadWhole() {
        // The service is built directly because only the connection's string cleanup is under test
        // here.
        val connection = WatchService(app).ServiceConnection()
        // Each "digit, digits" pair is joined, so "1, 800" becomes 1800, "3, 200" becomes 3200 and
        // "2, 500" becomes 2500, while the commas between fields stay as they are.
        assertEquals("{\"duration\":1800,\"distance\":3200,\"caloriesTotal\":2500}",
            connection.cleanJsonString("{\"duration\":1, 800,\"distance\":3, 200,\"caloriesTotal\":2, 500}"))
        // Drops the connection so its static connected state does not reach other tests.
        connection.onServiceConnectionLost(0)
    }

    /** F2: a saved strap is listed on the saved-sensors screen. */
    @Test
    fun savedSensorIsListed() {
        // The sensor is saved before the screen is built, so the screen lists it when it first
        // loads.
        userSettings.saveNewSensor(FirebaseUserSettings.Device("Saved strap", "C0:FF:EE:00:00:02", 0))
        val screen = Robolectric.buildActivity(SavedSensorActivity::class.java).setup().get()
        // Idles so that any load the screen posted fills the list before layout.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(laidOut(screen.findViewById(R.id.savedDeviceRecycler)))
        assertTrue(shown.toString(), "Saved strap" in shown)
    }

    /** F4: the scanner's smartwatch help row, under its header, opens the help screen. */
    @Test
    fun scannerHelpRowOpensSmartwatchHelp() {
        val scanner = Robolectric.buildActivity(SensorScannerActivity::class.java).setup().get()
        // Position 1 is the help row; position 0 is the header above it.
        val row = laidOut(scanner.findViewById(R.id.availableDeviceRecycler)).findViewHolderForAdapterPosition(1)!!.itemView
        // Empty strings are filtered out, so the row has to show exactly the help title and no
        // other text.
        assertEquals(listOf(app.getString(R.string.SettingsSmartwatchHelpTitle)), texts(row).filter { it.isNotEmpty() })
        row.findViewById<View>(R.id.headerLayout).performClick()
        assertEquals(SmartWatchHelpActivity::class.java.name, shadowOf(scanner).nextStartedActivity?.component?.className)
    }

    /** F4: the help screen lists the supported Samsung and Wear OS watches. */
    @Test
    fun helpListsSupportedWatches() {
        val screen = Robolectric.buildActivity(SmartWatchHelpActivity::class.java).setup().get()
        // The supported-devices string is formatted with the Wear OS device list, and the screen
        // has to show exactly that result.
        assertEquals(app.getString(R.string.SettingsSupportedDevicesList, app.getString(R.string.SettingsWearOSDevicesList)),
            screen.findViewById<TextView>(R.id.txtWearOSSupportedDevices).text.toString())
    }
}
