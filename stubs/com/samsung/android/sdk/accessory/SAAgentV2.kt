// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: the app's side of a watch service; with no Accessory framework no peer ever finds or connects to it.
package com.samsung.android.sdk.accessory

import android.content.Context
import android.util.Log

abstract class SAAgentV2(private val name: String, context: Context, socketClass: Class<out SASocket>) {
    open fun onFindPeerAgentsResponse(peerAgents: Array<SAPeerAgent>, result: Int) {}

    open fun onServiceConnectionRequested(peerAgent: SAPeerAgent?) {}

    abstract fun onServiceConnectionResponse(peerAgent: SAPeerAgent, socket: SASocket?, result: Int)

    open fun onError(peerAgent: SAPeerAgent?, errorMessage: String, errorCode: Int) {
        Log.e(name, "onError: $errorMessage ($errorCode)")
    }

    open fun onAuthenticationResponse(peerAgent: SAPeerAgent, authToken: SAAuthenticationToken, error: Int) {}

    /** Without the framework no connection can be made, so the response reports failure and no socket. */
    fun acceptServiceConnectionRequest(peerAgent: SAPeerAgent) {
        onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE)
    }

    /** The channel at index in the service profile; no profile is registered here, so there is none (-1). */
    fun getServiceChannelId(index: Int): Int = -1

    companion object {
        const val CONNECTION_SUCCESS = 0
        const val CONNECTION_ALREADY_EXIST = 1
        private const val CONNECTION_FAILURE = 2
    }
}
