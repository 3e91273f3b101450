/*
 * Pairs each of five watch layout positions with a fixed string key.
 */
package drabelor.motifitLibShared

enum class WatchDetails(var value: String) {
    TopLeft("wvdetb"),
    TopRight("wvdetl"),
    Center("wvdetr"),
    BottomLeft("wvdett"),
    BottomRight("wvdetc")
}
