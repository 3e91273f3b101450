/*
 * Names three applications: ixtedorPulse, basecamp and sumhiit.
 */
package drabelor.motifitLibShared

enum class ApplicationNameType {
    ixtedorPulse,
    basecamp,
    sumhiit
}
