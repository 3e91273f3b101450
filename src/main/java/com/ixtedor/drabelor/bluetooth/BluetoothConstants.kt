/*
 * Shared identifiers for a Bluetooth LE heart-rate link: the GATT service and characteristic
 * UUIDs, the broadcast actions and extra keys that carry GATT events and readings as Intents,
 * connection-state ints and request codes. The characteristic strings are parsed once into UUID
 * objects at top-level initialization, and makeGattUpdateIntentFilter bundles the four event
 * actions so a receiver can subscribe to all of them with one registration.
 */
package com.ixtedor.drabelor.bluetooth

import android.content.IntentFilter
import java.util.UUID

/*--------------------Bluetooth------------------------*/

/*Bluetooth UUIDs for service and characteristics*/
const val HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb"
/**
 * Each string is the Bluetooth base UUID with a 16-bit assigned number in its first group; 2902 is
 * the descriptor written to switch notifications on.
 */
const val CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb"
const val HEART_RATE_CHARACTERISTIC = "00002A37-0000-1000-8000-00805f9b34fb"
const val BATTERY_LEVEL_CHARACTERISTIC = "00002A19-0000-1000-8000-00805f9b34fb"
const val MANUFACTURER_NAME_CHARACTERISTIC = "00002A29-0000-1000-8000-00805f9b34fb"
const val BODY_LOCATION_CHARACTERISTIC = "00002A38-0000-1000-8000-00805f9b34fb"
const val FIRMWARE_VERSION_CHARACTERISTIC = "00002A26-0000-1000-8000-00805f9b34fb"
/**
 * UUID.fromString reads hex digits in either case, so the uppercase 2A37-style strings parse
 * normally.
 */
val UUID_HEART_RATE_MEASUREMENT: UUID = UUID.fromString(HEART_RATE_CHARACTERISTIC)
val UUID_BATTERY_LEVEL_MEASUREMENT: UUID = UUID.fromString(BATTERY_LEVEL_CHARACTERISTIC)
val UUID_MANUFACTURER_NAME_MEASUREMENT: UUID = UUID.fromString(MANUFACTURER_NAME_CHARACTERISTIC)
val UUID_BODY_LOCATION_MEASUREMENT: UUID = UUID.fromString(BODY_LOCATION_CHARACTERISTIC)
val UUID_FIRMWARE_VERSION_MEASUREMENT: UUID = UUID.fromString(FIRMWARE_VERSION_CHARACTERISTIC)

/*Intent actions and extras for Bluetooth data*/
const val ACTION_GATT_CONNECTED = "com.examples.bluetooth.le.ACTION_GATT_CONNECTED"
const val ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
const val ACTION_GATT_SERVICES_DISCOVERED =
    "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
const val ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
/**
 * These are extra keys, not actions, so the filter below does not match them.
 */
const val EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA"
const val RSSI_DATA = "com.example.bluetooth.le.RSSI_DATA"
const val BATTERY_DATA = "com.example.bluetooth.le.BATTERY_DATA"
const val MANUFACTURER_DATA = "com.example.bluetooth.le.MANUFACTURER_DATA"
const val BODY_DATA = "com.example.bluetooth.le.BODY_DATA"
const val FIRMWARE_DATA = "com.example.bluetooth.le.FIRMWARE_DATA"

/*IntentFilter for the GATT update actions*/
fun makeGattUpdateIntentFilter(): IntentFilter {
    return IntentFilter().apply {
        addAction(ACTION_GATT_CONNECTED)
        addAction(ACTION_GATT_DISCONNECTED)
        addAction(ACTION_GATT_SERVICES_DISCOVERED)
        addAction(ACTION_DATA_AVAILABLE)
    }
}

/*Bluetooth application state*/
const val STATE_DISCONNECTED = 0
const val STATE_CONNECTING = 1
const val STATE_CONNECTED = 2

/*Request codes*/
const val PERMISSION_REQUEST_READ_EXTERNAL = 1
/**
 * Every request code here is 1, so a result callback receives the same value for each of them.
 */
const val PERMISSION_REQUEST_COARSE_LOCATION = 1
const val REQUEST_ENABLE_BT = 1
const val REQUEST_ENABLE_GPS = 1
