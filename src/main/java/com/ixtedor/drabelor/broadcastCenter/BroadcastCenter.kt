/*
 * A bound Android service that turns workout events into broadcast Intents. Clients bind, take the
 * instance from LocalBinder, then call a send method with an action and a payload. Only the
 * heart-rate and location broadcasts are limited to this app's package.
 */
package com.ixtedor.drabelor.broadcastCenter

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.models.LocationDTO
import drabelor.motifitLibShared.FirebaseSampleInt

import java.io.Serializable

class BroadcastCenter : Service() {

    private val mBinder = LocalBinder()


    override fun onBind(intent : Intent): IBinder{
        return mBinder
    }

    /**
     * Returns the outer service itself, so a client in the same process calls its methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        internal val service : BroadcastCenter
            get() = this@BroadcastCenter
    }

    fun broadcastUpdate(action: String) {
        sendBroadcast(Intent(action))
    }

    fun broadCastTypeChanged(action: String, type : FirestoreWorkoutType) {
        val intent = Intent(action)
        intent.putExtra("TYPE_KEY",type.key)
        sendBroadcast(intent)
    }

    fun broadcastHeartRate(action: String, heartRate: FirebaseSampleInt) {
        val intent = Intent(action)
        intent.putExtra("HEART_RATE", heartRate.value);
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Each value is stored as its toString() text, so receivers read every extra as a String; for
     * example, 72 arrives as "72".
     */
    fun broadcastMap(action: String, extras : Map<String,Any>){
        val intent = Intent(action)
        for ((key, value) in extras){
            value.toString()?.let { intent.putExtra(key, it) }
        }
        sendBroadcast(intent)
    }

    fun broadcastLocation(action: String, location: LocationDTO){
        val intent = Intent(action)
        // The cast selects the Serializable overload of putExtra and throws if LocationDTO does
        // not implement Serializable.
        intent.putExtra("LOCATION_READ", location as Serializable)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Same payload as broadCastTypeChanged, but stored under "TYPE_CHANGED" instead of "TYPE_KEY".
     */
    fun broadcastTypeChange(action: String, type: FirestoreWorkoutType){
        val intent = Intent(action)
        intent.putExtra("TYPE_CHANGED", type.key)
        sendBroadcast(intent)
    }

    /**
     * Always reports success.
     */
    fun initialize(): Boolean {
        return true
    }
}
