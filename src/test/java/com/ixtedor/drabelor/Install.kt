package com.ixtedor.drabelor

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Process
import androidx.core.content.FileProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import com.ixtedor.drabelor.broadcastCenter.BroadcastCenter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Does what Android does around the app and Robolectric leaves to the test: grants the manifest's
 * normal permissions as an install does (RevenueCat checks INTERNET in IXTEDORPulse.onCreate), creates
 * the Application, and hands activities that bind the BroadcastCenter service, and Firebase Sessions
 * its SessionLifecycleService, their binders, as the system does for a bound service; an unbind, as on
 * Android, calls no onServiceDisconnected. Test classes that use it run with
 * @LazyApplication(LazyLoad.ON), so onCreate has not run before this.
 */
fun installApp(): Application {
    // Android's runtime always has a default handler, which IxtedorBaseActivity's crash handler
    // forwards to; the test JVM has none, so background failures of the libraries' calls to Google
    // Play services (absent here) would end the run through the handler's exitProcess(2).
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in ${thread.name}: $error") }
    }
    com.marianatek.server.MarianaTekNetwork.install() // the device's network: https://*.marianatek.com reaches the stand-in
    InstrumentationRegistry.getInstrumentation().uiAutomation
        .grantRuntimePermission(BuildConfig.APPLICATION_ID, Manifest.permission.INTERNET)
    // A new process starts with FileProvider's static cache of roots empty; in one test JVM it would
    // keep an earlier test's data dir.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    // Nor has it a FirebaseApp: in one test JVM the first test's, with its Application (and Firebase
    // Sessions' activity callbacks on it), would stay.
    FirebaseApp.clearInstancesForTest()
    val app = RuntimeEnvironment.getApplication()
    // What a device has around the app: a network that offers internet (checkForInternet reads the
    // active network's capabilities), a browser that views http and https as the default for web
    // links (AppAuth hands the MarianaTek sign-in to one), and the exact-alarm grant (check-in reminders).
    val cm = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
    val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
    shadowOf(app.packageManager).apply {
        installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        addActivityIfNotPresent(browser)
        addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
    }
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    val intent = Intent(app, BroadcastCenter::class.java)
    val center = Robolectric.buildService(BroadcastCenter::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, ComponentName(app, BroadcastCenter::class.java), center.onBind(intent))
    // Firebase Sessions binds its SessionLifecycleService (its process id as the action, in the app's
    // package) as the Application starts, before Robolectric can be given the binder, and gets none:
    // its connection is then handed the binder, before any screen opens, as the system delivers it.
    val sessions = Intent(app, SessionLifecycleService::class.java).setAction(Process.myPid().toString()).setPackage(app.packageName)
    val lifecycle = ComponentName(app, SessionLifecycleService::class.java)
    val binder = Robolectric.buildService(SessionLifecycleService::class.java, sessions).create().get().onBind(sessions)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sessions, lifecycle, binder)
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(app).boundServiceConnections.filter { it.javaClass.packageName == SessionLifecycleService::class.java.packageName }
        .forEach { it.onServiceConnected(lifecycle, binder) }
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
    return app
}

/** Runs the main looper until [done] holds or [ms] pass; the app and its stand-ins post results to it. */
fun idleUntil(ms: Long = 10000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return done()
}
