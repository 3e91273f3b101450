/*
 * Smooths a signal by exponential averaging, where a higher filterFactor keeps more of the old
 * value.
 */
package drabelor.motifitLibShared

data class LowPassFilterSignal(var value: Double, val filterFactor: Double) {
    fun update(newValue: Double) {
        // E.g. value 100, factor 0.8, new 50: 80 + 10 = 90.
        value = (value * filterFactor) + (newValue * (1 - filterFactor))
    }
}
