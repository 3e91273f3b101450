package com.ixtedor.drabelor.firebase

/**
 * Local class used to convert the lines from the read ixtedor file to a string
 */
class ReadIxtedorFileAppendLine(private val sb: StringBuilder) : (String) -> Unit {
    /**
     * Restores the newline that forEachLine strips from each line.
     */
    override fun invoke(line: String) {
        sb.append(line).append('\n')
    }
}
