/*
 * Callback for a group lookup on the owning navigation activity, following the same pattern as the
 * challenge callbacks. A group result is stored as the selected group, the group view screen is
 * opened and the owner closes. An error with a message produces an app-titled alert.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlGroupStruct
import kotlin.jvm.functions.Function2

internal class DeepLinkGroupHandler(private val owner: MainNavigationActivity) :
    Function2<SqlGroupStruct?, Error?, Unit> {
    override fun invoke(struct: SqlGroupStruct?, e: Error?) {
        if (struct != null) {
            owner.apply {
                val intent = Intent(this, SocialGroupViewActivity::class.java)

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                sqlServer.setSelectedGroup(struct)

                startActivity(intent, null)

                // Finishing after the launch removes the navigation activity, so going back from
                // the group screen does not return to it.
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
