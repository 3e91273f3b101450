package com.ixtedor.drabelor.firebase

/**
 * Local class used to convert the lines from the read heart rates file to a string
 */
class ReadHeartRatesAppendLine(private val sb: StringBuilder) : (String) -> Unit {
    /**
     * Restores the newline that forEachLine removes before passing each line.
     */
    override fun invoke(line: String) {
        sb.append(line).append('\n')
    }
}
