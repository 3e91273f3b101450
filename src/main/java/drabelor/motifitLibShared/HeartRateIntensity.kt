package drabelor.motifitLibShared

/**
 * value is the code stored in the heartRateIntensityType user setting.
 */
enum class HeartRateIntensity(var value: Int) {
    maxHrPercent(0),
    karvonen(1);
}
