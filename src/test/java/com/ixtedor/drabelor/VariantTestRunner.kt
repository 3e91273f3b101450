package com.ixtedor.drabelor

import java.util.Properties
import org.robolectric.RobolectricTestRunner

/**
 * Runs a test class as the basecamp or sumhiit program: the app under that package name (what a
 * device's applicationId gives it), through the manifest and resource APK that tools/android-res.sh
 * links for the variant (com/android/tools/<variant>/test_config.properties; R stays
 * com.ixtedor.drabelor). Use @RunWith(BasecampTestRunner::class) or @RunWith(SumhiitTestRunner::class).
 */
open class VariantTestRunner(testClass: Class<*>, private val variant: String) : RobolectricTestRunner(testClass) {
    override fun getBuildSystemApiProperties(): Properties = Properties().apply {
        VariantTestRunner::class.java.getResourceAsStream("/com/android/tools/$variant/test_config.properties")!!.use { load(it) }
    }
}

class BasecampTestRunner(testClass: Class<*>) : VariantTestRunner(testClass, "basecamp")

class SumhiitTestRunner(testClass: Class<*>) : VariantTestRunner(testClass, "sumhiit")
