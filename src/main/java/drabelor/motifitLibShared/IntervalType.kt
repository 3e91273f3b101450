/*
 * Three time interval sizes, with no integer codes attached.
 */
package drabelor.motifitLibShared

enum class IntervalType {
    hour,
    day,
    month
}
