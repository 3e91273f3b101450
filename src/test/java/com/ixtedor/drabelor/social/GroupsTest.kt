/*
 * Drives the group features of the social screens under Robolectric. It covers creating a group
 * through its screen, joining by code with the admin accepting, invite lists, share links opened
 * through the main activity, find-by-code dialogs, row reuse in the groups adapter, and post
 * conversion. Most tests first set up a user with communityUser, then create a group with
 * createGroup. They then call sqlServer methods whose callbacks set local variables, and use
 * idleUntil to wait for those variables before asserting. SocialInviteActivity reads
 * sqlServer.selectedGroup and selectedChallenge, so each test assigns these before it builds that
 * screen.
 */
package com.ixtedor.drabelor.social

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.social.SocialCreateGroupActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.globalShared
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlPost
import com.ixtedor.drabelor.adapters.SocialPost
import org.joda.time.LocalDateTime
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.activities.social.SocialInviteActivity
import com.ixtedor.drabelor.adapters.FollowerInviteCell
import com.ixtedor.drabelor.adapters.CommunityGroup
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.CreateSearch
import com.ixtedor.drabelor.adapters.social.SocialDashboardGroupsAdapter
import com.ixtedor.drabelor.sql.GroupType
import com.ixtedor.drabelor.sql.SqlGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** G13 groups, with G11's join request: a group made on SocialCreateGroupActivity is joined by code by another user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GroupsTest {
    @Before
    fun install() {
        // Runs before every test, so each test starts from a freshly installed app state.
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** The signed-in user's new group, made on SocialCreateGroupActivity. */
    private fun createGroup(name: String): SqlGroupStruct {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the name is typed and the button clicked.
        val screen = Robolectric.buildActivity(SocialCreateGroupActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.txtGroupName).setText(name)
        screen.findViewById<android.view.View>(R.id.btnCreateGroup).performClick()
        // The created group reaches currentUserGroups asynchronously. The `== true` makes a null
        // list count as "not yet", so the wait continues instead of failing.
        idleUntil { sqlServer.currentUserGroups?.any { it.group.name == name } == true }
        // Returns the first group with that name. Callers add a nanoTime suffix, so a group left
        // behind by an earlier run rarely shares the name.
        return sqlServer.currentUserGroups!!.first { it.group.name == name }
    }

    @Test
    fun createdGroupIsJoinedByCodeAndListsItsMembers() {
        val (admin, adminEmail) = communityUser("Admin")
        // The suffix is nanoTime modulo 100000, so it is between 0 and 99999, giving a name such
        // as "Runners 4217".
        val name = "Runners ${System.nanoTime() % 100000}"
        val created = createGroup(name)
        // The user who creates a group is expected to hold the admin status in it.
        assertEquals(MemberStatusType.admin, created.status)

        val (member, _) = communityUser("Member")
        var group = created
        var found = false
        // The member looks the group up by its code. If the callback's group is null, found stays
        // false and the wait does not end, so the struct used from here on is the one seen from
        // the member's side.
        sqlServer.getGroupByCode(created.group.code) { g, _ -> g?.let { group = it; found = true } }
        idleUntil { found }
        var joined: String? = null
        // The callback gets the id of the group joined, which is compared with the created group's
        // id just below.
        sqlServer.joinGroup(member, group) { joined = it }
        idleUntil { joined != null }
        assertEquals(created.group.groupId, joined)
        // a new group is private: the join waits for the admin
        assertEquals(MemberStatusType.requested, group.status)

        // Control goes back to the admin, because listing and accepting join requests are done
        // from the admin's side.
        switchTo(adminEmail)
        var requests: List<SqlUser>? = null
        created.group.getUserRequests { list, _ -> requests = list }
        idleUntil { requests != null }
        // Exactly one pending request is expected, and it must come from the member.
        assertEquals(listOf(member.userId), requests!!.map { it.userId })
        var accepted = false
        // accepted stays false if the call fails, so the wait only ends on success.
        created.group.acceptGroupUser(requests!!.first()) { success, _ -> accepted = success }
        idleUntil { accepted }

        var members: List<SqlUser>? = null
        created.group.getMemberList(true) { list, _ -> members = list }
        idleUntil { members != null }
        // Comparing the ids as sets ignores the order of the member list but still requires both
        // the admin and the member.
        assertEquals(setOf(admin.userId, member.userId), members!!.map { it.userId }.toSet())
    }

    /** G20: the invite screen of a selected group, or of a challenge, shows its code and offers, under its header, the users followed who are not members. */
    @Test
    fun inviteScreenOffersFollowedUsersWhoAreNotMembers() {
        val (friend, _) = communityUser("Friend")
        communityUser("Host")
        var followed = false
        // The friend is followed before the group exists, so the friend is a followed user who is
        // not a member of it.
        sqlServer.followUser(friend.userId) { success, _ -> followed = success }
        idleUntil { followed }
        val name = "Walkers ${System.nanoTime() % 100000}"
        val group = createGroup(name)
        // The invite screen reads this selection when it is set up, so it must be assigned before
        // the activity is built.
        sqlServer.selectedGroup = group

        val screen = Robolectric.buildActivity(SocialInviteActivity::class.java).setup().get()
        assertEquals(group.group.code, screen.findViewById<TextView>(R.id.txtCode).text.toString())
        val recycler = screen.findViewById<RecyclerView>(R.id.followerRecycler)
        // The follower cells arrive asynchronously, so the test waits for the first one before
        // checking the list.
        idleUntil { cellsOf(recycler).any { it is FollowerInviteCell } }
        // Only the friend should be offered. Host, the signed-in user who created the group, is
        // already a member and is not offered.
        assertEquals(listOf(friend.userId), cellsOf(recycler).filterIsInstance<FollowerInviteCell>().map { it.follower.user.userId })
        assertEquals(screen.getString(R.string.SocialInviteFollower), headerOf(recycler))

        var suggested: List<SqlChallengeStruct>? = null
        // first() below throws if no challenge is suggested, so the test needs at least one
        // suggested challenge to exist.
        sqlServer.getSuggestedChallenges(true) { list, _ -> suggested = list }
        idleUntil { suggested != null }
        var joined = false
        suggested!!.first().joinChallengeByCode { success, _ -> joined = success }
        idleUntil { joined }
        // The group selection is cleared so the next invite screen uses the selected challenge
        // instead of the group.
        sqlServer.selectedGroup = null
        sqlServer.selectedChallenge = suggested!!.first()
        // A second activity is built, because the first one was set up with the group selection.
        val challengeList = Robolectric.buildActivity(SocialInviteActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.followerRecycler)
        idleUntil { cellsOf(challengeList).any { it is FollowerInviteCell } }
        assertEquals(screen.getString(R.string.SocialInviteFollower), headerOf(challengeList))
    }

    /** A user who follows nobody opens a group's invite screen: the loading overlay goes away. */
    @Test
    fun inviteScreenOfAUserWhoFollowsNobodyStopsLoading() {
        communityUser("Loner")
        sqlServer.selectedGroup = createGroup("Hikers ${System.nanoTime() % 100000}")
        val screen = Robolectric.buildActivity(SocialInviteActivity::class.java).setup().get()
        // idleUntil returns a value that assertTrue checks, so the test fails if the overlay is
        // still showing when the wait stops.
        assertTrue(idleUntil { screen.findViewById<android.view.View>(R.id.loadingLayout).visibility == android.view.View.GONE })
    }

    /** G20 sharing: a group's invite link goes out through the share sheet, and the link, opened by another user, opens the group. */
    @Test
    fun sharedGroupLinkOpensTheGroupForAnotherUser() {
        communityUser("Sharer")
        val name = "Rowers ${System.nanoTime() % 100000}"
        val group = createGroup(name)
        sqlServer.selectedGroup = group

        val invite = Robolectric.buildActivity(SocialInviteActivity::class.java).setup().get()
        invite.findViewById<android.view.View>(R.id.btnShareLink).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line can still take it.
        idleUntil { shadowOf(invite).peekNextStartedActivity() != null }
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share sheet wraps the real send intent. Its type-safe getParcelableExtra form is
        // used to unwrap it.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The first https URL found in the shared text is taken as the link.
        val link = Regex("https://\\S+").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value

        // another user taps the link: Android opens Main with it
        communityUser("Guest")
        // Both flags are set before MainNavigationActivity is built with the link intent.
        appSettings.onboardingCompleted = true
        appSettings.needToShowWhatsNew = false
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SocialGroupViewActivity::class.java.name, opened.component?.className)
        // The group id is handed to the group screen through globalShared.targetGroupId, and not
        // only through the intent.
        assertEquals(group.group.groupId, globalShared.targetGroupId)
        // The group screen is built from the exact intent Main started, so it sees what Main
        // passed along.
        val screen = Robolectric.buildActivity(SocialGroupViewActivity::class.java, opened).setup().get()
        assertEquals(name, screen.findViewById<TextView>(R.id.txtGroupName).text.toString())

        // a link whose code no group has: Main says so
        val unknown = Uri.parse(link).buildUpon().appendQueryParameter("link", main.getString(R.string.kIxtedorUrl) + "/group/NOSUCH").build()
        Robolectric.buildActivity(MainNavigationActivity::class.java, Intent(Intent.ACTION_VIEW, unknown)).setup()
        // The test passes only when the most recent dialog is an AlertDialog whose title is the
        // join-group error text.
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == main.getString(R.string.InAppJoinGroupError) })
    }

    /** Find by code on the groups tab, cancelled once: the next code entered still opens its group. */
    @Test
    fun findByCodeAfterACancelledSearchOpensTheGroup() {
        communityUser("Finder")
        val group = createGroup("Climbers ${System.nanoTime() % 100000}")
        // communityTab(3) returns the hosting activity and the tab's recycler.
        val (host, recycler) = communityTab(3)
        idleUntil { cellsOf(recycler).any { it is CreateSearch } }
        // The search row's position is looked up once and reused for both taps.
        val row = cellsOf(recycler).indexOfFirst { it is CreateSearch }
        tap(recycler, row, R.id.btnSearch)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The second tap opens a fresh dialog after the first one was cancelled, and the latest
        // dialog is read again.
        tap(recycler, row, R.id.btnSearch)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(group.group.code)
        // Confirming with the code typed into the dialog's custom view should start
        // SocialGroupViewActivity from the host activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { shadowOf(host).peekNextStartedActivity()?.component?.className == SocialGroupViewActivity::class.java.name })
    }

    /** A group row bound for a private verified group, then reused for a public plain one, no longer shows the lock or the verified mark. */
    @Test
    fun groupRowReusedForAPublicGroupHidesTheLock() {
        // Builds a group struct straight from SqlGroup, with the code "C" plus the id, so no
        // server call is needed.
        fun struct(id: String, public: Boolean, type: GroupType, about: String?) = SqlGroupStruct(SqlGroup(id, "C$id", "Group $id", about, public, null, type, 1), LocalDateTime.now(), MemberStatusType.notMember)
        val (closed, open) = struct("1000000000001", false, GroupType.verified, null) to struct("1000000000002", true, GroupType.group, "Open to all")
        val (described, plain) = struct("1000000000003", false, GroupType.verified, "Invite only") to struct("1000000000004", true, GroupType.group, null)
        val adapter = SocialDashboardGroupsAdapter(listOf(CommunityGroup(closed), CommunityGroup(open), CommunityGroupJoinable(described), CommunityGroupJoinable(plain)))
        val parent = android.widget.FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // Rows 0 and 2 are the first of each pair: the CommunityGroup pair and the
        // CommunityGroupJoinable pair. Each holder is bound to its row and then rebound to row + 1
        // of the same type, which imitates recycling.
        for (row in listOf(0, 2)) {
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(row))
            adapter.bindViewHolder(holder, row)
            // The private verified group must show the lock before the rebind, so the hidden lock
            // seen afterwards comes from the rebind.
            assertEquals(android.view.View.VISIBLE, holder.itemView.findViewById<android.view.View>(R.id.imgLock).visibility)
            adapter.bindViewHolder(holder, row + 1)
            assertEquals(android.view.View.GONE, holder.itemView.findViewById<android.view.View>(R.id.imgLock).visibility)
            assertEquals(android.view.View.GONE, holder.itemView.findViewById<android.view.View>(R.id.imgVerified).visibility)
            val about = holder.itemView.findViewById<android.widget.TextView>(R.id.txtDescription)
            // After the rebind, row 0's holder shows "Open to all", while row 2's holder shows
            // plain, whose description is null. A hidden description view counts as empty text.
            assertEquals(if (row == 0) "Open to all" else "", if (about.visibility == android.view.View.VISIBLE) about.text.toString() else "")
        }
    }

    /** A group row that tinted the default icon of a group without a picture, reused for a group with one, draws that picture untinted. */
    @Test
    fun groupRowReusedForAGroupWithAPictureDropsTheTint() {
        communityUser("Viewer")
        // profilePictureThumbnailURL is set on the SqlGroup, so only the second struct of each
        // pair has a picture.
        fun struct(id: String, picture: String?) = SqlGroupStruct(SqlGroup(id, "C$id", "Group $id", null, true, null, GroupType.group, 1).apply { profilePictureThumbnailURL = picture }, LocalDateTime.now(), MemberStatusType.notMember)
        val (plain, pictured) = struct("1000000000001", null) to struct("1000000000002", "file:///group.png")
        val adapter = SocialDashboardGroupsAdapter(listOf(CommunityGroup(plain), CommunityGroup(pictured), CommunityGroupJoinable(plain), CommunityGroupJoinable(pictured)))
        val parent = android.widget.FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        for (row in listOf(0, 2)) {
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(row))
            val icon = holder.itemView.findViewById<android.widget.ImageView>(R.id.imgIcon)
            adapter.bindViewHolder(holder, row)
            // The tint on the default icon may be applied asynchronously, so the test waits until
            // a color filter appears.
            assertTrue(idleUntil { icon.colorFilter != null })
            adapter.bindViewHolder(holder, row + 1)
            // After the rebind to the group with a picture, both the color filter and the tint
            // list must be cleared.
            assertEquals(null to null, icon.colorFilter to icon.imageTintList)
        }
    }

    /** A post of a group deleted meanwhile still comes out of the conversion the feeds show. */
    @Test
    fun postOfADeletedGroupIsStillConverted() {
        val (user, _) = communityUser("Leaver")
        val group = createGroup("Closing ${System.nanoTime() % 100000}")
        var deleted = false
        // The group is deleted first, so the post below refers to a group id that no longer
        // exists.
        group.group.deleteGroup { success, _ -> deleted = success }
        idleUntil { deleted }
        // The SqlPost is built directly with the deleted group's id, so it does not depend on
        // posting through the server.
        val post = SqlPost("1", user, LocalDateTime.now(), true, false, "Last run", null, 0, null, 0, 0, group.group.groupId, null)
        var converted: List<SocialPost>? = null
        sqlServer.convertToSocialPost(listOf(post)) { converted = it }
        assertTrue(idleUntil { converted != null })
        // The conversion must keep the post, and the converted item must hold the same post.
        assertEquals(listOf(post), converted!!.map { it.post })
    }
}
