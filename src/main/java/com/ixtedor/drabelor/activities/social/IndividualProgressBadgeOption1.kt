/*
 * Callback that appends one goal cell, carrying the first badge's id, to the shared option list
 * when invoked.
 */
package com.ixtedor.drabelor.activities.social

import com.ixtedor.drabelor.adapters.BasecampChallengeGoalCell
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionBadge
import kotlin.jvm.internal.Ref

internal class IndividualProgressBadgeOption1(val challengeOptions: MutableList<Any>,
                                              val badgeImg: String,
                                              val i: Ref.IntRef,
                                              val challengeBadges: List<MarianatekChallengeDefinitionBadge>) : () -> Boolean {

    override fun invoke(): Boolean {
        // i is read at call time, so a count of 5 gives "5 Classes"; an empty badge list throws
        // here.
        return challengeOptions.add(BasecampChallengeGoalCell(badgeImg,
                null, "${i.element} Classes", challengeBadges[0].badgeId))
    }
}
