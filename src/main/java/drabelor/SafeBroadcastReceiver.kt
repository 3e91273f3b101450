/*
 * Tracks whether this receiver is registered so that register and unregister each act once per
 * cycle: a repeated register returns null, and unregister returns false for a null context or a
 * receiver that is not registered. onReceive is empty, so subclasses supply the handling.
 */
package drabelor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

open class SafeBroadcastReceiver : BroadcastReceiver() {
    var isRegistered = false

    fun register(context: Context, filter: IntentFilter?): Intent? =
        if (!isRegistered) {
            // On API 33 and newer, registration passes RECEIVER_EXPORTED as the receiver flag.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(this, filter)
            }
            isRegistered = true
            result
        } else {
            null
        }

    fun unregister(context: Context?): Boolean {
        return if (context == null) {
            false
        } else if (isRegistered) {
            unregisterInternal(context)
        } else {
            false
        }
    }

    private fun unregisterInternal(context: Context): Boolean {
        context.unregisterReceiver(this)
        isRegistered = false

        return true
    }

    override fun onReceive(context: Context, intent: Intent) {
    }
}
