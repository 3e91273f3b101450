/*
 * Tests the in-app notifications screen against the backend reached through sqlServer. One test
 * shows an anonymous user's empty list. The other builds a real sequence of follow, reaction, join
 * and invite events between two community users and reads back the row texts each one sees. Both
 * tests wait on asynchronous loads with idleUntil. Both also lay the RecyclerView out at 1080 by
 * 2400 before reading its children, because rows only exist as child views after a layout pass.
 * The second test keeps one counter, done, that every successful callback increments, so each wait
 * names the total the steps so far should reach.
 */
package com.ixtedor.drabelor.notifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCreateGroupActivity
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.adapters.NotificationCell
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.cellsOf
import com.ixtedor.drabelor.social.communityUser
import com.ixtedor.drabelor.social.notificationsFromTheBell
import com.ixtedor.drabelor.social.publishFromScreen
import com.ixtedor.drabelor.social.switchTo
import com.ixtedor.drabelor.sql.PostReactionType
import com.ixtedor.drabelor.sql.SqlGroupStruct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** L7 (G12): the in-app notifications screen loads the user's alerts from the backend, each row with its text. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialNotificationsTest {
    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun userWithoutAlertsSeesTheTitleAndANoNotificationsRow() {
        installApp()
        // Anonymous sign-in gives the screen a current user; idling the main looper lets the
        // sign-in's callbacks run before the activity is built.
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = Robolectric.buildActivity(SocialNotificationsActivity::class.java).setup().get()
        // The progress overlay turning GONE marks the end of the load; the wait is given 20000 and
        // the assertion fails if the overlay never hides.
        assertTrue(idleUntil(20000) { screen.findViewById<View>(R.id.progressBackground).visibility == View.GONE })

        val recycler = screen.findViewById<RecyclerView>(R.id.notificationsRecycler)
        // Without this measure and layout pass the recycler would have no child rows to read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2400)
        val texts = mutableListOf<String>()
        // Depth-first walk that collects the text of every TextView under the recycler in view
        // order, header rows included.
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(recycler)
        // Empty texts are dropped, so the rest must be exactly the title followed by the
        // empty-state row, in that order.
        assertEquals(listOf("Notifications", "No notifications found"), texts.filter { it.isNotEmpty() })
    }

    /** The texts of the notification rows the screen shows to the signed-in user. */
    private fun shownMessages(count: Int): Set<String> {
        val screen = notificationsFromTheBell()
        val recycler = screen.findViewById<RecyclerView>(R.id.notificationsRecycler)
        // Waits until the adapter holds exactly count NotificationCell items; cells of any other
        // type are not counted.
        assertTrue(idleUntil { cellsOf(recycler).filterIsInstance<NotificationCell>().size == count })
        // Once loaded, the list reaches the bottom of the screen, not the middle.
        fun bottomOf(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height
        // bottomOf adds a view's height to its window y, so equal values mean the two bottom edges
        // line up in window coordinates.
        assertEquals(bottomOf(screen.findViewById(android.R.id.content)), bottomOf(recycler))
        // The forced layout binds the loaded rows as child views before their texts are read
        // below.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2400)
        // Rows without a txtNotificationText view give null and are skipped; the result is a set,
        // so order does not matter and identical texts would merge into one.
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(R.id.txtNotificationText)?.text?.toString() }.toSet()
    }

    @Test
    fun rowsTellWhoFollowedReactedAskedInvitedAndAccepted() {
        installApp()
        val (ann, annEmail) = communityUser("Ann")
        // System.nanoTime keeps the post text unique between runs against the same backend.
        publishFromScreen("Hill repeats ${System.nanoTime()}")
        // nanoTime modulo 100000 adds at most five digits while still varying the group name
        // between runs.
        val club = "Trail club ${System.nanoTime() % 100000}"
        val create = Robolectric.buildActivity(SocialCreateGroupActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtGroupName).setText(club)
        create.findViewById<View>(R.id.btnCreateGroup).performClick()
        // This wait's result is not asserted; if the group never appears, the first {} on the next
        // line is what fails.
        idleUntil { sqlServer.currentUserGroups?.any { it.group.name == club } == true }
        val group = sqlServer.currentUserGroups!!.first { it.group.name == club }.group

        // Finn, private, follows Ann, likes her post and asks to join her (private) group.
        val (finn, finnEmail) = communityUser("Finn")
        // done counts successful callbacks from every step below; each wait names the running
        // total those steps should reach.
        var done = 0
        // A callback that reports failure leaves done unchanged, so a failed step shows up as a
        // timed-out wait rather than an exception.
        finn.updateUserPublic(false) { ok, _ -> if (ok) done++ }
        sqlServer.followUser(ann.userId) { ok, _ -> if (ok) done++ }
        sqlServer.resetFeed()
        // The reaction is made inside loadFeed's callback, once sqlServer.posts holds the loaded
        // feed; first {} throws if no post by Ann is in it.
        sqlServer.loadFeed(true) { _, _ -> sqlServer.posts!!.first { it.user.userId == ann.userId }.reactToPost(PostReactionType.like) { ok, _ -> if (ok) done++ } }
        var found: SqlGroupStruct? = null
        // Finds Ann's group through its code; found stays null until the callback runs.
        sqlServer.getGroupByCode(group.code) { g, _ -> found = g }
        // 3 is the visibility change, the follow and the reaction.
        assertTrue(idleUntil { done == 3 && found != null })
        // The join callback increments done unconditionally, so reaching 4 shows only that it
        // answered.
        sqlServer.joinGroup(finn, found!!) { done++ }
        assertTrue(idleUntil { done == 4 })

        // Ann asks to follow Finn and invites him; Finn sees both, then accepts her request.
        switchTo(annEmail)
        // Because Finn is private, this follow is expected to arrive as a request, which is the
        // "wants to follow you" row checked below.
        sqlServer.followUser(finn.userId) { ok, _ -> if (ok) done++ }
        group.inviteUser(finn) { ok, _ -> if (ok) done++ }
        // 6 adds Ann's follow request and her invite.
        assertTrue(idleUntil { done == 6 })
        switchTo(finnEmail)
        // Finn must see exactly these two rows; his own actions produce none for him.
        assertEquals(setOf("Ann Tester wants to follow you", "Ann Tester invited you to join $club"), shownMessages(2))
        // Accepting Ann's request is what gives her the fourth row checked at the end.
        sqlServer.acceptFollowRequest(ann.userId) { ok, _ -> if (ok) done++ }
        assertTrue(idleUntil { done == 7 })

        // Ann's four rows are Finn's follow, his reaction, his request to join her group and his
        // acceptance; the set comparison ignores their order.
        switchTo(annEmail)
        assertEquals(setOf("Finn Tester started following you", "Finn Tester reacted to your post", "Finn Tester asked to join $club",
            "Finn Tester accepted your follow request"), shownMessages(4))
    }
}
