/*
 * Codes the settings screen sections; from throws NoSuchElementException for any value other than
 * 0 or 1.
 */
package drabelor.motifitLibShared

enum class SettingSectionTypes(var value: Int) {
    Settings(0),
    Diagnostics(1);

    companion object
    {
        fun from(value: Int): SettingSectionTypes = SettingSectionTypes.values().first{it.value == value}
    }

}
