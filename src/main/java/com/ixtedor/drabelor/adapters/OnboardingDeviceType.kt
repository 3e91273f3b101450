/*
 * Pairs each onboarding device kind with a readable name, kept in stringValue.
 */
package com.ixtedor.drabelor.adapters

enum class OnboardingDeviceType(var stringValue: String) {
    bluetoothLowEnergy("BLE Heart Rate Monitor"),
    wear("Wear"),
    tizen("Tizen")

}
