// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: turns an object into the JSON bytes stored in a blob field.
package com.samsung.android.sdk.healthdata

import com.google.gson.Gson

object HealthDataUtil {
    /** The object's fields as UTF-8 JSON. */
    @JvmStatic
    fun getJsonBlob(obj: Any): ByteArray = Gson().toJson(obj).toByteArray(Charsets.UTF_8)
}
