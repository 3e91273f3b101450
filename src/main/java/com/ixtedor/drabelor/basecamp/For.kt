package com.ixtedor.drabelor.basecamp

/**
 * Runs body for each index from start up to, but not including, end.
 */
internal inline fun For(start: Int, end: Int, body: (Int) -> Unit) {
    for (i in start until end) {
        body(i)
    }
}
