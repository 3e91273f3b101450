// Stand-in for the Samsung SDK base (com.samsung.android.sdk), not the real library: thrown when a Samsung SDK cannot run on this device; type says why.
package com.samsung.android.sdk

class SsdkUnsupportedException(message: String?, val type: Int) : Exception(message) {
    companion object {
        /** The SDK's framework is not installed (the app reads 2 this way too). */
        const val LIBRARY_NOT_INSTALLED = 2
    }
}
