/*
 * Runs when a storage file download finishes. It unzips the temp file into the app's files
 * directory, reads the extracted file named fromFilename, and hands the whole text to the
 * workout's readLocations. If that file is absent, only a debug line is logged.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.FileDownloadTask
import java.io.File

class ReadLocationsDownloadListener(private val tempFile: File, private val fromFilename: String, private val workout: FirebaseWorkout): ((com.google.firebase.storage.FileDownloadTask.TaskSnapshot) -> Unit) {
    override fun invoke(task: FileDownloadTask.TaskSnapshot) {
        motiFitLib.unzip(tempFile, File(IXTEDORPulse.context.filesDir.toString()))
        val file = File("${IXTEDORPulse.context.filesDir}/$fromFilename")
        if (file.exists()) {
            val sb = StringBuilder()
            val reader = file.inputStream().bufferedReader()
            // A newline follows each line, so the text always ends with one.
            reader.forEachLine { line ->
                sb.append(line).append("\n")
            }
            reader.close()
            workout.readLocations(sb.toString())
        } else {
            motiFitLib.debugLog("${workout.tag}: readLocations() File does not exist")
        }
    }

}
