/*
 * Leaderboard entry that adds a leaderboardUser field, which its two constructors fill
 * differently.
 */
package com.ixtedor.drabelor.sql

class SqlUserLeaderboard : SqlLeaderboard {
    var leaderboardUser: SqlUser?

    constructor(
        rank: Int?,
        type: LeaderboardType,
        user: SqlUser?,
        group: SqlGroupStruct?,
        value: Double?
    ) : super(rank, type, user, group, value) {
        this.leaderboardUser = SqlUser();

    }

    constructor(
        rank: Int?,
        type: LeaderboardType,
        value: Double?,
        user: SqlUser?,
        group: SqlGroupStruct?
    ) : this(rank, type, user, group, value) {
        // Runs after the delegated constructor, so it replaces the new SqlUser set there with the
        // given user, which may be null.
        this.leaderboardUser = user;
    }

}
