// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: a pending result and its listener.
package com.samsung.android.sdk.healthdata

interface HealthResultHolder<T> {
    fun setResultListener(listener: ResultListener<T>)

    fun interface ResultListener<T> {
        fun onResult(result: T)
    }

    /** status of the request, and how many records it touched. */
    open class BaseResult(val status: Int, val count: Int)
}
