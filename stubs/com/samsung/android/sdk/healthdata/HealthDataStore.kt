// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: there is no Samsung Health service to connect to, so every connection attempt fails.
package com.samsung.android.sdk.healthdata

import android.content.Context
import android.os.Handler
import android.os.Looper

class HealthDataStore(context: Context, private val listener: ConnectionListener) {
    interface ConnectionListener {
        fun onConnected()
        fun onConnectionFailed(error: HealthConnectionErrorResult?)
        fun onDisconnected()
    }

    /** Reports, later on the main thread, that the Samsung Health platform is not installed. */
    fun connectService() {
        Handler(Looper.getMainLooper()).post {
            listener.onConnectionFailed(HealthConnectionErrorResult(PLATFORM_NOT_INSTALLED))
        }
    }

    internal companion object {
        const val PLATFORM_NOT_INSTALLED = 2

        /** The stand-in never connects, so a call that needs the service always fails this way. */
        fun notConnected(): Nothing = throw IllegalStateException("Not connected to Samsung Health")
    }
}
