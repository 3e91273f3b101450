/*
 * Mutable record of one goal inside a goal challenge, holding three string ids that default to
 * "0", a numeric value and a goal type. Each public property only reads and writes its private
 * backing field. The no-arg constructor keeps every default, while the full constructor sets all
 * five fields at once.
 */
package com.ixtedor.drabelor.sql

class SqlGoalChallengeGoal {
    private var _goalChallengeGoalId: String = "0"
    var goalChallengeGoalId: String
        get() = _goalChallengeGoalId
        set(newValue) { _goalChallengeGoalId = newValue}

    private var _goalChallengeId: String = "0"
    var goalChallengeId: String
        get() = _goalChallengeId
        set(newValue) { _goalChallengeId = newValue}

    private var _badgeId: String = "0"
    var badgeId: String
        get() = _badgeId
        set(newValue) { _badgeId = newValue}

    private var _value: Double = 0.0
    var value: Double
        get() = _value
        set(newValue) { _value = newValue }

    private var _type: GoalChallengeGoalType = GoalChallengeGoalType.individual
    var type: GoalChallengeGoalType
        get() = _type
        set(newValue) { _type = newValue }

    constructor() {
    }

    /**
     * Assigns the backing fields directly rather than going through the property setters.
     */
    constructor(goalChallengeGoalId: String, goalChallengeId: String, badgeId: String, value: Double, type: GoalChallengeGoalType) {
        _goalChallengeGoalId = goalChallengeGoalId
        _goalChallengeId = goalChallengeId
        _badgeId = badgeId
        _value = value
        _type = type
    }
}
