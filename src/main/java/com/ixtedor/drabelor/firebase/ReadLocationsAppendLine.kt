package com.ixtedor.drabelor.firebase

/**
 * Read next line from locations file and add it to the string builder
 */
class ReadLocationsAppendLine(private val sb: StringBuilder) : (String) -> Unit {
    /**
     * Appends '\n' because forEachLine delivers lines without terminators.
     */
    override fun invoke(line: String) {
        sb.append(line).append('\n')
    }
}
