/*
 * Callback that appends one goal cell, carrying the second badge's id, to the shared option list
 * when invoked.
 */
package com.ixtedor.drabelor.activities.social

import com.ixtedor.drabelor.adapters.BasecampChallengeGoalCell
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionBadge
import kotlin.jvm.internal.Ref

internal class IndividualProgressBadgeOption2(val challengeOptions: MutableList<Any>,
                                              val badgeImg: String,
                                              val i: Ref.IntRef,
                                              val challengeBadges: List<MarianatekChallengeDefinitionBadge>) : () -> Boolean {

    override fun invoke(): Boolean {
        // i is read at call time, so 3 gives "3 Classes"; fewer than two badges throws
        // IndexOutOfBoundsException.
        return challengeOptions.add(BasecampChallengeGoalCell(badgeImg,
                null, "${i.element} Classes", challengeBadges[1].badgeId))
    }
}
