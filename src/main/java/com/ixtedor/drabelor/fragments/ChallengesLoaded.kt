/*
 * Builds the goal-challenge sections of the social dashboard once suggested goal challenges
 * arrive. The factory wraps the current and suggested lists in Ref holders and returns a
 * ChallengesLoaded. Its invoke sorts current challenges into past, active and upcoming by date,
 * drops suggestions the user already has, and ranks the rest by suggestedIndex. It then appends
 * title and item rows to the shared challengeOptions list in the order active, upcoming, featured,
 * suggested, past, and hands the list to the fragment's challenges adapter.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.ActiveGoalChallenge
import com.ixtedor.drabelor.adapters.FeaturedGoalChallenge
import com.ixtedor.drabelor.adapters.PastGoalChallenge
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SuggestedGoalChallenge
import com.ixtedor.drabelor.adapters.UpcomingGoalChallenge
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDateTime

private class ChallengesLoaded(private val currentGoalChallenges: Ref.ObjectRef<List<SqlGoalChallengeStruct>>,
                                 private val challengeOptions: MutableList<Any>,
                                 private val fragment: SocialDashboardFragment,
                                 private val suggestedGoalChallenges: Ref.ObjectRef<List<SqlGoalChallengeStruct>>):
                                    Lambda<Unit>(2), Function2<List<SqlGoalChallengeStruct>?, Error?, Unit> {
    /**
     * A request error is only logged; processing continues with whatever suggestions are held, so
     * a failed request still shows the user's own challenges.
     */
    override fun invoke(suggestedChallenges: List<SqlGoalChallengeStruct>?, internetError: Error?) {
        if (internetError != null) {
            internetError.message?.let { motiFitLib.debugLog("${fragment.classTag} getSuggestedGoalChallenges(): $it") }
        }

        // A null response keeps the suggestions passed to the factory; a non-null one, even an
        // empty one, replaces them.
        suggestedChallenges?.let {
            suggestedGoalChallenges.element = it
        }

        val pastGoalChallenges = mutableListOf<SqlGoalChallengeStruct>()
        val activeGoalChallenges = mutableListOf<SqlGoalChallengeStruct>()
        val upcomingGoalChallenges = mutableListOf<SqlGoalChallengeStruct>()

        if (currentGoalChallenges.element.isNotEmpty()) {
            val now = LocalDateTime.now()
            for (goalChallengeTaken in currentGoalChallenges.element) {
                // Branch order matters because the end date is checked first. A challenge that
                // started earlier and ends later passes only the start check, so it is active. At
                // exactly the start instant isAfter is false, so it counts as upcoming; at exactly
                // the end instant it still counts as active.
                when {
                    now.isAfter(goalChallengeTaken.goalChallenge.endDate) -> pastGoalChallenges.add(goalChallengeTaken)
                    now.isAfter(goalChallengeTaken.goalChallenge.startDate) -> activeGoalChallenges.add(goalChallengeTaken)
                    else -> upcomingGoalChallenges.add(goalChallengeTaken)
                }
            }
        }

        if (activeGoalChallenges.isNotEmpty()) {
            challengeOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SettingsActiveLabel)))
            for (goalChallengeTaken in activeGoalChallenges) {
                challengeOptions.add(ActiveGoalChallenge(goalChallengeTaken))
            }
        }

        if (upcomingGoalChallenges.isNotEmpty()) {
            challengeOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialGoalChallengeUpcomingSection)))
            for (goalChallengeTaken in upcomingGoalChallenges) {
                challengeOptions.add(UpcomingGoalChallenge(goalChallengeTaken))
            }
        }

        //join
        val filteredGoalChallenges = mutableListOf<SqlGoalChallengeStruct>()
        // Keeps only suggestions whose goalChallengeId matches none of the current challenges;
        // every pair is compared, so the cost grows with both list sizes.
        for (goalChallenge in suggestedGoalChallenges.element) {
            var shouldAdd = true
            for (goalChallengeTaken in currentGoalChallenges.element) {

                if (goalChallengeTaken.goalChallenge.goalChallengeId
                    == goalChallenge.goalChallenge.goalChallengeId) {
                    shouldAdd = false
                }
            }

            if (shouldAdd) {
                filteredGoalChallenges.add(goalChallenge)
            }
        }

        //join
        if (filteredGoalChallenges.isNotEmpty()) {
            // Sorted ascending by suggestedIndex: suggestions with indices 3, 1 and 2 yield the
            // index-1 one as featured, then 2 and 3 under the suggested title.
            val sortedChallenges: List<SqlGoalChallengeStruct> = filteredGoalChallenges.sortedWith(ChallengeSuggestedIndexComparator())
            if (sortedChallenges.isNotEmpty()) {
                val featuredChallenge = sortedChallenges.first()
                challengeOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialGoalChallengeFeaturedSection)))
                challengeOptions.add(FeaturedGoalChallenge(featuredChallenge))
                // The suggested title is added only when at least one challenge remains after the
                // featured one.
                if (sortedChallenges.size > 1) {
                    //non featured challenges
                    challengeOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialGoalChallengeSuggestedSection)))

                    for (i in 1 until sortedChallenges.size) {
                        challengeOptions.add(SuggestedGoalChallenge(sortedChallenges[i]))
                    }
                }
            }
        }

        //past
        if (pastGoalChallenges.isNotEmpty()) {
            challengeOptions.add(SocialDashboardTitles(fragment.getString(R.string.SocialGoalChallengePastSection)))
            for (goalChallengeTaken in pastGoalChallenges) {
                challengeOptions.add(PastGoalChallenge(goalChallengeTaken))
            }
        }

        if (challengeOptions.contains(2)) {
            challengeOptions.remove(2)
        }

        // challengeOptions is appended to and never cleared here, so any rows the caller already
        // put in it come before these sections.
        fragment.loadChallengesAdapater(challengeOptions)
    }
}

/**
 * The callback for the suggested goal challenges request: it builds the challenge sections from
 * the user's current goal challenges and the suggestions.
 */
internal fun loadChallengesSuggestedCallback(currentGoalChallenges: List<SqlGoalChallengeStruct>,
                                             challengeOptions: MutableList<Any>,
                                             fragment: SocialDashboardFragment,
                                             suggestedGoalChallenges: List<SqlGoalChallengeStruct>): (List<SqlGoalChallengeStruct>?, Error?) -> Unit =
    ChallengesLoaded(Ref.ObjectRef<List<SqlGoalChallengeStruct>>().apply { element = currentGoalChallenges },
        challengeOptions,
        fragment,
        Ref.ObjectRef<List<SqlGoalChallengeStruct>>().apply { element = suggestedGoalChallenges })
