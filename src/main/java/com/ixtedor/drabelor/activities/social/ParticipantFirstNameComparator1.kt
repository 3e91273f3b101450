/*
 * Sorts challenge participants by their user's first name; compareValues places a missing user or
 * first name before any present one.
 */
package com.ixtedor.drabelor.activities.social

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

class ParticipantFirstNameComparator1 : Comparator<ChallengeParticipantStruct> {
    override fun compare(o1: ChallengeParticipantStruct, o2: ChallengeParticipantStruct): Int {
        return compareValues(o1.sqlUser?.firstName, o2.sqlUser?.firstName)
    }
}
