/*
 * Names eight colors, with no color values attached to them.
 */
package drabelor.motifitLibShared

enum class ColorType {
    pink,
    purple,
    blue,
    cyan,
    green,
    yellow,
    orange,
    red
}
