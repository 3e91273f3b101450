/*
 * Handles the result of deleting a multi-image post. Success broadcasts "POST_DELETED" if a
 * broadcast center is set; failure shows an alert with the app name and a delete-error message in
 * the adapter's context.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib

internal class SocialViewCommentsAdapterConfigurePostMultipleImagesDeleteResult(private val adapter: SocialViewCommentsAdapter) : (Boolean, Error?) -> Unit {

    override operator fun invoke(success: Boolean, error: Error?) {
        if (success) {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("POST_DELETED")
        } else {
            motiFitLib.showAlertWithTitle(adapter.actContext.getString(R.string.kAppName), adapter.actContext.getString(R.string.SocialErrorDeletingThePost), adapter.actContext)
        }

        // Runs after the success check, so an error is logged with the adapter's tag even when
        // success was reported.
        if (error != null) {
            motiFitLib.debugLog("${adapter.tag} ${error.message}")
        }
    }
}
