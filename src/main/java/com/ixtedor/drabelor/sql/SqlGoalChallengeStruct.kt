/*
 * Wraps a goal challenge with the current user's membership in it: the join date, the member
 * status and an optional selected challenge id. A join goes through a Firebase function keyed by
 * the challenge's code. On success the local status and date are set, the user's challenge list is
 * refetched from the SQL server, the challenge reloads its values, and only then does the
 * completion report success.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.sqlServer

import org.joda.time.LocalDateTime

class SqlGoalChallengeStruct {

    public var goalChallenge: SqlGoalChallenge = SqlGoalChallenge()
    public var dateJoined: LocalDateTime = LocalDateTime.now()
    public var status: MemberStatusType = MemberStatusType.notMember
    public var selectedGoalChallengeId: String? = null

    constructor()

    constructor(goalChallenge: SqlGoalChallenge, selectedGoalChallengeId: String?, dateJoined: LocalDateTime, status: MemberStatusType) {
        this.goalChallenge = goalChallenge
        this.selectedGoalChallengeId = selectedGoalChallengeId
        this.dateJoined = dateJoined
        this.status = status
    }

    /**
     * Completion gets (true, null) after the reload finishes, or (false, error) when no status
     * comes back; an error from the list refetch is ignored.
     */
    public fun joinGoalChallenge(completion: (Boolean, Error?) -> Unit) {

        firebaseFunctions.joinGoalChallengeByCode(goalChallenge.code) { status: MemberStatusType?, error: Error? ->
            if (status != null) {
                this.status = status
                // The join date comes from the device clock at callback time, not from the server.
                dateJoined = LocalDateTime.now()
                // The refetched list is not read here; the call only has to finish before the
                // challenge reloads.
                sqlServer.getCurrentUserGoalChallenges(true) { goalChallenges: List<SqlGoalChallengeStruct>, _: Error? ->
                    goalChallenge.reloadValues {
                        completion(true, null)
                    }
                }
            } else {
                completion(false, error)
            }
        }
    }
}
