package com.ixtedor.drabelor.firebase

/**
 * What the workout screen shows as its main metric; stored in the user settings by name.
 */
enum class UserSettingsDisplay {
    heartRate,
    hrZone,
    percentMaxHr,
    percentMaxHrr,
    cycleIntensity,
    ixtedorIntensity,
    thresholdLevel,
    mpfEquivalent,
    cusomMet,
    cusomRpe
}
