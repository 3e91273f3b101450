/*
 * Fetches the user's MarianaTek memberships and, in a single callback, folds them into the
 * caller's Ref holders. Membership names set the watch program, and active memberships set the
 * employee and guest flags and the best membership with its payment options. The same pass checks
 * each membership against the active basecamp challenge definition; a match records the challenge
 * in appSettings and may ask sqlServer to join it. Pending signatures are then requested for
 * active memberships with unsigned agreements. count is shared with the credit job: only an
 * error-free callback increments it, and whichever increment reaches 2 hands membership, credit
 * and program to updateActiveMembership.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.AppleWatchProgramType
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.social.ChallengeParticipant
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.isBetween
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The membership half of ValidateActiveMembership, beside getUserCreditJob: the Ref holders carry
 * the best membership, the watch program, the employee/guest flags and the payment options back
 * to the caller. count is shared with the credit job, and the membership update runs on whichever
 * callback brings it to 2.
 */
suspend fun CoroutineScope.getUserMembershipJob(context: Context, count: Ref.ObjectRef<AtomicInteger>, validMembership: Ref.ObjectRef<MarianaTekMembership>, validCredit: Ref.ObjectRef<MarianaTekCredit>, appleWatchProgramType: Ref.ObjectRef<AppleWatchProgramType>, isEmployee: Ref.BooleanRef, isAllowedGuest: Ref.BooleanRef, validPaymentOptions: Ref.ObjectRef<MutableList<MarianaTekClassPaymentOption>>) {
    motiFitLib.debugLog("validateActiveMembership() JOB getUserMembershipJob")
    MarianaTekAPIHelper.getUserMembershipsSuspend(context) { memberships, errorMessage ->
        var hasJoinedBCFChallenge = false
        memberships.forEach { membership ->
            if (membership.name.lowercase(Locale.getDefault()).contains("earn your watch") && appleWatchProgramType.element !== AppleWatchProgramType.version2) {
                appleWatchProgramType.element = AppleWatchProgramType.version1
            } else if (membership.name.lowercase(Locale.getDefault()).contains("rewards program")) {
                appleWatchProgramType.element = AppleWatchProgramType.version2
            }
            // The flags are only ever set to true here, so a single active employee or guest
            // membership is enough.
            if (membership.isActive) {
                if (membership.isEmployee) isEmployee.element = true
                if (membership.isAllowedGuest) isAllowedGuest.element = true

                // The best membership is the one with the latest end date; a missing end date on
                // either side lets the new one win. Each membership that becomes the best adds a
                // payment option.
                val best = validMembership.element
                val bestEnd = best?.endDate
                val end = membership.endDate
                // Example: if the best so far ends on day 10, a membership ending on day 20
                // replaces it and adds a second payment option, while one ending on day 5 is
                // skipped; both earlier options stay in the list.
                if (best == null || end == null || bestEnd == null || end.after(bestEnd)) {
                    validMembership.element = membership
                    validPaymentOptions.element.add(MarianaTekClassPaymentOption.objectFactory(membership))
                }
            }

            // Challenge eligibility is checked for every membership, inactive ones included.
            firebaseServer.activeBasecampChallengeDefinition?.let { definition ->
                val challengeSqlId = definition.challengeSqlId
                val membershipStart = definition.purchaseStart
                val membershipEnd = definition.purchaseEnd
                val allowedNames = definition.membershipNames
                // All four definition fields must be present, and the name must equal an allowed
                // name lowercased with Locale.ROOT, while the watch-program checks above lowercase
                // with the default locale.
                if (challengeSqlId != null && membershipStart != null && membershipEnd != null && allowedNames != null &&
                    membership.startDate.isBetween(membershipStart, membershipEnd) &&
                    allowedNames.any { it == membership.name.lowercase(Locale.ROOT) }) {
                    MarianaTekServer.currentChallengeId = challengeSqlId
                    appSettings.setHasJoinedCurrentChallenge(true, challengeSqlId)
                    motiFitLib.debugLog("BCFChallenge hasJoinedCurrentChallenge True")
                    hasJoinedBCFChallenge = true
                }
            }
        }

        // The employee and guest flags are stored in appSettings only when the definition has a
        // challengeSqlId.
        firebaseServer.activeBasecampChallengeDefinition?.let { definition ->
            definition.challengeSqlId?.let { challengeSqlId ->
                appSettings.isBasecampEmployee = isEmployee.element
                appSettings.isAllowedGuest = isAllowedGuest.element
                // Because this compares with false, a null answer from hasBeenAddedToBCFChallenge
                // does not start a join.
                if (hasJoinedBCFChallenge && appSettings.hasBeenAddedToBCFChallenge(challengeSqlId) == false) {
                    sqlServer.joinBasecampChallengeById(challengeSqlId = challengeSqlId, BcfChallengeJoinCallback(challengeSqlId))
                } else {
                    motiFitLib.debugLog("BCFChallenge Does not have current challenge")
                }
                if (hasJoinedBCFChallenge) {
                    val userSqlId = userSettings.sqlId
                    val homeLocationId = appSettings.basecampHomeLocationId
                    val marianaTekId = appSettings.marianaTekUserId
                    val challengeStart = definition.general?.startDate
                    val challengeEnd = definition.general?.endDate
                    // The participant is built only when all five values are present; otherwise
                    // the missing ones show up in the log line.
                    if (userSqlId != null && homeLocationId != null && marianaTekId != null && challengeStart != null && challengeEnd != null) {
                        ChallengeParticipant(
                            userSqlId = userSqlId,
                            challengeSqlId = challengeSqlId,
                            homeLocationId = homeLocationId.toString(),
                            marianaTekUserId = marianaTekId.toString(),
                            challengeStart = challengeStart,
                            challengeEnd = challengeEnd
                        )
                    } else {
                        motiFitLib.debugLog("BCFChallenge hasCurrentChallenge missing Particibant DATA userSqlId: $userSqlId, homeLocationId: $homeLocationId, marianaTekUserId: $marianaTekId, challengeStart: $challengeStart, challengeEnd: $challengeEnd")
                    }
                }
            }
        }

        motiFitLib.debugLog("validateActiveMembership() Memberships Retrieved: ${memberships.size} error: $errorMessage")
        MarianaTekServer.getPendingSignatures(memberships.filter { it.isActive && it.hasUnsignedAgreement }.toMutableList())

        // A fetch that reports an error never increments count, so this side never triggers
        // updateActiveMembership. If the credit job has already counted 1, this increment makes 2
        // and runs the update.
        if (errorMessage == null) {
            if (count.element.incrementAndGet() == 2) {
                MarianaTekAPIHelper.updateActiveMembership(validMembership.element, validCredit.element, appleWatchProgramType.element)
            }
        }
    }
}
