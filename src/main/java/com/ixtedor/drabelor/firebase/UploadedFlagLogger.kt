/*
 * A single shared function object that only logs the Boolean it receives.
 */
package com.ixtedor.drabelor.firebase

object UploadedFlagLogger : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        motiFitLib.debugLog("LogTEST checkForFilesToUpload was uploaded: $value")
    }
}
