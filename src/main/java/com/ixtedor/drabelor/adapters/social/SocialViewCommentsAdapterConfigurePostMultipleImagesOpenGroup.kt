/*
 * Finishes opening a group from a multi-image post once the group lookup returns. The result is
 * stored as the selected group, then the given intent is started from the adapter's context.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Intent
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlGroupStruct
import androidx.core.content.ContextCompat

internal class SocialViewCommentsAdapterConfigurePostMultipleImagesOpenGroup(private val adapter: SocialViewCommentsAdapter,
                                                       private val intent: Intent) : (SqlGroupStruct?, Error?) -> Unit {

    override operator fun invoke(struct: SqlGroupStruct?, error: Error?) {
        // Storing first means the started screen already finds the group set. The struct is stored
        // as given, even when it is null.
        sqlServer.setSelectedGroup(struct)
        ContextCompat.startActivity(adapter.actContext, intent, null)
    }
}
