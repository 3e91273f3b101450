// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: this device has no Samsung Accessory framework, so initializing always fails.
package com.samsung.android.sdk.accessory

import android.content.Context
import com.samsung.android.sdk.SsdkUnsupportedException

class SA {
    @Throws(SsdkUnsupportedException::class)
    fun initialize(context: Context?) {
        throw SsdkUnsupportedException("Samsung Accessory framework is not installed", SsdkUnsupportedException.LIBRARY_NOT_INSTALLED)
    }
}
