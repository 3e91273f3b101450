/*
 * Holds one user's entry in a challenge: its ids, the challenge date range and several extra
 * fields used elsewhere. It can be built empty, from explicit values, or from a map keyed by the
 * same strings that toDict writes. The map constructor reads only the string ids and takes the
 * dates from firebaseServer's active basecamp challenge definition, so those dates depend on that
 * definition being loaded. toDict writes every value as a String.
 */
package com.ixtedor.drabelor.social

import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.sql.SqlUser

import java.util.Date

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class ChallengeParticipant() {
    var userSqlId: String? = null
    var challengeSqlId: String? = null
    var homeLocationId: String? = null
    var marianaTekUserId: String? = null
    var challengeStart: Date? = null
    var challengeEnd: Date? = null
    var sqlUser: SqlUser? = null
    var potentialReservations: List<PotentialReservation>? = null
    /**
     * Neither the map constructor nor toDict reads or writes this field, sqlUser,
     * potentialReservations or challengeTeamId, so they keep their defaults unless set directly.
     */
    var classesTaken: Int = 0
    var challengeTeamId: String? = null

    /**
     * These key strings are used both for reading in the map constructor and for writing in
     * toDict, so renaming one changes both formats.
     */
    private val userSqlIdK = "userSqlId"
    private val challengeSqlIdK = "challengeSqlId"
    private val homeLocationIdK = "homeLocationId"
    private val marianaTekUserIdK = "marianaTekUserId"
    private val challengeStartK = "challengeStart"
    private val challengeEndK = "challengeEnd"

    constructor(
        userSqlId: String,
        challengeSqlId: String,
        homeLocationId: String,
        marianaTekUserId: String,
        challengeStart: Date,
        challengeEnd: Date
    ) : this() {
        this.userSqlId = userSqlId
        this.challengeSqlId = challengeSqlId
        this.homeLocationId = homeLocationId
        this.marianaTekUserId = marianaTekUserId
        this.challengeStart = challengeStart
        this.challengeEnd = challengeEnd
    }

    constructor(map: Map<*, *>) :this() {
        // A missing key or a value that is not a String leaves the field null instead of throwing.
        val tempChallengeSqlId = map[challengeSqlIdK] as? String
        if (tempChallengeSqlId != null) {
            challengeSqlId = tempChallengeSqlId
        }
        val tempUserSqlId = map[userSqlIdK] as? String
        if (tempUserSqlId != null) {
            userSqlId = tempUserSqlId
        }
        val tempHomeLocationId = map[homeLocationIdK] as? String
        if (tempHomeLocationId != null) {
            homeLocationId = tempHomeLocationId
        }
        val tempMarianaTekUserId = map[marianaTekUserIdK] as? String
        if (tempMarianaTekUserId != null) {
            marianaTekUserId = tempMarianaTekUserId
        }
        // Any challengeStart or challengeEnd entries in the map are ignored. If the definition or
        // its general section is null, the dates stay null.
        challengeStart =
            firebaseServer.activeBasecampChallengeDefinition?.general?.startDate
        challengeEnd = firebaseServer.activeBasecampChallengeDefinition?.general?.endDate
    }

    fun toDict(): Map<String, Any> {
        val timeData: MutableMap<String, Any> = mutableMapOf()
        // toString on a null value stores the literal "null", and dates are written in
        // Date.toString format, which this class never parses back.
        timeData[userSqlIdK] = userSqlId.toString()
        timeData[challengeSqlIdK] = challengeSqlId.toString()
        timeData[homeLocationIdK] = homeLocationId.toString()
        timeData[marianaTekUserIdK] = marianaTekUserId.toString()
        timeData[challengeStartK] = challengeStart.toString()
        timeData[challengeEndK] = challengeEnd.toString()
        return timeData
    }

    /**
     * Parses strictly as yyyy-MM-dd; Joda throws IllegalArgumentException for text that doesn't
     * match.
     */
    private fun getDate(dateString: String): LocalDate {
        return LocalDate.parse(dateString, DateTimeFormat.forPattern("yyyy-MM-dd"))
    }
}
