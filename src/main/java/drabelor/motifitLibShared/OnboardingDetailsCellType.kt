/*
 * Identifies the personal-detail rows an onboarding form can show.
 */
package drabelor.motifitLibShared

enum class OnboardingDetailsCellType {
    Gender,
    DateOfBirth,
    Weight,
    Height;
}
