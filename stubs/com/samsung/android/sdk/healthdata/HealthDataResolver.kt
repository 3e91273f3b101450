// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: insert and read requests, which need a connected store and so always fail here.
package com.samsung.android.sdk.healthdata

import android.os.Handler
import java.io.Closeable

class HealthDataResolver(store: HealthDataStore?, handler: Handler?) {
    fun insert(request: InsertRequest): HealthResultHolder<HealthResultHolder.BaseResult> = HealthDataStore.notConnected()

    fun read(request: ReadRequest): HealthResultHolder<ReadResult> = HealthDataStore.notConnected()

    /** A condition on the values of the records to read. */
    class Filter private constructor(val description: String) {
        companion object {
            @JvmStatic
            fun and(vararg filters: Filter): Filter = Filter(filters.joinToString(" AND ", "(", ")") { it.description })

            @JvmStatic
            fun eq(property: String, value: Any): Filter = Filter("$property = $value")
        }
    }

    class InsertRequest private constructor(val dataType: String) {
        private val data = ArrayList<HealthData>()

        fun addHealthData(healthData: HealthData) {
            data.add(healthData)
        }

        class Builder {
            private var dataType: String? = null

            fun setDataType(dataType: String): Builder = apply { this.dataType = dataType }

            fun build(): InsertRequest = InsertRequest(checkNotNull(dataType) { "No data type" })
        }
    }

    class ReadRequest private constructor(val dataType: String, val filter: Filter?, val timeRange: LongArray?) {
        class Builder {
            private var dataType: String? = null
            private var filter: Filter? = null
            private var timeRange: LongArray? = null

            fun setDataType(dataType: String): Builder = apply { this.dataType = dataType }

            fun setFilter(filter: Filter): Builder = apply { this.filter = filter }

            /** Records whose startProperty (local time, offset in offsetProperty) lies in [startTime, endTime]. */
            fun setLocalTimeRange(startProperty: String, offsetProperty: String, startTime: Long, endTime: Long): Builder =
                apply { timeRange = longArrayOf(startTime, endTime) }

            fun build(): ReadRequest = ReadRequest(checkNotNull(dataType) { "No data type" }, filter, timeRange)
        }
    }

    /** The records read, of one data type; close it when done. */
    class ReadResult internal constructor(status: Int, val dataType: String, private val records: List<HealthData>) :
        HealthResultHolder.BaseResult(status, records.size), Iterable<HealthData>, Closeable {
        override fun iterator(): Iterator<HealthData> = records.iterator()

        override fun close() {}
    }
}
