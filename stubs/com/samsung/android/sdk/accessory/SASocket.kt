// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: a service connection to a watch; only the framework connects one, and with no watch here what is sent is only kept in sent.
package com.samsung.android.sdk.accessory

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

abstract class SASocket(protected val tag: String) {
    /** The data sent on this connection, oldest first; no watch reads it here. */
    val sent = CopyOnWriteArrayList<ByteArray>()

    abstract fun onError(channelId: Int, errorMessage: String, errorCode: Int)

    abstract fun onReceive(channelId: Int, data: ByteArray)

    abstract fun onServiceConnectionLost(reason: Int)

    @Throws(IOException::class)
    fun send(channelId: Int, data: ByteArray) {
        sent.add(data)
    }
}
