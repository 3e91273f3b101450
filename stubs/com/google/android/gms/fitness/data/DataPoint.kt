// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: one reading (a time or time interval and its field values).
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class DataPoint internal constructor(val dataSource: DataSource) {
    private var startMillis = 0L
    private var endMillis = 0L
    private val values = HashMap<Field, Float>()

    /** Value of the field (its text is the number); "unset" if the point has none. */
    fun getValue(field: Field): Value = Value(field.format, values[field])

    fun getStartTime(unit: TimeUnit): Long = unit.convert(startMillis, TimeUnit.MILLISECONDS)

    internal fun endTimeMillis(): Long = endMillis

    fun setTimeInterval(startTime: Long, endTime: Long, unit: TimeUnit): DataPoint = apply {
        startMillis = unit.toMillis(startTime)
        endMillis = unit.toMillis(endTime)
    }

    /** Sets the data type's fields in their order. */
    fun setFloatValues(vararg values: Float): DataPoint = apply {
        val fields = dataSource.dataType.fields
        require(values.size <= fields.size) { "Too many values for ${dataSource.dataType}" }
        values.forEachIndexed { i, v -> this.values[fields[i]] = v }
    }

    internal fun setField(field: Field, value: Float) {
        require(field in dataSource.dataType.fields) { "$field is not a field of ${dataSource.dataType}" }
        values[field] = value
    }

    class Builder internal constructor(dataSource: DataSource) {
        private val point = DataPoint(dataSource)

        /** An instant: start and end are the same time. */
        fun setTimestamp(timestamp: Long, unit: TimeUnit): Builder = apply { point.setTimeInterval(timestamp, timestamp, unit) }
        fun setTimeInterval(startTime: Long, endTime: Long, unit: TimeUnit): Builder = apply { point.setTimeInterval(startTime, endTime, unit) }
        fun setField(field: Field, value: Float): Builder = apply { point.setField(field, value) }
        fun build(): DataPoint = point
    }

    companion object {
        fun builder(dataSource: DataSource): Builder = Builder(dataSource)
    }
}
