/*
 * Opens the group view after a join reply, first storing the group as the selected group. Both the
 * success flag and the error are ignored, so the screen opens even when the join failed.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Intent
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.firebase.sqlServer

class JoinableGroupJoinCallback(private val adapter: SocialDashboardSearchAdapter, val joinableGroup: CommunityGroupJoinable) : ((Boolean, Error?) -> Unit) {
    override operator fun invoke(success: Boolean,e:Error?) {

            val intent = Intent(adapter.actContext, SocialGroupViewActivity::class.java)
            // Brings an existing instance of the group view to the front instead of stacking
            // another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            sqlServer.setSelectedGroup(joinableGroup.sqlGroupStruct)
            androidx.core.content.ContextCompat.startActivity(adapter.actContext, intent, null)
    }
}
