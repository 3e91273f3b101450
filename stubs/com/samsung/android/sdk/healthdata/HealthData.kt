// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: one record, its named values and its source device.
package com.samsung.android.sdk.healthdata

class HealthData {
    private val values = HashMap<String, Any>()
    var sourceDevice: String? = null
        private set

    fun setSourceDevice(deviceUuid: String) {
        sourceDevice = deviceUuid
    }

    fun putLong(key: String, value: Long) {
        values[key] = value
    }

    fun putInt(key: String, value: Int) {
        values[key] = value
    }

    fun putFloat(key: String, value: Float) {
        values[key] = value
    }

    fun putBlob(key: String, value: ByteArray) {
        values[key] = value
    }

    /** The value as a number of the asked kind; 0 when the record has none. */
    fun getLong(key: String): Long = (values[key] as? Number)?.toLong() ?: 0L

    fun getInt(key: String): Int = (values[key] as? Number)?.toInt() ?: 0

    fun getFloat(key: String): Float = (values[key] as? Number)?.toFloat() ?: 0f
}
