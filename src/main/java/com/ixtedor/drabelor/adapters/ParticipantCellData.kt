/*
 * Wraps one ChallengeParticipantStruct as the data behind a participant list cell, and the
 * participant can be reassigned.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

data class ParticipantCellData(
    var participant: ChallengeParticipantStruct
)
