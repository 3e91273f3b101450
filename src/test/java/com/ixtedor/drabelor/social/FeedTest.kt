package com.ixtedor.drabelor.social

import android.content.Intent
import android.os.Looper
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCreatePostActivity
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.activities.social.SocialCreateCommentActivity
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.adapters.NotificationCell
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.sql.NotificationType
import com.ixtedor.drabelor.sql.PostReactionType
import com.ixtedor.drabelor.activities.social.SocialPostViewCommentsActivity
import com.ixtedor.drabelor.activities.social.SocialViewFollowersFollowingActivity
import com.ixtedor.drabelor.adapters.SocialFollowerCell
import com.ixtedor.drabelor.sql.SqlPostComment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Project issue 6: a community user publishes a post and finds it in the feed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun publishedPostShowsInTheFeed() {
        val (user, _) = communityUser("Feed")
        assertEquals(UserStatusType.active, user.status)
        assertTrue(sqlServer.verifyIfUserCanInteract())

        val body = "First run ${System.nanoTime()}"
        publishFromScreen(body)

        sqlServer.resetFeed()
        var loaded = false
        sqlServer.loadFeed(true) { _, _ -> loaded = true }
        idleUntil { loaded }
        assertEquals(body, sqlServer.posts?.firstOrNull()?.body)
    }

    /** A second user follows the author, likes and comments on the post; the author's notifications (G12), comments (G6) and followers (G10) screens show it. */
    @Test
    fun followerReactionAndCommentReachTheAuthor() {
        val (author, authorEmail) = communityUser("Author")
        val body = "Morning ride ${System.nanoTime()}"
        publishFromScreen(body)

        val (fan, _) = communityUser("Fan")
        var followed = false
        sqlServer.followUser(author.userId) { success, _ -> followed = success }
        idleUntil { followed }
        sqlServer.resetFeed()
        var loaded = false
        sqlServer.loadFeed(true) { _, _ -> loaded = true }
        idleUntil { loaded }
        val post = sqlServer.posts!!.first { it.body == body }
        var liked = false
        post.reactToPost(PostReactionType.like) { success, _ -> liked = success }
        idleUntil { liked }
        sqlServer.selectedPost = SocialPost(post, null, null)
        val comment = Robolectric.buildActivity(SocialCreateCommentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCreateCommentActivity::class.java)
                .putExtra("FROM", SocialCreatePostPreviousActivity.Dashboard.value)).setup().get()
        comment.findViewById<EditText>(R.id.txtBody).setText("Nice one")
        comment.findViewById<android.view.View>(R.id.txtComment).performClick()
        idleUntil { post.commentCount == 1 }

        switchTo(authorEmail)
        var followers: Int? = null
        sqlServer.currentUser!!.getFollowersAndFollowing(true) { f, _, _ -> followers = f?.size }
        idleUntil { followers != null }
        assertEquals(1, followers)
        val screen = Robolectric.buildActivity(SocialNotificationsActivity::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.notificationsRecycler)
        idleUntil { cellsOf(recycler).filterIsInstance<NotificationCell>().size >= 3 }
        val types = cellsOf(recycler).filterIsInstance<NotificationCell>().map { it.sqlNotification.type }.toSet()
        assertEquals(setOf(NotificationType.newFollower, NotificationType.reaction, NotificationType.comment), types)

        // G6: the comment thread of the post
        sqlServer.selectedPost = SocialPost(post.also { it.resetComments() }, null, null)
        val thread = Robolectric.buildActivity(SocialPostViewCommentsActivity::class.java).setup().get()
        val comments = thread.findViewById<RecyclerView>(R.id.commentsRecycler)
        idleUntil { cellsOf(comments).any { it is SqlPostComment } }
        assertEquals(listOf("Nice one" to fan.userId), cellsOf(comments).filterIsInstance<SqlPostComment>().map { it.comment to it.user.userId })

        // G10: the author's followers list
        sqlServer.selectedUser = null
        val list = Robolectric.buildActivity(SocialViewFollowersFollowingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialViewFollowersFollowingActivity::class.java).putExtra("followerMode", true)).setup().get()
        val listed = list.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { cellsOf(listed).any { it is SocialFollowerCell } }
        assertEquals(listOf(fan.userId), cellsOf(listed).filterIsInstance<SocialFollowerCell>().map { it.follower.user.userId })
    }
}

private var counter = 0

/**
 * Creates an email account (so a test can switch back to it), then lets the app create the SQL user
 * (initializeFirebaseClasses -> createAnonymousUser) and activates its community profile.
 */
internal fun communityUser(first: String): Pair<SqlUser, String> {
    val email = "${first.lowercase()}${System.nanoTime()}@test.example"
    logOut()
    newAccount(email)
    val user = switchTo(email)
    var active = false
    val tag = (System.nanoTime() % 100000).toString() + (counter++)
    user.activateUserWithUsernameAndName("$first$tag", first, "Tester") { success, _ -> active = success }
    idleUntil { active }
    return user to email
}

/** An email account with nothing in it yet; signed out again so switchTo signs in as the app does. */
internal fun newAccount(email: String) {
    IXTEDORPulse.mAuth.createUserWithEmailAndPassword(email, "secret123")
    shadowOf(Looper.getMainLooper()).idle()
    IXTEDORPulse.mAuth.signOut()
}

/** The app's logout of a signed-in user, which also clears that user's local settings (sqlId). */
private fun logOut() {
    if (IXTEDORPulse.mAuth.currentUser != null) authenticationHelper.signOut()
}

/** Signs in to an existing account the way the app's login does and waits for its SQL user. */
internal fun switchTo(email: String): SqlUser {
    logOut()
    IXTEDORPulse.mAuth.signInWithEmailAndPassword(email, "secret123")
    shadowOf(Looper.getMainLooper()).idle()
    sqlServer.currentUser = null
    var ready = false
    authenticationHelper.initializeFirebaseClasses("test") { ready = true }
    idleUntil { ready }
    if (sqlServer.currentUser == null) sqlServer.initialize()
    idleUntil { sqlServer.currentUser != null }
    return sqlServer.currentUser!!
}

/** The SocialCreatePostActivity screen, opened from the dashboard, publishes [body]. */
internal fun publishFromScreen(body: String) {
    val screen = Robolectric.buildActivity(SocialCreatePostActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SocialCreatePostActivity::class.java)
            .putExtra("FROM", SocialCreatePostPreviousActivity.Dashboard.value)).setup().get()
    screen.findViewById<EditText>(R.id.txtBody).setText(body)
    screen.findViewById<android.view.View>(R.id.txtPost).performClick()
    idleUntil { sqlServer.posts?.any { it.body == body } == true }
}

/** The cells a RecyclerView adapter was built on (its first List field). */
internal fun cellsOf(recycler: RecyclerView): List<Any> {
    val adapter = recycler.adapter ?: return listOf()
    val field = adapter.javaClass.declaredFields.first { List::class.java.isAssignableFrom(it.type) }
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(adapter) as List<Any>
}
