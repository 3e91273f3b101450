package com.ixtedor.drabelor

import java.io.File

/**
 * resetLogFile() is used for removing all data from log file
 */
internal fun resetLogFile(logFile: File) {
    // A missing file is left missing, and an existing one is truncated rather than deleted.
    if (logFile.exists()) {
        logFile.writeText("")
    }
}
