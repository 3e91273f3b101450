/*
 * Broadcast receiver that reads which component the user picked from a chooser and writes it,
 * along with the received intent, to the debug log.
 */
package com.ixtedor.drabelor.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.SafeBroadcastReceiver

//Broadcast for guest action
class GuestUpdateReceiver :SafeBroadcastReceiver(){

  override fun onReceive(context: Context, intent: Intent) {
    // This is null when the broadcast carries no chosen-component extra.
    val clickedComponent: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

    motiFitLib.debugLog("guestUpdateReceiver onReceive "+intent+" ")

    motiFitLib.debugLog("guestUpdateReceiver onReceive clickedComponent "+clickedComponent)



  }
}
