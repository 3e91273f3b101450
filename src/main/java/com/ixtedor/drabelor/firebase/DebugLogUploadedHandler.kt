/*
 * Success listener for a debug-log upload: it sets status 3 on the file's database record, logs
 * the upload, and then calls completion(true).
 */
package com.ixtedor.drabelor.firebase

import android.net.Uri

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.UploadTask

import kotlin.text.replace

class DebugLogUploadedHandler(private val userID: String, private val url: String, private val file: Uri, private val completion: (Boolean) -> Unit) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        // Database keys cannot contain '.', so dots in url become underscores; for example, a.zip
        // is stored under the key a_zip.
        val ref = IXTEDORPulse.mDatabase.getReference("files/" + userID + "/" + url.replace('.', '_'))
        ref.child("status").setValue(3)

        motiFitLib.debugLog("LOGTEST uploadDebugLogs Zip File: " + file + " Uploaded to Server.")

        completion(true)
    }

}
