/*
 * Models one challenge event (its id, parent challenge id, start and end times, optional team id)
 * and holds two separately paged result sets: team standings and per-user leaderboard entries.
 * Each set has its own rank entry, list, in-flight flag, offset and reached-bottom flag, which
 * only its reset and load methods change apart from the public setters. A caller starts a set with
 * initialLoad true, which clears its paging state, then calls with false to fetch the next page at
 * the advanced offset. Both loads pass the current list and offset to firebaseFunctions and report
 * through a completion callback.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import java.text.SimpleDateFormat
import org.joda.time.LocalDateTime

class SqlChallengeEvent(challengeEventId: String,
                        challengeId: String,
                        startDate: LocalDateTime,
                        endDate: LocalDateTime,
                        challengeEventTeamId: String?) {

    /**
     * Placeholder defaults; init replaces all five with the constructor arguments, so every
     * instance starts with the values passed in.
     */
    private var _challengeEventId = "0"
    private var _challengeId = "0"
    private var _startDate: LocalDateTime = LocalDateTime.now()
    private var _endDate: LocalDateTime = LocalDateTime.now()
    private var _challengeEventTeamId: String? = null

    private var _standingsRank: SqlChallengeEventTeamLeaderboard? = null
    /**
     * Null until a standings load finishes; a load that reports no new data turns a null list into
     * an empty one.
     */
    private var _standings: MutableList<SqlChallengeEventTeamLeaderboard>? = null
    private var standingsLoading: Boolean = false
    /**
     * Advances by the page size of 25 only when a page arrives with at least one entry, so after
     * two such pages it is 50.
     */
    private var standingsOffset: Int = 0
    private var standingsReachedBottom: Boolean = false

    private var _leaderboardRank: SqlUserLeaderboard? = null
    /**
     * Unlike _standings, this starts as an empty list, but resetLeaderboard sets it back to null.
     */
    private var _leaderboard: MutableList<SqlUserLeaderboard>? = mutableListOf()
    private var leaderboardLoading: Boolean = false
    /**
     * Advances by 100 per non-empty page, so the third request asks from offset 200.
     */
    private var leaderboardOffset: Int = 0
    private var leaderboardReachedBottom: Boolean = false

    var challengeEventId: String
        get() = _challengeEventId
        set(value) {_challengeEventId = value}

    var challengeId: String
        get() = _challengeId
        set(value) {_challengeId = value}

    var startDate: LocalDateTime
        get() = _startDate
        set(value) {_startDate = value}

    var endDate: LocalDateTime
        get() = _endDate
        set(value) {_endDate = value}

    var challengeEventTeamId: String?
        get() = _challengeEventTeamId
        set(value) {_challengeEventTeamId = value}

    var standingsRank: SqlChallengeEventTeamLeaderboard?
        get() = _standingsRank
        set(value) {_standingsRank = value}

    var standings: MutableList<SqlChallengeEventTeamLeaderboard>?
        get() = _standings
        set(value) {_standings = value}

    // The getter and setter both use _leaderboardRank
    var leaderboardRank: SqlUserLeaderboard?
        get() = _leaderboardRank
        set(value) {_leaderboardRank = value}

    // The getter and setter both use _leaderboard
    var leaderboard: MutableList<SqlUserLeaderboard>?
        get() = _leaderboard
        set(value) {_leaderboard = value}

    init {
        this._challengeEventId = challengeEventId
        this._challengeId = challengeId
        this._startDate = startDate
        this._endDate = endDate
        this._challengeEventTeamId = challengeEventTeamId
    }

    fun getStartDateString(): String {
        // Formats with IXTEDORPulse.mLocale for month names and AM/PM, and converts through toDate()
        // in the default time zone.
        return SimpleDateFormat("MMM d yyyy, h:mm a", IXTEDORPulse.mLocale).format(startDate.toDate())
    }

    /**
     * Uses the same pattern and locale as getStartDateString, so both halves of datesString read
     * alike.
     */
    fun getEndDateString(): String {
        return SimpleDateFormat("MMM d yyyy, h:mm a", IXTEDORPulse.mLocale).format(endDate.toDate())
    }

    /**
     * Recomputed on each read, joining the two formatted times with a spaced hyphen.
     */
    val datesString: String
        get() = "${getStartDateString()} - ${getEndDateString()}"

    //////////////////////////////////////////////////
    // Standings Data
    //////////////////////////////////////////////////
    fun resetStandings() {
        this._standingsRank = null
        this._standings = null
        this.standingsLoading = false
        this.standingsOffset = 0
        this.standingsReachedBottom = false
    }

    /**
     * With initialLoad true, paging restarts at offset 0 with no rank or list before the guard
     * runs.
     */
    fun loadStandings(initialLoad: Boolean, challenge: SqlChallenge, completion: (newData: Boolean, error: Error?) -> Unit) {

        if (initialLoad) {
            resetStandings()
        }

        // Returns early when the bottom was reached or a load is in flight.
        if (this.standingsReachedBottom || this.standingsLoading) {
            completion(false, null)
            return
        }

        this.standingsLoading = true

        val numResults = 25
        // Passes this event, the current list and the offset; a non-empty result replaces
        // standings as a whole and is not appended here.
        firebaseFunctions.getStandings(challenge, this, this.standings, numResults, this.standingsOffset) { newData, rank, results, error ->

            this.standingsLoading = false
            // Marks the end so later non-initial calls stop at the guard until an initial load or
            // resetStandings clears the flag.
            if (!newData) {
               this.standingsReachedBottom = true
                if (this.standings == null) {
                    this.standings = mutableListOf()
                }
            }

            results?.let {

                if (it.isNotEmpty()) {

                    rank?.let { rank ->
                        this.standingsRank = rank
                    }

                    this.standings = results
                    this.standingsOffset += numResults
                    this.standingsLoading = false
                    completion(newData, null)
                    return@getStandings
                }

                // Empty results report whether any list exists, which is true whenever the branch
                // above created an empty one.
                completion(this.standings != null, error)
                return@getStandings
            }

            // Null results take the same path as empty ones.
            completion(this.standings != null, error)
            return@getStandings
        }
    }

    //////////////////////////////////////////////////
    // Leaderboard Data
    //////////////////////////////////////////////////
    private fun resetLeaderboard() {
        motiFitLib.debugLog("BCFChallenge: resetLeaderboard()")
        this._leaderboardRank = null
        this._leaderboard = null
        this.leaderboardLoading = false
        this.leaderboardOffset = 0
        this.leaderboardReachedBottom = false
    }

    /**
     * marianaTekLocationId defaults to null and is only forwarded to the leaderboard request.
     */
    fun loadLeaderboard(initialLoad: Boolean, challenge: SqlChallenge, marianaTekLocationId: Int? = null, completion: (newData: Boolean, error: Error?) -> Unit) {

        motiFitLib.debugLog("BCFChallenge initialLoad ${initialLoad} leaderboardReachedBottom: ${this.leaderboardReachedBottom} this.leaderboardLoading: ${this.leaderboardLoading} leaderboard: ${this.leaderboard?.size} this.leaderboardOffset: ${this.leaderboardOffset}")

        if (initialLoad) {
            resetLeaderboard()
        }

        // Any of these conditions completes with (false, null) and makes no request.
        if (this.leaderboardReachedBottom || this.leaderboardLoading || (initialLoad && this.leaderboard != null)) {
            completion(false, null)
            return
        }

        this.leaderboardLoading = true

        // Pages hold 100 entries, four times the standings page size.
        val numOfResults = 100
        firebaseFunctions.getLeaderboardBySqlChallengeEvent(challenge, this, this.leaderboard, numOfResults, this.leaderboardOffset, marianaTekLocationId) { newData, rank, results, error ->

            motiFitLib.debugLog("BCFChallengeG firebaseFunctions.getLeaderboardBySqlChallengeEvent COMPLETE this._leaderboard: ${this._leaderboard?.size}  newData: ${newData}  rank: ${rank} results: ${results?.size}")

            if (!newData) {
                this.leaderboardReachedBottom = true
                if (this.leaderboard == null) {
                    // Writes the backing field directly.
                    this._leaderboard = mutableListOf()
                }
            }

            results?.let { entries ->
                if (entries.isNotEmpty()) {

                    rank?.let { rank ->
                        this._leaderboardRank = rank
                    }

                   // Sorts highest value first before storing, so index 0 holds the top entry
                   // whatever order the request returned.
                   this._leaderboard = entries.sortedByDescending { it.value }.toMutableList()
                    this.leaderboardOffset += numOfResults
                    this.leaderboardLoading = false
                    motiFitLib.debugLog("BCFChallengeG RETURN COMPLETE this._leaderboard: ${this._leaderboard?.size} ")

                    completion(newData, null)
                    return@getLeaderboardBySqlChallengeEvent
                }
            }

            // Reached for null or empty results; only the log message depends on whether an error
            // came back.
            if (error != null) {
                motiFitLib.debugLog("BCFChallengeG ${this.challengeEventId} loadLeaderboard Error: ${error.message}")
            } else {
                motiFitLib.debugLog("BCFChallengeG ${this.challengeEventId} loadLeaderboard: No new data")
            }

            // The in-flight flag is cleared only here and in the non-empty branch, so until the
            // callback runs, calls stop at the guard.
            this.leaderboardLoading = false
            motiFitLib.debugLog("BCFChallengeG  RETURN COMPLETE this._leaderboard: ${this._leaderboard?.size}  newData: ${newData}  rank: ${rank} results: ${results?.size}")

            // Reports true when any list exists, including the empty one created when no new data
            // came back.
            completion(this._leaderboard != null, error)
        }
    }
}
