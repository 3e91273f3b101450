/*
 * Onboarding sign-in choices: four sign-in methods, new or existing account, skip and cancel.
 */
package drabelor.motifitLibShared

enum class OnboardingAuthCellType {
    Google,
    Facebook,
    Apple,
    Email,
    NewAccount,
    ExistingAccount,
    Skip,
    Cancel
}
