/*
 * Completion for a group lookup that opens SocialGroupViewActivity. It builds the intent, stores
 * the returned group (null included) as sqlServer.selectedGroup, and then starts the activity from
 * the adapter's context.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Intent

import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlGroupStruct

internal class ConfigurePostOpenGroup(private val adapter: SocialFeedAdapter) : (SqlGroupStruct?, Error?) -> Unit {

    override fun invoke(sqlGroupStruct: SqlGroupStruct?, error: Error?) {
        val groupIntent = Intent(adapter.actContext, SocialGroupViewActivity::class.java).apply {
            // Brings an existing group screen to the front instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            sqlServer.selectedGroup = sqlGroupStruct
        }

        ContextCompat.startActivity(adapter.actContext, groupIntent, null)
    }
}
