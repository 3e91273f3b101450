/*
 * Confirmation callback that resets the given log file through MotiFitLib.resetLogFile, but only
 * when confirmed is true.
 */
package com.ixtedor.drabelor

import java.io.File

internal class LogFileResetter(private val lib: MotiFitLib, private val logFile: File) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            lib.resetLogFile(logFile)
        }
    }
}
