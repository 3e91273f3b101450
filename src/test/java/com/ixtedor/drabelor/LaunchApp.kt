package com.ixtedor.drabelor

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import kotlin.system.exitProcess

/**
 * Starts the app the way a launcher would, under Robolectric: resolves the MAIN/LAUNCHER activity
 * from the manifest, runs it, follows the screens it routes to, and prints the one reached with its
 * visible texts. Not a test (surefire skips the name); run it with
 *   mvn -q test-compile exec:exec@run-app                     (ixtedorPulse)
 *   mvn -q test-compile exec:exec@run-app -Dvariant=basecamp  (or sumhiit)
 * Robolectric builds its Android sandbox only inside its JUnit runner, hence JUnitCore in main().
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchApp {
    @Test
    fun launch() {
        val app = installApp()
        println("Package ${app.packageName}")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        var activity: Activity
        do {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("Started ${activity.javaClass.name} in ${app.javaClass.name}")
            intent = shadowOf(activity).nextStartedActivity ?: break
        } while (true)
        println("Screen reached: ${activity.javaClass.simpleName}")
        dump(activity.window.decorView, 1)
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // -Dvariant=basecamp or sumhiit starts that program (VariantTestRunner); unset, ixtedorPulse
            val variant = System.getProperty("variant").orEmpty()
            val result = JUnitCore().run(if (variant.isEmpty()) Request.aClass(LaunchApp::class.java)
                else Request.runner(VariantTestRunner(LaunchApp::class.java, variant)))
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
