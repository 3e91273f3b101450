/*
 * Mutable data class pairing an integer warning percentage with an on/off switch state.
 */
package com.ixtedor.drabelor.adapters

data class BatteryWarning(
    var warningPercentage: Int,
    var switchState: Boolean
)
