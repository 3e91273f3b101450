// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: the receiver the Accessory framework wakes when a watch asks to connect; no framework sends it anything here.
package com.samsung.android.sdk.accessory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ServiceConnectionIndicationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
