/*
 * Callback for a class lookup on the owning navigation activity. An error string is shown as an
 * alert titled with the app name. A class result is stored as the selected class, and then the
 * owner's nav host navigates to the class details destination.
 */
package com.ixtedor.drabelor.activities

import androidx.navigation.findNavController
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.motiFitLib
import kotlin.jvm.functions.Function2

internal class DeepLinkClassHandler(private val owner: MainNavigationActivity) :
    Function2<MarianaTekClass?, String?, Unit> {
    override fun invoke(marianaTekClass: MarianaTekClass?, error: String?) {
        // The error check does not return early, so when both arguments are non-null the alert is
        // shown and navigation still happens.
        if (error != null) {
            owner.apply {
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), error, this)
            }
        }

        if (marianaTekClass != null) {
            owner.apply {
                motiFitLib.debugLog("Deeplinkc class ready navigating...")

                MarianaTekServer.selectedClass = marianaTekClass

                val navController = findNavController(R.id.navHostFragment)

                navController.navigate(R.id.classDetailsFragment)
            }
        }
    }
}
