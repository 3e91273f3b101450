// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the value of one field of a data point.
package com.google.android.gms.fitness.data

class Value internal constructor(private val format: Int, internal val number: Float?) {
    /** The number as text ("12" for an integer field, "12.5" for a float field), or "unset". */
    override fun toString(): String = when {
        number == null -> "unset"
        format == Field.FORMAT_INT32 -> number.toInt().toString()
        else -> number.toString()
    }
}
