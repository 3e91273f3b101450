// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: which data types to read over which time range.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(val dataTypes: List<DataType>, val startTimeMillis: Long, val endTimeMillis: Long) {
    class Builder {
        private val dataTypes = ArrayList<DataType>()
        private var startTimeMillis = 0L
        private var endTimeMillis = 0L

        fun read(dataType: DataType): Builder = apply { dataTypes.add(dataType) }

        fun setTimeRange(start: Long, end: Long, unit: TimeUnit): Builder = apply {
            startTimeMillis = unit.toMillis(start)
            endTimeMillis = unit.toMillis(end)
        }

        /** Needs at least one data type. */
        fun build(): DataReadRequest {
            require(dataTypes.isNotEmpty()) { "Must add at least one data type" }
            return DataReadRequest(dataTypes.toList(), startTimeMillis, endTimeMillis)
        }
    }
}
