package com.ixtedor.drabelor

import android.Manifest
import android.app.Application
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment

/**
 * Grants what an install grants the manifest's normal permissions (RevenueCat checks INTERNET in
 * IXTEDORPulse.onCreate; Robolectric grants none by itself), then creates the Application. Test
 * classes that use it run with @LazyApplication(LazyLoad.ON), so onCreate has not run before this.
 */
fun installApp(): Application {
    InstrumentationRegistry.getInstrumentation().uiAutomation
        .grantRuntimePermission(BuildConfig.APPLICATION_ID, Manifest.permission.INTERNET)
    return RuntimeEnvironment.getApplication()
}
