/*
 * Handles the result of an authorization check for a third-party provider. When authorized, it
 * shows a toast and saves the fragment's current workout through the manager. Otherwise it opens
 * the third-party settings screen for that provider.
 */
package com.ixtedor.drabelor.fragments

import android.content.Intent
import android.widget.Toast
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import drabelor.motifitLibShared.ThirdPartyApplication

internal class SaveThirdPartyCallback(
    private val displayName: String,
    private val fragment: ViewWorkoutFragment,
    private val provider: ThirdPartyApplication,
    private val manager: OAUTH2Manager,
): (Boolean) -> Unit {
    override fun invoke(isAuthorized: Boolean) {
        if (isAuthorized) {
            Toast.makeText(IXTEDORPulse.context, "Exporting Workout to $displayName", Toast.LENGTH_SHORT).show()
            // Nothing is saved when the fragment has no workout, though the toast has already been
            // shown.
            fragment.workout?.let { manager.saveWorkout(fragment.actContext, it) }
        }
        else {
            val intent = Intent(fragment.actContext, ThirdPartySettingsActivity::class.java).apply {
                putExtra("PROVIDER", provider)
            }
            fragment.actContext.startActivity(intent)
        }
    }
}
