/*
 * Loads a leaderboard page by page through firebaseFunctions.getLeaderboard and turns each loaded
 * page into display rows. SqlLeaderboardManager keeps the current parameters and the paging state:
 * call ids, offset, loading and bottom flags, and the last page and rank. loadLeaderboard resets
 * that state when asked for an initial load or when given parameters that differ from the current
 * ones. It then sends one request at a time and drops responses from calls made before a reset.
 * Each accepted response goes through getLeaderboardResults, which lists users by descending value
 * or, for monthly ixtedorPoints boards in ixtedorPulse, splits them into career tiers with a
 * header row before each non-empty tier.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.UserCareerType
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.isGreaterThanDate
import drabelor.startOfWeek
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.LeaderboardAudienceType
import drabelor.motifitLibShared.LeaderboardDateType
import drabelor.motifitLibShared.StartOfWeek
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.UUID
import org.joda.time.LocalDate

class SqlLeaderboardManager {
    /**
     * Replaced on every loadLeaderboard call. Callbacks compare against it to detect that the
     * parameters changed while a request was in flight.
     */
    private var _leaderboardParameters = SqlLeaderboardParameters()
    val leaderboardParameters: SqlLeaderboardParameters
        get() {
            return _leaderboardParameters
        }

    /**
     * Ids of requests started since the last reset. A callback whose id is missing here reports
     * itself as cancelled.
     */
    private var leaderboardCalls: MutableList<String> = mutableListOf()
    /**
     * Last non-null rank received with a non-empty page. It is kept across pages until a reset.
     */
    private var leaderboardRank: SqlUserLeaderboard? = null
    /**
     * Rows of the most recent non-empty page, ordered by rank. It is handed back to getLeaderboard
     * on the next request.
     */
    private var leaderboard: List<SqlUserLeaderboard>? = null
    /**
     * Blocks a second request while one is in flight. Every non-cancelled callback path sets it
     * back to false.
     */
    private var leaderboardLoading: Boolean = false
    /**
     * Grows by the page size for each non-empty page: 0, then 100, then 200.
     */
    private var leaderboardOffset: Int = 0
    /**
     * Once true, later loads report cancelled until a reset clears it.
     */
    private var leaderboardReachedBottom: Boolean = false

    constructor():
            super()

    /**
     * Defaults to the ixtedorPoints leaderboard for the week starting on the Monday of today's date,
     * with every optional filter left null.
     */
    constructor(audienceType: LeaderboardAudienceType, audienceId: String?):
            this()  {
        this._leaderboardParameters = SqlLeaderboardParameters(
            audienceType,
            audienceId,
            startOfWeek(
                LocalDate(),
                StartOfWeek.monday
            ),
            null,
            LeaderboardDateType.Week,
            LeaderboardType.ixtedorPoints,
            null,
            null,
            null,
            null,
            null,
            null,
            false
        )
    }

    /**
     * Assigns a new call list instead of keeping the old one. The ids of requests already in
     * flight are then absent, so their callbacks report cancelled.
     */
    private fun resetLeaderboard()  {
        this.leaderboardCalls = mutableListOf()
        this.leaderboardRank = null
        this.leaderboard = null
        this.leaderboardLoading = false
        this.leaderboardOffset = 0
        this.leaderboardReachedBottom = false
    }

    fun loadLeaderboard(
        initialLoad: Boolean,
        leaderboardParameters: SqlLeaderboardParameters,
        completion: (cancelled: Boolean, refresh: Boolean, position: Int?, userValue: SqlUserLeaderboard?, results: List<LeaderboardResultStruct>?, error: Error?) -> Unit
    )  {
        // The comparison must run before the assignment below, because it checks the new
        // parameters against the previous ones.
        var queryInitialLoad = initialLoad
        if (initialLoad || !(this.leaderboardParameters.hasSameParameters(leaderboardParameters))) {
            this.resetLeaderboard()
            queryInitialLoad = true
        }
        _leaderboardParameters = leaderboardParameters

        val page = 100
        // In these states the caller gets cancelled = true with no data, and no request is sent.
        if (this.leaderboardReachedBottom || this.leaderboardLoading || (queryInitialLoad && this.leaderboard != null)) {
            completion(
                true,
                false,
                null,
                null,
                null,
                null
            )
        } else  {
            this.leaderboardLoading = true

            // A random id for this request, so its callback can tell whether a reset happened
            // since it started.
            val leaderboardCall = UUID.randomUUID().toString()

            // This is the same list object the field holds, so the id lands in the current call
            // list.
            val leaderboardCallIds: MutableList<String> = this.leaderboardCalls
            leaderboardCallIds.add(leaderboardCall)

            firebaseFunctions.getLeaderboard(
                leaderboardParameters,
                page,
                this.leaderboardOffset,
                this.leaderboard
            ) { reachedEndOfLeaderboard, totalCount, rank, leaderboards, error ->
                // A reset since the call started replaces the call list, so stale responses are dropped
                if (!(this.leaderboardCalls.contains(leaderboardCall)) || !(this.leaderboardParameters.hasSameParameters(leaderboardParameters))) {
                    completion(true, false, null, null, null, null)
                } else {
                    // Tracks whether a completion ran inside the non-null branch. A null page list
                    // falls through to the fallback completion below, so each accepted response
                    // calls completion exactly once.
                    var completionCalled = false

                    if (!reachedEndOfLeaderboard) {
                        this.leaderboardReachedBottom = true
                        this.leaderboard = null

                        if (this.leaderboard == null) {
                            this.leaderboard = mutableListOf<SqlUserLeaderboard>()
                        }
                    }

                    if (leaderboards != null) {
                        completionCalled = true

                        // A non-empty page replaces the stored rows rather than appending to them.
                        // It also advances the offset, so the next request asks for the following
                        // 100 rows.
                        if (leaderboards.isNotEmpty()) {
                            if (rank != null) {
                                this.leaderboardRank = rank
                            }

                            val leaderboardArrayList = ArrayList<SqlUserLeaderboard>()
                            // Stored in rank order. getLeaderboardResults later reorders rows by
                            // value.
                            leaderboardArrayList.addAll(leaderboards.sortedBy { it.rank })
                            this.leaderboard = leaderboardArrayList
                            this.leaderboardOffset += page
                            this.leaderboardLoading = false
                            // Here the refresh argument carries reachedEndOfLeaderboard, and the
                            // position argument carries totalCount.
                            completion(
                                false,
                                reachedEndOfLeaderboard,
                                totalCount,
                                this.leaderboardRank,
                                this.getLeaderboardResults(leaderboardParameters, this.leaderboard),
                                null
                            )
                        } else {
                            // An empty page leaves the rows and the offset unchanged, so the next
                            // load asks for the same offset again. The refresh flag reports
                            // whether rows from an earlier page are still held.
                            this.leaderboardLoading = false
                            completion(
                                false,
                                this.leaderboard?.isNotEmpty() ?: false,
                                totalCount,
                                this.leaderboardRank,
                                this.getLeaderboardResults(
                                    leaderboardParameters,
                                    this.leaderboard
                                ),
                                error
                            )
                        }
                    }

                    // Reached only when the page list is null. It answers like the empty-page case
                    // and passes the error on.
                    if (!completionCalled) {
                        this.leaderboardLoading = false
                        completion(
                            false,
                            this.leaderboard?.isNotEmpty() ?: false,
                            totalCount,
                            this.leaderboardRank,
                            this.getLeaderboardResults(
                                leaderboardParameters,
                                this.leaderboard
                            ),
                            error
                        )
                    }
                }
            }
        }
    }

    private fun getLeaderboardResults(leaderboardParameters: SqlLeaderboardParameters, leaderboards: List<SqlUserLeaderboard>?): List<LeaderboardResultStruct> {
        val sdf = SimpleDateFormat("yyyy-MM-dd", IXTEDORPulse.mLocale)
        sdf.timeZone = TimeZone.getDefault()

        // The count is null when no rows are stored, and the result is then an empty list.
        motiFitLib.debugLog("leaderboardCount 3 - " + leaderboards?.count())

        val groupCareerByApplicationType: Boolean
        // Each branch assigns the val, which must be definitely assigned before use. Only
        // ixtedorPulse turns tier grouping on.
        when (motiFitLib.applicationType)
        {
            ApplicationNameType.basecamp -> groupCareerByApplicationType = false
            ApplicationNameType.sumhiit -> groupCareerByApplicationType = false
            ApplicationNameType.ixtedorPulse -> groupCareerByApplicationType = true
        }

        val results: MutableList<LeaderboardResultStruct> = mutableListOf()

        // Tiered grouping only applies to monthly ixtedorPoints boards after the fixed cutoff date,
        // across all activities, and only in ixtedorPulse.
        if (groupCareerByApplicationType && leaderboardParameters.leaderboardType == LeaderboardType.ixtedorPoints && leaderboardParameters.dateType == LeaderboardDateType.Month && isGreaterThanDate(leaderboardParameters.date, LocalDate(2020, 12, 1)) && leaderboardParameters.activityType == null)  {
            // The top tier has only a lower bound. In this and every tier below, a null value
            // counts as 0.0.
            val groupedLeaderboardGOAT = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.goat.pointsMin } ?: listOf()
            if (groupedLeaderboardGOAT.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.goat
                    )
                )
                // Within each tier, a header row with the career type comes first, followed by
                // that tier's users from highest to lowest value.
                groupedLeaderboardGOAT.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            // Bounded tiers take values from pointsMin up to but not including pointsMax. For
            // example, with a pointsMin of 1000 and a pointsMax of 5000, 4999.5 falls in the tier
            // but 5000 does not. A null pointsMax becomes 0, so the upper test then passes only
            // values below 0.
            val groupedLeaderboardHOF = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.halloffamer.pointsMin && (it.value ?: 0.0) < (UserCareerType.halloffamer.pointsMax ?: 0) } ?: listOf()
            if (groupedLeaderboardHOF.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.halloffamer
                    )
                )
                groupedLeaderboardHOF.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            // Tiers are checked from the highest to the lowest, so the result list runs from the
            // top career type down.
            val groupedLeaderboardAllStar = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.allstar.pointsMin && (it.value ?: 0.0) < (UserCareerType.allstar.pointsMax ?: 0) } ?: listOf()
            if (groupedLeaderboardAllStar.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.allstar
                    )
                )
                groupedLeaderboardAllStar.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            val groupedLeaderboardElite = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.elite.pointsMin && (it.value ?: 0.0) < (UserCareerType.elite.pointsMax ?: 0) } ?: listOf()
            if (groupedLeaderboardElite.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.elite
                    )
                )
                groupedLeaderboardElite.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            val groupedLeaderboardPro = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.pro.pointsMin && (it.value ?: 0.0) < (UserCareerType.pro.pointsMax ?: 0) } ?: listOf()
            if (groupedLeaderboardPro.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.pro
                    )
                )
                groupedLeaderboardPro.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            val groupedLeaderboardAmateur = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.amateur.pointsMin && (it.value ?: 0.0) < (UserCareerType.amateur.pointsMax ?: 0) } ?: listOf()
            if (groupedLeaderboardAmateur.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.amateur
                    )
                )
                groupedLeaderboardAmateur.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            val groupedLeaderboardRookie = leaderboards?.filter { (it.value ?: 0.0) >= UserCareerType.rookie.pointsMin && (it.value ?: 0.0) < (UserCareerType.rookie.pointsMax ?: 0) } ?: listOf()
            if (groupedLeaderboardRookie.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        UserCareerType.rookie
                    )
                )
                groupedLeaderboardRookie.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            // Users under the rookie minimum get their own group, headed by a CareerValue row
            // whose career is null.
            val groupedLeaderboardBelowRookie = leaderboards?.filter { (it.value ?: 0.0) < UserCareerType.rookie.pointsMin } ?: listOf()
            if (groupedLeaderboardBelowRookie.count() > 0)  {
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.CareerValue,
                        null
                    )
                )
                groupedLeaderboardBelowRookie.sortedByDescending { it.value }.forEach { leaderboard ->
                    results.add(
                        LeaderboardResultStruct(
                            LeaderboardResultType.UserValue,
                            leaderboard
                        )
                    )
                }
            }

            // The count logged here includes the header rows as well as the user rows.
            motiFitLib.debugLog("leaderboardCount 4 - " + results.count())
        } else {
            // Without grouping, every row appears once and there are no headers.
            // sortedByDescending treats null as the lowest value, so users without a value come
            // last.
            val groupedLeaderboard = leaderboards?.sortedByDescending { it.value } ?: listOf()
            groupedLeaderboard.forEach { leaderboard ->
                results.add(
                    LeaderboardResultStruct(
                        LeaderboardResultType.UserValue,
                        leaderboard
                    )
                )
            }
        }

        // Logged on both paths. The grouped path therefore logs this count twice.
        motiFitLib.debugLog("leaderboardCount 4 - " + results.count())

        return results
    }
}
