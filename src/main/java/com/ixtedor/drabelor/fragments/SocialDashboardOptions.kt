/*
 * Names the six social dashboard sections; their ordinals follow this declaration order.
 */
package com.ixtedor.drabelor.fragments

enum class SocialDashboardOptions {
    Feed,
    Leaderboard,
    Groups,
    Competitions,
    GoalChallenges,
    Search
}
