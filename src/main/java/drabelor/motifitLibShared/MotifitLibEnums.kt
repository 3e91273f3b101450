/*
 * Holds mutable package-level defaults shared across the library: the current source type and a
 * calories flag.
 */
package drabelor.motifitLibShared

var kCurrentSourceType = SourceType.pulse

var useRunRideMetricsForCalories = false
