/*
 * Runs when a storage download finishes and unzips the temp file into the app's files directory.
 * Unlike the locations listener, it reads nothing afterwards.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.FileDownloadTask
import java.io.File

class UnzipDownloadListener(private val tempFile: File): ((com.google.firebase.storage.FileDownloadTask.TaskSnapshot) -> Unit) {
    override fun invoke(task: FileDownloadTask.TaskSnapshot) {
        motiFitLib.unzip(tempFile, File(IXTEDORPulse.context.filesDir.toString()))
    }
}
