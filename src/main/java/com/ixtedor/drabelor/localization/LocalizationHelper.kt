package com.ixtedor.drabelor.localization

// MARK: Key Filtering
// Translation keys that are treated as filtered
internal val filteredKeys = arrayOf(
    "WorkoutDetailsSwipeForFilterMessage",
    "DatabaseYouveHitPointsGoalIxtedor"
)
