/*
 * Lists the date ranges a segmented control can switch between, from shortest to longest.
 */
package drabelor.motifitLibShared

enum class SegmentControlDateOptions {
    Day,
    Week,
    Month,
    Year
}
