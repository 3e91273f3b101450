/*
 * Builds the class-count leaderboard for a social challenge. Participants, optionally narrowed to
 * the selected gym, get class counts from the supplied entries, are sorted and given tied ranks,
 * and teams are then scored and ranked the same way. Results go into the activity's shared fields
 * (classesRank, classesTeamRank, myClassesRank, myClassesTeamRank), the loading flags are cleared,
 * and completion is then posted to the UI thread in both the team and no-team branches.
 */
package com.ixtedor.drabelor.activities.social

import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.models.PartipantClassesTeamStruct
import kotlin.jvm.internal.Ref

fun SocialChallengeViewActivity.calculateClassesLeaderboardRanks(
    from: String,
    leaderboardEntries: Ref.ObjectRef<List<ChallengeLeaderboardValue>>,
    completion: () -> Unit
) {

    motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 1 from: [${from}]  allChallengeParticipants: ${challengeParticipants?.size} challengeTeams: ${challengeTeams?.size} allChallengeRervationRecords ${allChallengeReservationRecords?.size} START")
    // These results are reset on every call so an earlier filter or entry set never carries over.
    classesRank = ArrayList()
    classesTeamRank = ArrayList()
    myClassesRank = null
    var rank: Int = 1

    motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 2 get allChallengeReservationRecords filter")
    motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 3 get challengeParticipants filter")
    // A null participant list yields an empty working list.
    filteredChallengeParticipants = challengeParticipants?.toMutableList() ?: ArrayList()

    //If a gym has been selected, filter participants based on their home gym
    if (selectedLocationFilter != null) {
        val selectedLocationId = selectedLocationFilter?.id.toString()
        // Both ids are compared as strings, so a participant without a sqlUser or home location
        // yields "null" and is kept only if the selected id does too.
        filteredChallengeParticipants = challengeParticipants?.filter { x -> x.sqlUser?.homeLocationId.toString() == (selectedLocationId) }?.toMutableList() ?: ArrayList()
    }
    motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 4 get filteredReservationRecords for each challengeParticipants")
    //for each challengeParticipant, look up their class count in the leaderboard entries
    for (participant in filteredChallengeParticipants) {
        // When no entry matches, the count falls back to 0, so the participant stays in the list
        // but goes unranked below.
        participant.classesTaken = leaderboardEntries.element.find { elem -> elem.marianaTekUserId == participant.sqlUser?.marianaTekUserId.toString() }?.numberOfClasses ?: 0
    }

    motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 5 sort records by classes taken")
    filteredChallengeParticipants = filteredChallengeParticipants.sortedByDescending { it.classesTaken }.toMutableList()

    motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 6 Assign ranks")
    rank = 1
    var equalClassesRank = rank
    var previousClassesTaken = 0

    //winningCalculation: This section calculates the winners of the challenge

    for (item in filteredChallengeParticipants) {
        // Ties share the rank of the first tied entry and rank still advances per participant, so
        // counts 5, 3, 3, 1, 0 give ranks 1, 2, 2, 4, and the 0 gets no rank and is left out of
        // classesRank. Sorting descending keeps all zeros at the end.
        if (item.classesTaken > 0) { //Don't rank users who have no classes
            if (previousClassesTaken == item.classesTaken) {
                item.rank = equalClassesRank
            } else {
                item.rank = rank
                equalClassesRank = rank
            }

            previousClassesTaken = item.classesTaken
            classesRank.add(item)

        }
        rank++
    }


    //get your ranking
    try {
        // Searches the whole filtered list, not classesRank, so a user with zero classes is still
        // found but gets no rank from this call; if the user is absent, for example filtered out
        // by gym, first throws and myClassesRank stays null.
        myClassesRank = filteredChallengeParticipants.first { it.sqlUser?.userId == userSettings.sqlId }
        if (myClassesRank?.classesTaken != null) {
            //if your personal ranking is set then we can set your team
            motiFitLib.debugLog("kim: current user's classes taken")
        }
    } catch (e: Exception) {
        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard could not find your class in classesRank: ${classesRank.size}")
    }

    if (challengeTeams?.isNotEmpty() == true) {
        //get teams

        challengeTeams?.let {
            motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 7 get all teams")
            for (team in it) {
                try {
                    //get the first and last elem
                    val startItem = filteredChallengeParticipants.first { element -> element.challengeEventTeamId.toString() == (team.challengeEventTeamId) }
                    val endItem = filteredChallengeParticipants.last { element -> element.challengeEventTeamId.toString() == (team.challengeEventTeamId) }
                    //get sum of the highest and lowest numbers
                    val totalClasses = startItem.classesTaken + endItem.classesTaken
                    classesTeamRank.add(
                        PartipantClassesTeamStruct(
                            challengeTeam = team,
                            team = mutableListOf(startItem, endItem),
                            classesTaken = totalClasses
                        )
                    )
                } catch (e: Exception) {

                }
            }
        }
        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 8 assign ranks to teams")

        //populate team rank according to highest classes taken
        //simply create a team ranking list using all the teams available.
        //lets assign each team a rank using the same concept as before
        val tempTeamRank = classesTeamRank.sortedByDescending { it.classesTaken }.toMutableList()

        rank = 1
        equalClassesRank = rank
        previousClassesTaken = 0

        for (item in tempTeamRank) {
            if (item.classesTaken > 0) { //Don't rank teams who have no classes
                if (previousClassesTaken == item.classesTaken) {
                    item.rank = equalClassesRank
                } else {
                    item.rank = rank
                    equalClassesRank = rank
                }
                previousClassesTaken = item.classesTaken
            }
            rank++
        }
        classesTeamRank = tempTeamRank

        //get my ranking
        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 9 get my rank")

        // Null when the user was not found above or has no team, which skips the team lookup.
        val myTeamId = myClassesRank?.challengeEventTeamId

        if (myTeamId != null) {

            //get my rank
            motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard myClassesRank")
            try {
                myClassesTeamRank = tempTeamRank.first { it.challengeTeam.challengeEventTeamId == myTeamId }
                motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard myClassesRank myTeamId: $myTeamId myClassesTeamRank: ${myClassesTeamRank?.rank.toString()}")
            } catch (e: Exception) {
                motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard error finding my team $myTeamId rank: ${e.message}")
            }

        } else {
            motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard You are not in a team")
        }


        //no infinite loading
        isCalculatingClassesLeaderboard = false
        isLoadingParticipant = false
        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard 10 DONE")
        // The flags are cleared first so the completion code sees loading as finished.
        runOnUiThread {
            completion()
        }
    } else {
        //no infinite loading
        isCalculatingClassesLeaderboard = false
        isLoadingParticipant = false
        runOnUiThread {
            completion()
        }
        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard Empty challengeTeams ${challengeTeams?.size}")
    }
}
