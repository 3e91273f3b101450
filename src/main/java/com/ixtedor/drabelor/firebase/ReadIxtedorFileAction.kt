package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.FileDownloadTask
import java.io.File

/**
 * Unzip the ixtedor zip file and read the text file contained inside.
 *
 * @see FirebaseWorkout.readIxtedorFile
 */
class ReadIxtedorFileAction(private val tempFile: File, private val fromFilename: String, private val owner: FirebaseWorkout) : (FileDownloadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        try {
            // Extracts into the app files directory; the entry is then expected there under
            // fromFilename.
            motiFitLib.unzip(
                tempFile,
                File(IXTEDORPulse.context.filesDir.toString()),
            )

            val filteredFile = File(IXTEDORPulse.context.filesDir.toString() + "/" + fromFilename)
            if (!filteredFile.exists()) {
                motiFitLib.debugLog("${owner.tag}: readIxtedorFile() File does not exist")

                // A missing file is only logged, and readIxtedorFileContents is not called.
                return
            }

            val inputStream = filteredFile.inputStream()

            val sb = StringBuilder()

            inputStream.bufferedReader().apply {
                forEachLine(ReadIxtedorFileAppendLine(sb))
                close()
            }

            owner.readIxtedorFileContents(
                sb.toString(),
            )

            inputStream.close()
        } catch (e: Exception) {
            // Any exception, including one from readIxtedorFileContents, is logged and swallowed.
            motiFitLib.debugLog("readIxtedorFile error Unzziping  "+e.message)
            return
        }

    }
}
