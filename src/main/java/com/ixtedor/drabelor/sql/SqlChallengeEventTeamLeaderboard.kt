/*
 * Leaderboard row that adds a challenge event team to the base row; the primary constructor holds
 * a blank team with id "0", and the secondary constructor swaps in the given one.
 */
package com.ixtedor.drabelor.sql

class SqlChallengeEventTeamLeaderboard(rank: Int?, type: LeaderboardType, user: SqlUser?, group: SqlGroupStruct?, value: Double?) : SqlLeaderboard(rank, type, user, group, value) {
    private var _challengeEventTeam: SqlChallengeEventTeam = SqlChallengeEventTeam()

    var challengeEventTeam: SqlChallengeEventTeam
        get() = _challengeEventTeam
        set(value) {
            this._challengeEventTeam = value
        }

    constructor(rank: Int?, type: LeaderboardType, challengeEventTeam: SqlChallengeEventTeam, user: SqlUser?, group: SqlGroupStruct?, value: Double?) : this(rank, type, user, group, value) {
        this._challengeEventTeam = challengeEventTeam
    }
}
