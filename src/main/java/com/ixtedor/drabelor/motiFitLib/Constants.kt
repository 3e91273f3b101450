/*
 * Declares compile-time constants: eight strings, seven of them equal to their own names, plus a
 * Double threshold of 0.1 and an Int request code.
 */
package com.ixtedor.drabelor.motiFitLib

const val REVENUECAT_ENTITLEMENT = "ixtedor_pro"

const val IS_INFO = "IS_INFO"

const val DEVICE_ADDRESS = "DEVICE_ADDRESS"
const val DEVICE_NAME = "DEVICE_NAME"

const val LAST_STARTED_WORKOUT = "LAST_STARTED_WORKOUT"
const val TRACKING_GPS_ONLY = "TRACKING_GPS_ONLY"
const val ACTIVITY_TYPE = "ACTIVITY_TYPE"
const val IS_CUSTOM = "IS_CUSTOM"

const val kWorkoutTimeInZoneThreshold = 0.1

const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 102
