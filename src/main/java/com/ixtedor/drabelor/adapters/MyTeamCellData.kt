package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

//Used to show both team members for a challenge
data class MyTeamCellData(var myTeammate: ChallengeParticipantStruct,
                          var myParticipantStruct: ChallengeParticipantStruct)
