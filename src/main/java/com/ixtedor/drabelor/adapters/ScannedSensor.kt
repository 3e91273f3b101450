/*
 * Wraps a scanned Device, copying its name and address once at construction.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseUserSettings.Device

data class ScannedSensor (var sensor : Device){
    var name : String? = sensor.name
    var address : String = sensor.address
}
