/*
 * Writes a CSV string to workout.csv in the app files directory, then passes either the file path
 * or an error text to the callback.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import java.io.File
import java.io.FileWriter

internal class CsvStringWriter(
    private val completion: (csvUrl: String?, error: String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(csvString: String) {
        val filePath = IXTEDORPulse.mFilesDir.toString() + File.separator + "workout.csv"

        try {
            // Opening without append mode replaces any earlier file, and use closes the writer
            // even if writing fails.
            FileWriter(filePath).use { it.append(csvString) }
            completion(filePath, null)
        }
        catch (exception: Exception) {
            completion("", "Error Creating Csv file")
            motiFitLib.debugLog("Error Creating Csv file")
        }
    }
}
