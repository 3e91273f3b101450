/*
 * Couples a challenge with the current user's membership status and join time. The registration
 * text picks a localized line from the membership status, the latest event and the current time.
 * Joining by code asks firebaseFunctions for a new status, then reloads the user's challenges and
 * the suggestions through sqlServer before reporting success.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.sqlServer
import drabelor.getLocalizedDateTimeStringFromLocalTime
import java.util.Date
import org.joda.time.LocalDateTime

class SqlChallengeStruct(var challenge: SqlChallenge = SqlChallenge(), var dateJoined: LocalDateTime = LocalDateTime.now(), var status: MemberStatusType = MemberStatusType.notMember) {

    val reqistrationCloseDateString: String
        get() {

            // Members and admins see when the event runs: a team event's own date text, otherwise
            // a starts or started line; anyone else sees when registration closes.
            if (status == MemberStatusType.admin || status == MemberStatusType.member) {
                val latestEvent = challenge.latestEvent
                if (latestEvent != null) {
                    var string = ""
                    if (latestEvent.challengeEventTeamId != null) {
                        string += latestEvent.datesString
                    } else {
                        // The shown moment is one second after the latest event's end date; being
                        // later than now picks the future wording.
                        if (latestEvent.endDate.plusSeconds(1).toDate().after(Date())) {
                            string += IXTEDORPulse.context.getString(R.string.TimeUnitStartsOnDate, latestEvent.endDate.plusSeconds(1).toDate().getLocalizedDateTimeStringFromLocalTime(IXTEDORPulse.mLocale, IXTEDORPulse.context))
                        } else {
                            string += IXTEDORPulse.context.getString(R.string.TimeUnitStartedOnDate, latestEvent.endDate.plusSeconds(1).toDate().getLocalizedDateTimeStringFromLocalTime(IXTEDORPulse.mLocale, IXTEDORPulse.context))
                        }
                    }
                    return string
                } else {
                    var string = ""
                    if (challenge.firstStartDate.toDate().after(Date())) {
                        string += IXTEDORPulse.context.getString(R.string.TimeUnitStartsOnDate, challenge.firstStartDate.toDate().getLocalizedDateTimeStringFromLocalTime(IXTEDORPulse.mLocale, IXTEDORPulse.context))
                    } else {
                        string += IXTEDORPulse.context.getString(R.string.TimeUnitStartedOnDate, challenge.firstStartDate.toDate().getLocalizedDateTimeStringFromLocalTime(IXTEDORPulse.mLocale, IXTEDORPulse.context))
                    }
                    return string
                }
            } else {
                var string = ""

                // Registration closes two days before the start, one second later: a first start
                // of 09:59:59 on day 5 gives a close of 10:00:00 on day 3. A latest event's end
                // date replaces the first start.
                var closeDate: LocalDateTime = challenge.firstStartDate.plusSeconds(1).minusDays(2)
                val latestEvent = challenge.latestEvent
                if (latestEvent != null) {
                    closeDate = latestEvent.endDate.plusSeconds(1).minusDays(2)
                }

                if (closeDate.toDate().after(Date())) {
                    string += IXTEDORPulse.context.getString(R.string.TimeUnitRegistrationCloses, closeDate.toDate().getLocalizedDateTimeStringFromLocalTime(IXTEDORPulse.mLocale, IXTEDORPulse.context))
                } else {
                    string += IXTEDORPulse.context.getString(R.string.TimeUnitRegistrationClosed, closeDate.toDate().getLocalizedDateTimeStringFromLocalTime(IXTEDORPulse.mLocale, IXTEDORPulse.context))
                }
                return string
            }
        }

    fun joinChallengeByCode(completion: (Boolean, Error?) -> Unit) {
        firebaseFunctions.joinChallengeByCode(this.challenge.code) { status, error ->
            status?.also {
                this.status = it
                this.dateJoined = LocalDateTime.now()

                sqlServer.getCurrentUserChallenges("joinChallengeByCode", true) { _,_ ->
                    sqlServer.getSuggestedChallenges(true) { _, _ ->
                        completion(true, null)
                    }
                }

            } ?: completion(false, error)
        }
    }

    /** Removes this joined challenge from the local suggestions. */
    fun delete() {
        sqlServer.removeSuggestedChallenge(this)
    }
}
