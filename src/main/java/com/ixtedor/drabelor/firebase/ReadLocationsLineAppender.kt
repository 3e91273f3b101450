/*
 * Appends each given line, plus a newline, to the shared builder.
 */
package com.ixtedor.drabelor.firebase

class ReadLocationsLineAppender(private val sb: StringBuilder): (String) -> Unit {
    override fun invoke(line: String) {
        sb.append(line).append("\n")
    }
}
