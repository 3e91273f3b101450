/*
 * Five layout positions, each carrying its own fixed string value.
 */
package drabelor.motifitLibShared

enum class IxtedorCustomDetails(var value: String) {
    TopLeft("wvdetTopLeftIxtedor"),
    TopRight("wvdetTopRightIxtedor"),
    Center("wvdetCenterIxtedor"),
    BottomLeft("wvdetBottomLeftIxtedor"),
    BottomRight("wvdetBottomRightIxtedor"),
}
