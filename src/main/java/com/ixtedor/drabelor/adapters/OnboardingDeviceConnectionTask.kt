/*
 * Describes one device row: its type, detail text and drawable resource id.
 */
package com.ixtedor.drabelor.adapters

data class OnboardingDeviceConnectionTask(val deviceType: OnboardingDeviceType,
                                     var details: String,
                                     var deviceImage: Int)
