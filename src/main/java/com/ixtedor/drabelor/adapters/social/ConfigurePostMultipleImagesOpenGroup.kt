/*
 * Completion for a group lookup. It stores the returned group, even when it is null, as
 * sqlServer.selectedGroup, and only then starts the intent it was built with.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Intent

import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.firebase.sqlServer

internal class ConfigurePostMultipleImagesOpenGroup(private val adapter: SocialFeedAdapter, private val intent: Intent) : (SqlGroupStruct?, Error?) -> Unit {

    override fun invoke(groupStruct: SqlGroupStruct?, error: Error?) {
        sqlServer.selectedGroup = groupStruct
        ContextCompat.startActivity(adapter.actContext, intent, null)
    }
}
