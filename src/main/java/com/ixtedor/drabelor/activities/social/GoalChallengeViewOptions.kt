/*
 * Names the two view options, Overview and Leaderboard, for a goal challenge.
 */
package com.ixtedor.drabelor.activities.social

enum class GoalChallengeViewOptions {
    Overview,
    Leaderboard,
}
