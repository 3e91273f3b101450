/*
 * Second step of the challenge join chain: ignores the reloaded list and any error, then reloads
 * suggested challenges and hands off to the open callback.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlChallengeStruct

class JoinableChallengeSuggestionsRequestCallback(val joinableChallenge: JoinableChallenge,private val adapter: SocialDashboardSearchAdapter) : ((List<SqlChallengeStruct>, Error?) -> Unit) {
    override operator fun invoke(challenges: List<SqlChallengeStruct>,e:Error?) {
        sqlServer.getSuggestedChallenges(true, JoinableChallengeOpenCallback(joinableChallenge,adapter))
    }
}
