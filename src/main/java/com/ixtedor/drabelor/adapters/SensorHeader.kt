/*
 * Sensor header row with a fixed name and a changeable rssi.
 */
package com.ixtedor.drabelor.adapters

data class SensorHeader(val name: String, var rssi: Int)
