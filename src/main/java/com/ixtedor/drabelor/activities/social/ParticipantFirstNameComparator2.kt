/*
 * Orders participants by the user's first name, where compareValues ranks a null user or null name
 * ahead of non-null names.
 */
package com.ixtedor.drabelor.activities.social

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

class ParticipantFirstNameComparator2 : Comparator<ChallengeParticipantStruct> {
    override fun compare(o1: ChallengeParticipantStruct, o2: ChallengeParticipantStruct): Int {
        return compareValues(o1.sqlUser?.firstName, o2.sqlUser?.firstName)
    }
}
