// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: a service connection to a watch; only the framework connects one, so sending always fails here.
package com.samsung.android.sdk.accessory

import java.io.IOException

abstract class SASocket(protected val tag: String) {
    abstract fun onError(channelId: Int, errorMessage: String, errorCode: Int)

    abstract fun onReceive(channelId: Int, data: ByteArray)

    abstract fun onServiceConnectionLost(reason: Int)

    @Throws(IOException::class)
    fun send(channelId: Int, data: ByteArray) {
        throw IOException("Not connected to a peer")
    }
}
