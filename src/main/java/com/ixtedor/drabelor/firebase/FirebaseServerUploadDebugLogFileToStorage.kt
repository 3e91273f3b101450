/*
 * Uploads a debug log from the app's files directory to Firebase Storage under
 * userID/diagnostics/android and blocks until the upload finishes. DebugLogUploadedHandler reports
 * true on success; a missing file or any exception reports false.
 */
package com.ixtedor.drabelor.firebase

import android.net.Uri
import android.os.Build

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.UploadTask

import java.io.File

import org.joda.time.LocalDate

//
//    File upload to Firebase Server
//
fun firebaseServerUploadDebugLogFileToStorage (userID: String, fileForUpload: FirebaseFile, url: String, completion: (Boolean) -> Unit) {

    try {

        // The object name is fileName_DEVICE_today.extension, so each device and each day gets its
        // own object.
        val mStorageRef = IXTEDORPulse.mStorage.reference.child(userID).child("diagnostics").child("android").child(fileForUpload.fileName + "_" + Build.DEVICE + "_" + LocalDate.now() + "." + fileForUpload.fileExtention)
        var file = Uri.fromFile(File(IXTEDORPulse.context.filesDir.toString() + "/" + url))

        // A missing file reports false.
        if (!motiFitLib.existsOnPhone(url)) {
            completion(false)

        } else {

            val task = mStorageRef.putFile(file)
            // Blocks the calling thread. A failed upload throws here and goes to the catch block,
            // so this must run off the main thread.
            Tasks.await(task)

            task.addOnSuccessListener(DebugLogUploadedHandler(userID, url, file, completion)).addOnFailureListener {

                completion(false)
                motiFitLib.debugLog("uploadDebugLogs ERROR: " + it.toString() + "\n" + IXTEDORPulse.mStorage.reference.child(userID).child("diagnostics"))

            }

        }

    } catch (e: Exception) {

        completion(false)
        motiFitLib.debugLog(e.toString() + "\n" + IXTEDORPulse.mStorage.reference.child(userID).child("diagnostics"))

    }

}
