/*
 * Click handler for a gym picker dialog: it logs the chosen position and dismisses the dialog
 * without applying any selection.
 */
package com.ixtedor.drabelor.activities.social

import android.app.Dialog
import com.ixtedor.drabelor.firebase.motiFitLib

internal class GymPickerOnClickListener(
    private val dialog: Dialog,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        motiFitLib.debugLog("BCFChallenge configureGymPicker onClickListener position: $position")
        dialog.dismiss()
    }
}
