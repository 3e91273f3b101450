/*
 * Detail row pairing a fixed title with changeable detail text.
 */
package com.ixtedor.drabelor.adapters

data class SensorDetail(val title: String, var detail: String)
