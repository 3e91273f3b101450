/*
 * Callback that receives a loaded challenge or an error and reacts on the owning navigation
 * activity. When a challenge is given, it picks one of two challenge view screens by the
 * challenge's first start date. It then stores the challenge as the selected one, opens that
 * screen and closes the owner. When an error with a non-null message is given, it shows an alert
 * titled with the app name.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import kotlin.jvm.functions.Function2
import org.joda.time.LocalDate

internal class DeepLinkChallengeHandler(private val owner: MainNavigationActivity) :
    Function2<SqlChallengeStruct?, Error?, Unit> {
    override fun invoke(struct: SqlChallengeStruct?, e: Error?) {
        if (struct != null) {
            owner.apply {
                // Only start dates strictly after the cutoff go to the newer screen, so a
                // challenge starting on the cutoff day itself takes the else branch.
                if (struct.challenge.firstStartDate.toLocalDate()
                        .isAfter(LocalDate(2024, 1, 1))
                ) {
                    val intent = Intent(this, SocialChallengeViewActivity::class.java)

                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                    sqlServer.setSelectedChallenge(struct)

                    startActivity(intent, null)

                    finish()
                } else {
                    //If the challenge start date is not after 01/01/2024 then it is the old version of the challenges
                    val intent = Intent(this, SocialChallengeViewActivityOld::class.java)

                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                    sqlServer.setSelectedChallenge(struct)

                    startActivity(intent, null)

                    finish()
                }
            }
        }
        // The two arguments are checked independently, so a call where both are non-null both
        // navigates and shows the alert.
        if (e != null) {
            e.message?.let {
                owner.apply {
                    motiFitLib.showAlertWithTitle(
                        getString(R.string.kAppName),
                        it,
                        this
                    )
                }
            }
        }
    }
}
