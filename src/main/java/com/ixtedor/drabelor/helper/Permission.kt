/*
 * Groups Android permission strings into fixed sealed singletons, each holding the permissions
 * requested together, and maps one permission string back to its group through from(). Strings
 * outside the listed branches throw IllegalArgumentException.
 */
package com.ixtedor.drabelor.helper

import android.Manifest

sealed class Permission(private val permissions: Array<String>) {
    fun getPermissions(): Array<String> = permissions

    companion object {
        /**
         * Each string appears in only one branch, so location strings resolve to Location even
         * though Bluetooth also lists them.
         */
        fun from(permission: String) = when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> Location
            Manifest.permission.BODY_SENSORS -> BodySensors
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE -> Storage
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE -> Bluetooth
            else -> throw IllegalArgumentException("Unknown permission: $permission")
        }
    }

    object Location : Permission(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

    object BodySensors : Permission(arrayOf(Manifest.permission.BODY_SENSORS))

    object Storage : Permission(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    )

    /**
     * Both location permissions are requested alongside connect and scan;
     * FOREGROUND_SERVICE_CONNECTED_DEVICE resolves here in from() but is not in this array.
     */
    object Bluetooth : Permission(
        arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
}
