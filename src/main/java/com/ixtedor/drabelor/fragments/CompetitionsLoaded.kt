/*
 * Builds the competition sections of the social dashboard when the public challenges request
 * returns. loadCompetitionsSuggestedCallback captures the caller's lists in a CompetitionsLoaded.
 * Its invoke merges the response into suggestedChallenges, then appends a title followed by one
 * row per challenge for current, joinable and past challenges, in that order. Finally it passes
 * competitionOptions to the fragment's competitions adapter.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.UserChallenge
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import kotlin.jvm.internal.Lambda

private class CompetitionsLoaded(private val currentChallenges: List<SqlChallengeStruct>,
                                 private val competitionOptions: MutableList<Any>,
                                 private val fragment: SocialDashboardFragment,
                                 private val suggestedChallenges: MutableList<SqlChallengeStruct>,
                                 private val pastChallenges: List<SqlChallengeStruct>):
                                    Lambda<Unit>(2), Function2<List<SqlChallengeStruct>?, Error?, Unit> {
    override fun invoke(publicChallengesData: List<SqlChallengeStruct>?,
                        internetError: Error?) {
        // The response is appended to the caller's suggestedChallenges list, so that list changes
        // too. A null response adds nothing, and internetError is not consulted, so a failure
        // simply yields no new joinable rows.
        if (publicChallengesData != null) {
            suggestedChallenges.addAll(publicChallengesData)
        }

        // Each section, title included, is skipped when its list is empty; current and past
        // challenges both use UserChallenge rows, so only the section title tells them apart.
        if (currentChallenges.isNotEmpty()) {
            competitionOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialMyChallenges)))
            for (challengeTaken in currentChallenges) {
                competitionOptions.add(UserChallenge(challengeTaken))
            }
        }

        if (suggestedChallenges.isNotEmpty()) {
            competitionOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialSuggestedChallenges)))
            for (challenge in suggestedChallenges) {
                competitionOptions.add(JoinableChallenge(challenge))
            }
        }

        if (pastChallenges.isNotEmpty()) {
            competitionOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialPastChallenges)))
            for (pastChallenge in pastChallenges) {
                competitionOptions.add(UserChallenge(pastChallenge))
            }
        }

        if (competitionOptions.contains(2)) {
            competitionOptions.remove(2)
        }

        // Rows already in competitionOptions stay ahead of the new sections.
        fragment.loadCompetitionsAdapter(competitionOptions)
    }
}

/**
 * The callback for the suggested challenges request: it appends the current, joinable and past
 * challenge sections to competitionOptions.
 */
internal fun loadCompetitionsSuggestedCallback(currentChallenges: List<SqlChallengeStruct>,
                                               competitionOptions: MutableList<Any>,
                                               fragment: SocialDashboardFragment,
                                               suggestedChallenges: MutableList<SqlChallengeStruct>,
                                               pastChallenges: List<SqlChallengeStruct>): (List<SqlChallengeStruct>?, Error?) -> Unit =
    CompetitionsLoaded(currentChallenges, competitionOptions, fragment, suggestedChallenges, pastChallenges)
