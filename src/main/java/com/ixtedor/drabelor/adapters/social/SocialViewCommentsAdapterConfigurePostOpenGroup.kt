package com.ixtedor.drabelor.adapters.social

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlGroupStruct

internal class SocialViewCommentsAdapterConfigurePostOpenGroup(private val adapter: SocialViewCommentsAdapter) : (SqlGroupStruct?, Error?) -> Unit {

    override operator fun invoke(struct: SqlGroupStruct?, 
        error: Error?) {
        if (error != null || struct == null) return
        val intent = Intent(adapter.actContext, SocialGroupViewActivity::class.java)
        // REORDER_TO_FRONT brings an existing group screen forward rather than stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        // The group is stored before launch, so it is already set when the screen opens; a failed
        // lookup opens nothing.
        sqlServer.setSelectedGroup(struct)
        ContextCompat.startActivity(adapter.actContext, intent, null)
    }
}
