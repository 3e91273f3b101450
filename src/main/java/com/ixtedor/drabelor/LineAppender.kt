/*
 * Appends each given line and a newline to the wrapped StringBuilder.
 */
package com.ixtedor.drabelor

internal class LineAppender(private val sb: StringBuilder) : (String) -> Unit {
    override fun invoke(line: String) {
        sb.append(line).append("\n")
    }
}
