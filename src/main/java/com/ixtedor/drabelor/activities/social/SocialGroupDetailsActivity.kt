/*
 * Shows the group held in sqlServer.selectedGroup as a vertical list of rows, built according to
 * the user's membership status in that group. getGroup is the entry point from onCreate. It stores
 * the group and, for a blocked user, shows an alert and leaves instead of listing anything.
 * Otherwise it hands off to displayGroup. Admins also get an edit button that reopens the group in
 * SocialCreateGroupActivity. The back arrow returns to SocialGroupViewActivity rather than simply
 * closing this screen.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.BlankCell
import com.ixtedor.drabelor.adapters.CommunityGroup
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.TextCard
import com.ixtedor.drabelor.adapters.social.SocialGroupDetailsAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialGroupDetailsBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlGroupStruct

class SocialGroupDetailsActivity : IxtedorBaseActivity() {

    private val tag = "SocialGroupDetailsActivity"

    private var _binding: ActivitySocialGroupDetailsBinding? = null
    private val binding
        get() = _binding!!

    lateinit var mTopToolbar: Toolbar
    /**
     * Assigned only in getGroup; if no group is selected it stays uninitialized, and any later
     * read would throw.
     */
    lateinit var sqlGroupStruct: SqlGroupStruct

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialGroupDetailsBinding.inflate(layoutInflater)
        var rootView: View = binding.root
        setContentView(rootView)

        mTopToolbar = findViewById(R.id.groupDetailsToolbar) as Toolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener { view ->
            var intent = Intent(IXTEDORPulse.context, SocialGroupViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        }

        getGroup()

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_GROUP_DETAILS", 1)
    }

    private fun getGroup() {
        // Without a selected group the method returns at once, so no list is built and the edit
        // button keeps its layout visibility.
        var group = sqlServer.selectedGroup ?: return
        sqlGroupStruct = group

        // Display the group
        if (sqlGroupStruct.status == MemberStatusType.blocked) {
            displayForBlocked()
        } else {
            displayGroup()
        }

        // Edit button for admin
        if (sqlGroupStruct.status == MemberStatusType.admin) {
            binding.txtEditGroup.visibility = View.VISIBLE
            binding.txtEditGroup.setOnClickListener { view ->
                var intent = Intent(IXTEDORPulse.context, SocialCreateGroupActivity::class.java)
                // The group is identified to the editor by its code under the "GROUP_CODE" extra;
                // finishing here means that leaving the editor does not come back to this screen.
                intent.putExtra("GROUP_CODE", group.group.code)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                finish()
            }
        } else {
            binding.txtEditGroup.visibility = View.GONE
        }
    }

    private fun displayGroup() {
        // The list mixes model types, and SocialGroupDetailsAdapter decides how each one is drawn.
        // For an admin it holds 8 rows: blank, group card, blank, member requests, invite, blank,
        // report, delete. For a non-member it holds 6: blank, joinable card, blank, invite, blank,
        // report.
        var groupModelAdapters: MutableList<Any> = arrayListOf<Any>()

        // Group Preview
        groupModelAdapters.add(BlankCell(0))
        // Only non-members get the joinable version of the group card; every other status gets the
        // plain card.
        if (sqlGroupStruct.status == MemberStatusType.notMember ) {
            groupModelAdapters.add(CommunityGroupJoinable(sqlGroupStruct))
        } else {
            groupModelAdapters.add(CommunityGroup(sqlGroupStruct))
        }
        groupModelAdapters.add(BlankCell(0))

        // Member Requests
        if (sqlGroupStruct.status == MemberStatusType.admin) {
            var title = getString(R.string.SocialMemberRequests)
            // The first argument is the row key the adapter receives, and the third sets the text
            // alignment; the whole group struct travels with each row.
            groupModelAdapters.add(TextCard("MemberRequests", title, "LEFT", sqlGroupStruct))
        }

        // Invites
        var title = getString(R.string.SocialInviteMembers)
        groupModelAdapters.add(TextCard("InviteMembers", title, "LEFT", sqlGroupStruct))
        groupModelAdapters.add(BlankCell(0))

        // Destructive Options
        title = getString(R.string.SocialReportGroup)
        groupModelAdapters.add(TextCard("ReportGroup", title, "CENTER", sqlGroupStruct))
        // A non-member gets neither a delete nor a leave row, only the report row.
        if (sqlGroupStruct.status == MemberStatusType.admin) {
            title = getString(R.string.SocialDeleteGroup)
            groupModelAdapters.add(TextCard("DeleteGroup", title, "CENTER", sqlGroupStruct))
        } else if ( sqlGroupStruct.status == MemberStatusType.member) {
            title = getString(R.string.SocialLeaveGroup)
            groupModelAdapters.add(TextCard("LeaveGroup", title, "CENTER", sqlGroupStruct))
        }

        binding.groupDetailsRecylcer.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        var adapter = SocialGroupDetailsAdapter(groupModelAdapters)
        binding.groupDetailsRecylcer.adapter = adapter
    }

    private fun displayForBlocked() {
        var title = getString(R.string.kAppName)
        var message = getString(R.string.SocialYouHaveBeenBlockedGroup)
        // The lambda passed with the alert leaves the group screens. REORDER_TO_FRONT brings an
        // existing MainNavigationActivity instance forward instead of stacking a new one.
        motiFitLib.showAlertWithTitleCallback(title, message, this) {
            val intent = Intent(this, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        }
    }
}
