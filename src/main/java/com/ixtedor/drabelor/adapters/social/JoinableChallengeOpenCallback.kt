/*
 * Opens the screen for the selected challenge once the suggested challenges have reloaded. The
 * list and error passed in are ignored, so it runs the same way whether or not the reload failed.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Intent
import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import org.joda.time.LocalDate

class JoinableChallengeOpenCallback(
    private val joinableChallenge: JoinableChallenge,
    private val adapter: SocialDashboardSearchAdapter
) : ((List<SqlChallengeStruct>, Error?) -> Unit) {
    override operator fun invoke(challenges: List<SqlChallengeStruct>,e:Error?) {
        val startDate = LocalDate(2024, 1, 1)

        // Set before either activity starts, so the selection is in place whichever screen is
        // launched.
        sqlServer.setSelectedChallenge(joinableChallenge.sqlChallengeStruct)
        // Challenges first starting after this date open in the new view screen, older ones in the old one
        if(joinableChallenge.sqlChallengeStruct.challenge.firstStartDate.toLocalDate().isAfter(startDate))
        {
            val intent = Intent(adapter.actContext, com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity::class.java)
            androidx.core.content.ContextCompat.startActivity(adapter.actContext, intent, null)
        }
        else
        {
            val intent = Intent(adapter.actContext, com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld::class.java)
            androidx.core.content.ContextCompat.startActivity(adapter.actContext, intent, null)

        }
    }
}
