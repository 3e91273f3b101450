/*
 * Uploads a workout zip from the app's files directory to Firebase Storage under userID/workouts
 * and blocks until the upload finishes. On success, WorkoutZipUploadedHandler updates the database
 * record. Errors are only logged, and only when server.uid is non-null.
 */
package com.ixtedor.drabelor.firebase

import android.net.Uri

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.UploadTask

import java.io.File

//
//    File upload to Firebase Server
//
fun firebaseServerUploadWorkoutZipToStorage (url: String, userID: String, server: FirebaseServer) {

    try {

        // The zip name appends z to url, so run.dat becomes run.datz, for both the local file and
        // the storage object.
        val zipUrl = url+"z"
        val mStorageRef = IXTEDORPulse.mStorage.reference.child(userID).child("workouts").child(zipUrl)
        var file = Uri.fromFile(File(IXTEDORPulse.context.filesDir.toString() + "/" + zipUrl))

        // A missing zip does nothing and reports nothing.
        if (!motiFitLib.existsOnPhone(zipUrl)) {



        } else {

            val task = mStorageRef.putFile(file)
            Tasks.await(task)

            task.addOnSuccessListener(WorkoutZipUploadedHandler(userID, url, server, file)).addOnFailureListener { e ->
                
                val uid = server.uid
                uid?.let {
                    motiFitLib.debugLog(e.toString() + "\n" + IXTEDORPulse.mStorage.reference.child(it).child("workouts"))
                }

            }

        }

    } catch (e: Exception) {

        val uid = server.uid
        uid?.let {
            motiFitLib.debugLog(e.toString() + "\n" + IXTEDORPulse.mStorage.reference.child(it).child("workouts"))
        }

    }

}
