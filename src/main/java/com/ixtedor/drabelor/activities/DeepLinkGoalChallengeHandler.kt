/*
 * Callback for a goal challenge lookup on the owning navigation activity. A result is stored as
 * the selected goal challenge, its view screen is opened and the owner finishes. An error whose
 * message is non-null is shown as an alert titled with the app name, and an error with a null
 * message shows nothing.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialGoalChallengeViewActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import kotlin.jvm.functions.Function2

internal class DeepLinkGoalChallengeHandler(private val owner: MainNavigationActivity) :
    Function2<SqlGoalChallengeStruct?, Error?, Unit> {
    override fun invoke(struct: SqlGoalChallengeStruct?, e: Error?) {
        if (struct != null) {
            owner.apply {
                val intent = Intent(this, SocialGoalChallengeViewActivity::class.java)

                // Reorder-to-front brings an existing instance of the screen forward instead of
                // stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                sqlServer.setSelectedGoalChallenge(struct)

                startActivity(intent, null)

                finish()
            }
        }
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
