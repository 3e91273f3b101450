/*
 * Names the actions that a summary screen's buttons can trigger.
 */
package drabelor.motifitLibShared

enum class SummaryButtonType {
    Save,
    Discard,
    Sync;
}
