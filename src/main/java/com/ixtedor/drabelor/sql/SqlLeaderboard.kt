/*
 * Open, mutable leaderboard row holding a rank, the board type and a value, tied to a user entry,
 * a group entry or both.
 */
package com.ixtedor.drabelor.sql

/**
 * Every field but type is nullable; the no-arg constructor leaves them null, with type
 * ixtedorPoints.
 */
open class SqlLeaderboard {
    private var _type: LeaderboardType = LeaderboardType.ixtedorPoints
    private var _rank: Int? = null
    var rank: Int?
        get() = _rank
        set(newValue) { _rank = newValue }

    var type: LeaderboardType
        get() = _type
        set(newValue) { _type = newValue }

    private var _user: SqlUser? = null
    var user: SqlUser?
        get() = _user
        set(newValue) { _user = newValue }

    private var _group: SqlGroupStruct? = null
    var group: SqlGroupStruct?
        get() = _group
        set(newValue) { _group = newValue }

    private var _value: Double? = null
    var value: Double?
        get() = _value
        set(newValue) { _value = newValue }

    constructor()

    /**
     * Runs the empty constructor first, so defaults are set and then overwritten; nothing checks
     * whether user, group or both are given.
     */
    constructor(rank: Int?, type: LeaderboardType, user: SqlUser?, group: SqlGroupStruct?, value: Double?) : this() {
        _rank = rank
        _type = type
        _user = user
        _value = value
        _group = group
    }
}
