/*
 * Holds one timestamped floating-point reading; both fields stay mutable.
 */
package drabelor.motifitLibShared

class FirebaseSampleDouble (
    var timestamp: Double,
    var value: Double
)
