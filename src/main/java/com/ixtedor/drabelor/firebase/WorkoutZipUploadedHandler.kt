/*
 * Success listener for a workout zip upload. It sets status 3 on the matching database record and
 * logs the server's tag and migratedCounter; it has no completion callback.
 */
package com.ixtedor.drabelor.firebase

import android.net.Uri

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.UploadTask

import kotlin.text.replace

class WorkoutZipUploadedHandler(private val userID: String, private val url: String, private val server: FirebaseServer, private val file: Uri) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        // The key is built from url, not the z-suffixed zip name, with dots turned into
        // underscores.
        val ref = IXTEDORPulse.mDatabase.getReference("files/" + userID + "/" + url.replace('.', '_'))
        ref.child("status").setValue(3)

        motiFitLib.debugLog(server.tag + " Zip File: " + file + " Uploaded to Server. " + server.migratedCounter)

    }

}
