/*
 * Unzips a downloaded file into the app's files directory when the download task finishes. Any
 * exception during extraction is logged with the owner's tag and not rethrown, so invoke always
 * returns normally.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.FileDownloadTask
import java.io.File

class ReadIxtedorFileUnzip(private val tempFile: File, private val owner: FirebaseWorkout) : (FileDownloadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        try {
            motiFitLib.unzip(
                tempFile,
                File(IXTEDORPulse.context.filesDir.toString()),
            )
        } catch (e: Exception) {
            motiFitLib.debugLog("${owner.tag}: readIxtedorFile() File failed to unzip")
            return
        }
    }
}
