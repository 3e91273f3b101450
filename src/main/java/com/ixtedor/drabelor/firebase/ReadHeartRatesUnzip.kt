package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.storage.FileDownloadTask
import java.io.File

/**
 * Class that handles unzipping compressed text file containing heart rates
 */
class ReadHeartRatesUnzip(private val tempFile: File) : (FileDownloadTask.TaskSnapshot) -> Unit {
    /**
     * Extracts only; unzip exceptions reach the caller, unlike in ReadIxtedorFileUnzip.
     */
    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        motiFitLib.unzip(
            tempFile,
            File(IXTEDORPulse.context.filesDir.toString()),
        )
    }
}
