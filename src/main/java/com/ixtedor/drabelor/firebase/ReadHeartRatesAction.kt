package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.FileDownloadTask
import java.io.File
import org.json.JSONArray

/**
 * Local class used to unzip the heart rates text file we download from firebase storage
 *
 * @see FirebaseWorkout.readHeartRates
 */
class ReadHeartRatesAction(private val tempFile: File, private val fromFilename: String, private val owner: FirebaseWorkout) : (FileDownloadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        // Unlike ReadIxtedorFileAction, nothing here catches exceptions; unzip or JSON failures
        // propagate.
        motiFitLib.unzip(
            tempFile,
            File(IXTEDORPulse.context.filesDir.toString()),
        )

        val filteredFile = File(IXTEDORPulse.context.filesDir.toString() + "/" + fromFilename)

        if (!filteredFile.exists()) {
            motiFitLib.debugLog("${owner.tag}: readHeartRates() $fromFilename does not exist on device")

            return
        }

        val inputStream = filteredFile.inputStream()

        val sb = StringBuilder()

        inputStream.bufferedReader().apply {
            forEachLine(ReadHeartRatesAppendLine(sb))
            close()
        }

        // The whole file must be one JSON array, or JSONArray throws.
        owner.heartRates = owner.readHeartRatesJSON(JSONArray(sb.toString()))

        inputStream.close()

        // Broadcast only after heartRates is assigned, so listeners see the new data.
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("HEARTRATES_READ")
    }
}
