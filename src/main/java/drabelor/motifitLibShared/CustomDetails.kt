/*
 * Maps five positions to short fixed string codes that share the "wvdet" prefix.
 */
package drabelor.motifitLibShared

enum class CustomDetails(var value: String) {
    Bottom("wvdetb"),
    Left("wvdetl"),
    Right("wvdetr"),
    Top("wvdett"),
    Center("wvdetc"),
}
