/*
 * Names the two kinds of onboarding cells on the workouts tab.
 */
package drabelor.motifitLibShared

enum class WorkoutsTabOnboardingCellType {
    GetStarted,
    AdvancedOptions,
}
