package com.ixtedor.drabelor.basecamp

import android.content.Context

import com.ixtedor.drabelor.firebase.AppleWatchProgramType
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.social.ChallengeParticipant

import drabelor.isBetween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class MarianaTekAPIHelper {
    companion object {
        fun validateActiveMembership(context: Context) {
            // Atomic because the result callbacks can run on different IO threads, and each of
            // them increments this counter.
            var count = AtomicInteger(0)
            var validMembership: MarianaTekMembership? = null
            var validCredit: MarianaTekCredit? = null
            var appleWatchProgramType: AppleWatchProgramType? = null
            var isEmployee = false
            var isAllowedGuest = false
            var validPaymentOptions = mutableListOf<MarianaTekClassPaymentOption>()

            // Everything runs on the IO dispatcher, so this function returns before any membership
            // data has been read.
            CoroutineScope(Dispatchers.IO).launch {
                val getUserMembershipJob = launch {
                    motiFitLib.debugLog("validateActiveMembership() JOB getUserMembershipJob")
                    MarianaTekAPIHelper.getUserMembershipsSuspend(context) { memberships, errorMessage ->
                        if (memberships != null) {
                            var hasJoinedBCFChallenge = false
                            memberships?.forEach { membership ->
                                if (membership.name.lowercase(Locale.getDefault()).contains("earn your watch") && appleWatchProgramType !== AppleWatchProgramType.version2) {
                                    appleWatchProgramType = AppleWatchProgramType.version1
                                } else if (membership.name.lowercase(Locale.getDefault()).contains("rewards program")) {
                                    appleWatchProgramType = AppleWatchProgramType.version2
                                }
                                if (membership?.isActive == true) {
                                    if (membership?.isEmployee == true) {
                                        isEmployee = true
                                    }
                                    if (membership?.isAllowedGuest == true) {
                                        isAllowedGuest = true
                                    }

                                    // The best membership is the one with the latest end date. A
                                    // missing end date, on either the current best or the new
                                    // membership, lets the new one win. Every membership that
                                    // becomes the best adds a payment option. For example, active
                                    // end dates of Mar, Jan and Jun add options for Mar and Jun,
                                    // but not for Jan.
                                    if (validMembership != null) {
                                        membership?.endDate?.let { endDate ->
                                            validMembership?.endDate?.let {
                                                //check if this membership has a later expiry than best membership, if it does, save this as the found best membership
                                                if (endDate.after(it)) {
                                                    validMembership = membership
                                                    validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                                }
                                            } ?: run {
                                                //valid membership has no end date, take this one instead
                                                validMembership = membership
                                                validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                            }
                                        } ?: run {
                                            //passed membership has no endate, its the best yet
                                            validMembership = membership
                                            validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                        }
                                    } else {
                                        //no valid membership has been set
                                        validMembership = membership
                                        validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                    }
                                }

                                // Challenge eligibility is checked for every membership, including
                                // inactive ones. It needs a challenge SQL id, purchase start and
                                // end, and a list of allowed names. The membership name is
                                // lowercased with Locale.ROOT and compared exactly, so the allowed
                                // names must already be lowercase.
                                firebaseServer.activeBasecampChallengeDefinition?.let { activeBasecampChallengeDefinition ->
                                    activeBasecampChallengeDefinition.challengeSqlId?.let { challengeSqlId ->
                                        activeBasecampChallengeDefinition.purchaseStart?.let { membershipStart ->
                                            activeBasecampChallengeDefinition.purchaseEnd?.let { membershipEnd ->
                                                activeBasecampChallengeDefinition.membershipNames?.let { allowedNames ->
                                                    if (membership.startDate.isBetween(membershipStart, membershipEnd)) {
                                                        // Several matching names or memberships repeat these
                                                        // writes with the same challenge id.
                                                        allowedNames.forEach { name ->
                                                            if (membership.name.lowercase(Locale.ROOT) == name) {
                                                                //We can add user to challenge
                                                                MarianaTekServer.setCurrentChallengeId(challengeSqlId)
                                                                appSettings.setHasJoinedCurrentChallenge(true, challengeSqlId)
                                                                motiFitLib.debugLog("BCFChallenge hasJoinedCurrentChallenge True")
                                                                hasJoinedBCFChallenge = true
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            firebaseServer.activeBasecampChallengeDefinition?.let { activeBasecampChallengeDefinition ->
                                activeBasecampChallengeDefinition.challengeSqlId?.let { challengeSqlId ->
                                    appSettings.setBasecampEmployee(isEmployee)
                                    appSettings.setAllowedGuest(isAllowedGuest)
                                    // The join request is sent only while this challenge id is not
                                    // yet marked as added.
                                    if (hasJoinedBCFChallenge && appSettings.hasBeenAddedToBCFChallenge(challengeSqlId) == false) {
                                        motiFitLib.debugLog("BCFChallenge WILL ADD  TO CHALLENGE validateActiveMembership: hasBeenAddedToBCFChallenge ${appSettings.hasBeenAddedToBCFChallenge(challengeSqlId)}")
                                        sqlServer.joinBasecampChallengeById(challengeSqlId = challengeSqlId, joinChallengeResultHandler(challengeSqlId = challengeSqlId))
                                    } else {
                                        motiFitLib.debugLog("BCFChallenge Does not have current challenge")
                                    }

                                    if (hasJoinedBCFChallenge) {
                                        motiFitLib.debugLog("BCFChallenge hasCurrentChallenge save participant records and reservation record")
                                        val userSqlId = userSettings.sqlId
                                        val homeLocationId = appSettings.getBasecampHomeLocationId()
                                        val marianaTekId = appSettings.getMarianaTekUserId()
                                        val challengeStart = activeBasecampChallengeDefinition.general?.startDate
                                        val challengeEnd = activeBasecampChallengeDefinition.general?.endDate
                                        // The participant is built only when all five values are
                                        // present; otherwise the missing values are logged.
                                        if (userSqlId != null && homeLocationId != null && marianaTekId != null && challengeStart != null && challengeEnd != null) {
                                            val participant = ChallengeParticipant(
                                                id = userSqlId,
                                                challengeId = challengeSqlId,
                                                locationId = homeLocationId.toString(),
                                                marianaTekId = marianaTekId.toString(),
                                                startDate = challengeStart,
                                                endDate = challengeEnd
                                            )

                                        } else {
                                            motiFitLib.debugLog("BCFChallenge hasCurrentChallenge missing Particibant DATA userSqlId: $userSqlId, homeLocationId: $homeLocationId, marianaTekUserId: $marianaTekId, challengeStart: $challengeStart, challengeEnd: $challengeEnd")
                                        }
                                    }
                                }
                            }


                            motiFitLib.debugLog("validateActiveMembership() Memberships Retrieved: ${memberships.size}")
                            // Only active memberships that still have an unsigned agreement are
                            // passed on for pending signatures.
                            val members = memberships.filter {
                                it.isActive && it.hasUnsignedAgreement
                            }.toMutableList()

                            //Update pending signatures.
                            MarianaTekServer.getPendingSignatures(members)
                        } else {
                            motiFitLib.debugLog("validateActiveMembership() No Memberships Error > ${errorMessage}")
                        }
                        if (errorMessage == null) {
                            // The active membership is only written once two results without an
                            // error message have arrived, so a single callback never triggers the
                            // update by itself. A null membership list with a null error message
                            // still counts toward the two.
                            if (count.incrementAndGet() == 2) {
                                //second successful result arrived, update the active membership
                                MarianaTekAPIHelper.updateActiveMembership(validMembership, validCredit, appleWatchProgramType)
                            }
                        }
                    }
                }
            }
        }
    }
}
