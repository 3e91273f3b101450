/*
 * Lists onboarding tasks a user can complete; with no codes attached, declaration order sets each
 * ordinal.
 */
package drabelor.motifitLibShared

enum class OnboardingTasksType {
    Subscribe,
    ConnectHealthProvider,
    ConnectDevice,
    CreateAccount,
    JoinCommunity,
    LearnMore,
    CustomizeDashboard,
    BuildWorkout,
    SetWorkoutMetrics,
    JoinChallenge,
    SetGoal,
    ExploreVoiceFeedback,
}
