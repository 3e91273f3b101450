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
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.activities.social.SocialCreateCommentActivity
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtedor.drabelor.adapters.NotificationCell
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.sql.NotificationType
import com.ixtedor.drabelor.sql.PostReactionType
import com.ixtedor.drabelor.activities.social.SocialPostViewCommentsActivity
import com.ixtedor.drabelor.activities.social.SocialViewFollowersFollowingActivity
import com.ixtedor.drabelor.adapters.SocialFollowerCell
import com.ixtedor.drabelor.sql.SqlPostComment
import android.content.DialogInterface
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.ImageCell
import androidx.viewpager2.widget.ViewPager2
import com.ixtedor.drabelor.activities.social.SocialViewPostMediaActivity
import com.ixtedor.drabelor.fragments.PostMediaFragment
import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import drabelor.motifitLibShared.WorkoutState
import android.view.View
import android.view.ViewGroup
import com.ixtedor.drabelor.sql.SqlGroupStruct
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ixtedor.drabelor.fragments.SocialDashboardFragment
import com.ixtedor.drabelor.sql.SqlPost
import org.joda.time.LocalDateTime
import org.robolectric.shadows.ShadowDialog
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

/** A community user publishes a post and finds it in the feed. */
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

        // an inactive user's camera tap offers activation: Cancel keeps the profile inactive, Activate activates it
        user.updateUserStatus(UserStatusType.inactive) { _, _ -> }
        idleUntil { user.status == UserStatusType.inactive }
        val camera = itemAt(communityFeed { it is CreatePostCell }) { it is CreatePostCell }.findViewById<View>(R.id.imgCamera)
        camera.performClick()
        confirm(false)
        assertEquals(UserStatusType.inactive, user.status)
        camera.performClick()
        confirm()
        idleUntil { user.status == UserStatusType.active }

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
        val screen = notificationsFromTheBell()
        val recycler = screen.findViewById<RecyclerView>(R.id.notificationsRecycler)
        idleUntil { cellsOf(recycler).filterIsInstance<NotificationCell>().size >= 3 }
        val types = cellsOf(recycler).filterIsInstance<NotificationCell>().map { it.sqlNotification.type }.toSet()
        assertEquals(setOf(NotificationType.newFollower, NotificationType.reaction, NotificationType.comment), types)
        layOut(recycler)
        assertTrue("Fan Tester commented on your post: Nice one" in (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.txtNotificationText)?.text.toString() })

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

    /** G4: in the community feed, the author likes and unlikes a post, opens its comments, reports it and deletes it from its cell. */
    @Test
    fun feedCellLikesOpensCommentsReportsAndDeletesAPost() {
        communityUser("Owner")
        val body = "Hill repeats ${System.nanoTime()}"
        publishFromScreen(body)
        val post = sqlServer.posts!!.first { it.body == body }
        sqlServer.resetFeed()
        val shown: (Any) -> Boolean = { it is SocialPost && it.post.body == body }
        val cell = itemAt(communityFeed(shown), shown)
        fun served() = served(post.postId)

        // the cell's like, comment and menu buttons have the size to be tapped
        listOf(R.id.imgLike, R.id.imgComment, R.id.imgMore).forEach { assertTrue(cell.findViewById<View>(it).width > 0) }
        cell.findViewById<View>(R.id.imgLike).performClick()
        idleUntil { served()?.reactions == 1 }
        assertEquals(PostReactionType.like, served()!!.reactionType)
        cell.findViewById<View>(R.id.imgLike).performClick()
        idleUntil { served()?.reactions == 0 }
        assertEquals(null, served()!!.reactionType)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        cell.findViewById<View>(R.id.txtComments).performClick()
        assertEquals(SocialPostViewCommentsActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(post.postId, sqlServer.selectedPost!!.post.postId)

        // the menu's first choice reports the post by email
        cell.findViewById<View>(R.id.imgMore).performClick()
        confirm()
        val report = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Post: ${post.postId}", report.getStringExtra(Intent.EXTRA_TEXT))

        // its second deletes the author's own post, once confirmed: "No" keeps it
        deleteFromMenu(cell, false)
        assertEquals(post.postId, served()?.postId)
        deleteFromMenu(cell, true)
        assertTrue(idleUntil { served() == null })
    }

    /** G4: a post its author deletes from its cell leaves the list shown; the next post takes its row. */
    @Test
    fun deletedPostLeavesTheFeedList() {
        communityUser("Pruner")
        val kept = "Kept ${System.nanoTime()}"
        publishFromScreen(kept)
        val gone = "Gone ${System.nanoTime()}"
        publishFromScreen(gone)
        sqlServer.resetFeed()
        val shown: (Any) -> Boolean = { it is SocialPost && it.post.body == gone }
        val recycler = communityFeed(shown)
        val row = cellsOf(recycler).indexOfFirst(shown)
        deleteFromMenu(itemAt(recycler, shown), true)
        assertTrue(idleUntil { cellsOf(recycler).none(shown) })
        layOut(recycler)
        val next = recycler.findViewHolderForAdapterPosition(row)!!.itemView
        assertEquals(kept, next.findViewById<TextView>(R.id.txtPost).text.toString())
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.imgLike).visibility)
    }

    /** G4: after a deletion, the posts scrolled into view, on rows the deleted post's may be reused for, show their author, date, like, comment and menu buttons. */
    @Test
    fun postsShownAfterADeletionKeepTheirButtons() {
        communityUser("Sweeper")
        val bodies = (1..5).map { "Sweep $it ${System.nanoTime()}" }.onEach { publishFromScreen(it) }
        sqlServer.resetFeed()
        val first: (Any) -> Boolean = { it is SocialPost && it.post.body == bodies.first() }
        val last: (Any) -> Boolean = { it is SocialPost && it.post.body == bodies.last() }
        val recycler = communityFeed(first)
        deleteFromMenu(itemAt(recycler, last), true)
        assertTrue(idleUntil { cellsOf(recycler).none(last) })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        itemAt(recycler, first)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { recycler.getChildViewHolder(it).bindingAdapterPosition >= 0 }
        listOf(R.id.imgMore, R.id.imgProfilePicture, R.id.txtPostDate, R.id.txtPosterName, R.id.imgComment, R.id.imgLike, R.id.txtComments, R.id.txtLikes).forEach { id ->
            assertTrue(rows.mapNotNull { it.findViewById<View>(id) }.all { it.visibility == View.VISIBLE })
        }
    }

    private fun served(postId: String): SqlPost? { var p: SqlPost? = null; var done = false
        sqlServer.getPost(postId) { found, _ -> p = found; done = true }; idleUntil { done }; return p }

    /** Saves a workout named [name], opens the create-post screen from the feed's workout button and picks it there. */
    private fun createPostWithWorkout(name: String): SocialCreatePostActivity {
        FirebaseWorkout(true).apply {
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
        }.save("test", false)
        idleUntil { firebaseServer.workouts.any { it.name == name } }
        itemAt(communityFeed { it is CreatePostCell }) { it is CreatePostCell }.findViewById<View>(R.id.imgWorkout).performClick()
        val screen = Robolectric.buildActivity(SocialCreatePostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val row = firebaseServer.workouts.indexOfFirst { it.name == name }
        itemAt(screen.findViewById(R.id.workoutRecycler)) { it == firebaseServer.workouts[row] }.findViewById<View>(R.id.parentLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Picks delete in a post cell's menu, then answers the confirmation Yes ([yes]) or No. */
    private fun deleteFromMenu(cell: View, yes: Boolean) {
        cell.findViewById<View>(R.id.imgMore).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        confirm()
        confirm(yes)
    }

    /** G5: from the feed's workout button, a post with text, two gallery photos and a saved workout is published; the feed shows it whole. */
    @Test
    fun postWithPhotosAndAWorkoutIsPublished() {
        communityUser("Maker")
        val name = "Tempo run ${System.nanoTime()}"
        val screen = createPostWithWorkout(name)
        val body = "With pictures ${System.nanoTime()}"
        publishWithPhotos(body, 2, screen)
        assertTrue(idleUntil { screen.isFinishing })

        sqlServer.resetFeed()
        val shown: (Any) -> Boolean = { it is SocialPost && it.post.body == body }
        val post = cellsOf(communityFeed(shown)).first(shown) as SocialPost
        assertEquals(name, post.post.workout?.workoutName)
        assertEquals(2, post.media?.size)
    }

    /** A workout attached and then closed on its card is not in the post published after. */
    @Test
    fun closedWorkoutCardLeavesThePostWithoutTheWorkout() {
        communityUser("Closer")
        val name = "Easy jog ${System.nanoTime()}"
        val screen = createPostWithWorkout(name)
        itemAt(screen.findViewById(R.id.mediaRecycler)) { it is FirebaseWorkout }.findViewById<View>(R.id.imgClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val body = "No workout ${System.nanoTime()}"
        screen.findViewById<EditText>(R.id.txtBody).setText(body)
        screen.findViewById<View>(R.id.txtPost).performClick()
        idleUntil { sqlServer.posts?.any { it.body == body } == true }
        assertEquals(null, served(sqlServer.posts!!.first { it.body == body }.postId)?.workout)
    }

    /** The create-post grid holds each pick once: a workout picked while one is attached takes its place, and a gallery photo handed back both as the clip and as the data is one picture. */
    @Test
    fun createPostGridHoldsEachPickOnce() {
        communityUser("Picker")
        val screen = createPostWithWorkout("Intervals ${System.nanoTime()}")
        screen.findViewById<View>(R.id.imgWorkout).performClick()
        val picked = firebaseServer.workouts.last()
        itemAt(screen.findViewById(R.id.workoutRecycler)) { it == picked }.findViewById<View>(R.id.parentLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = screen.findViewById<RecyclerView>(R.id.mediaRecycler)
        assertEquals(listOf<Any>(picked), cellsOf(grid).filterIsInstance<FirebaseWorkout>())
        screen.findViewById<View>(R.id.imgGallery).performClick()
        val photo = Uri.fromFile(java.io.File(screen.cacheDir, "photo.jpg"))
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("photos", photo); data = photo })
        assertEquals(1, screen.postMedia.size)
        assertEquals(1, cellsOf(screen.findViewById(R.id.mediaRecycler)).filterIsInstance<ImageCell>().size)
    }

    /** A post the server refuses, to a group or to the feed, takes the sending overlay away and says it failed. */
    @Test
    fun refusedPostHidesTheOverlayAndSaysSo() {
        communityUser("Refused")
        sqlServer.selectedGroup = SqlGroupStruct()
        IXTEDORPulse.mAuth.signOut() // the server then finds no community profile for the poster
        listOf(SocialCreatePostPreviousActivity.Group, SocialCreatePostPreviousActivity.Dashboard).forEach { from ->
            val screen = Robolectric.buildActivity(SocialCreatePostActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), SocialCreatePostActivity::class.java).putExtra("FROM", from.value)).setup().get()
            screen.findViewById<EditText>(R.id.txtBody).setText("Refused")
            screen.findViewById<View>(R.id.txtPost).performClick()
            assertTrue(idleUntil { screen.findViewById<View>(R.id.progressBackground).visibility == View.GONE })
            val alert = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(screen.getString(R.string.SocialErrorCreatingPost), (alert.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as TextView).text.toString())
            alert.dismiss()
        }
    }

    /** A post created but refused at publishing takes the sending overlay away and says it failed. */
    @Test
    fun postRefusedAtPublishingHidesTheOverlayAndSaysSo() {
        communityUser("Unpublished")
        val screen = Robolectric.buildActivity(SocialCreatePostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCreatePostActivity::class.java).putExtra("FROM", SocialCreatePostPreviousActivity.Dashboard.value)).setup().get()
        screen.findViewById<EditText>(R.id.txtBody).setText("Unpublished")
        screen.findViewById<View>(R.id.txtPost).performClick()
        IXTEDORPulse.mAuth.signOut() // the post is created; the server then finds no community profile to publish it for
        assertTrue(idleUntil { screen.findViewById<View>(R.id.progressBackground).visibility == View.GONE })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.SocialErrorCreatingPost), (alert.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as TextView).text.toString())
    }

    /** A signed-in user without a picture whose id has ten characters or fewer gets the plain picture on the feed's create-post row and on the create-post screen. */
    @Test
    fun shortUserIdWithoutAPictureGetsThePlainPicture() {
        val (user, _) = communityUser("Short")
        sqlServer.currentUser = SqlUser("7", user.firebaseId, user.username, user.firstName, user.lastName)
        val row = itemAt(communityFeed { it is CreatePostCell }) { it is CreatePostCell }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.profile, shadowOf(row.findViewById<ImageView>(R.id.imgProfilePic).drawable).createdFromResId)
        val screen = Robolectric.buildActivity(SocialCreatePostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCreatePostActivity::class.java).putExtra("FROM", SocialCreatePostPreviousActivity.Dashboard.value)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.profile, shadowOf(screen.findViewById<ImageView>(R.id.imgProfilePic).drawable).createdFromResId)
    }

    /** G7: tapping the second picture of a feed post opens the media viewer on it; a swipe shows the first. G4: its menu's delete answered "No" keeps it. */
    @Test
    fun mediaViewerSwipesThroughAPostsPictures() {
        communityUser("Photographer")
        val body = "Summit views ${System.nanoTime()}"
        publishWithPhotos(body, 2)
        val postId = sqlServer.posts!!.first { it.body == body }.postId
        sqlServer.resetFeed()
        val shown: (Any) -> Boolean = { it is SocialPost && it.post.body == body }
        val cell = itemAt(communityFeed(shown), shown)
        deleteFromMenu(cell, false)
        assertEquals(postId, served(postId)?.postId)
        val photo = cell.findViewById<View>(R.id.postImageTwo)
        assertTrue(photo.width > 0 && photo.height > 0)
        photo.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SocialViewPostMediaActivity::class.java.name, opened.component!!.className)

        val viewer = Robolectric.buildActivity(SocialViewPostMediaActivity::class.java, opened).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.postMediaViewPager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pager.width > 0)
        val page = { (viewer.supportFragmentManager.findFragmentByTag("f${pager.currentItem}") as? PostMediaFragment)?.mediaURI }
        idleUntil { page() != null }
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(sqlServer.selectedURIs!![1], page())
        pager.currentItem = 0
        idleUntil { page() != null }
        assertEquals(sqlServer.selectedURIs!![0], page())
    }

    /** G6: a thread longer than one page of 15 comments: the next page brings the rest. */
    @Test
    fun nextCommentPageBringsTheRestOfTheThread() {
        val (user, _) = communityUser("Talker")
        val body = "Long thread ${System.nanoTime()}"
        publishFromScreen(body)
        val post = sqlServer.posts!!.first { it.body == body }
        repeat(16) { n ->
            var saved = false
            post.commentToPost(SqlPostComment(post.postId, user, LocalDateTime.now()).apply { comment = "Comment $n" }) { success, _ -> saved = success }
            idleUntil { saved }
        }
        post.resetComments()
        var loaded = false
        post.loadComments(true) { _, _ -> loaded = true }
        idleUntil { loaded }
        assertEquals(15, post.comments?.size)
        loaded = false
        post.loadComments(false) { _, _ -> loaded = true }
        idleUntil { loaded }
        assertEquals(16, post.comments?.size)
    }

    /** A profile's status change is answered once, with the server's result. */
    @Test
    fun statusChangeIsAnsweredOnce() {
        val (user, _) = communityUser("Status")
        val answers = mutableListOf<Boolean>()
        user.updateUserStatus(UserStatusType.inactive) { success, _ -> answers.add(success) }
        idleUntil { user.status == UserStatusType.inactive }
        assertEquals(listOf(true), answers)
    }
}

/** The notifications screen (G12) as the user opens it: the bell in the main screen's toolbar, on the Community tab. */
internal fun notificationsFromTheBell(): AppCompatActivity {
    val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.communityTab
    shadowOf(Looper.getMainLooper()).idle()
    val bell = main.findViewById<View>(R.id.imgNotification)
    assertTrue(bell.width > 0 && bell.height > 0)
    bell.performClick()
    val opened = shadowOf(main).nextStartedActivity
    assertEquals(SocialNotificationsActivity::class.java.name, opened.component!!.className)
    return Robolectric.buildActivity(SocialNotificationsActivity::class.java, opened).setup().get()
}

/** Presses the positive button of the dialog shown last, or its negative one when not [yes]. */
internal fun confirm(yes: Boolean = true) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (yes) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The community tab as the main screen hosts it: its list, once a cell [shows]. */
internal fun communityFeed(shows: (Any) -> Boolean): RecyclerView {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, SocialDashboardFragment()).commitNow()
    val recycler = host.findViewById<RecyclerView>(R.id.recyclerView)
    idleUntil { cellsOf(recycler).any(shows) }
    return recycler
}

/** The item view of the first cell of [recycler] that [matches], scrolled into view. */
internal fun itemAt(recycler: RecyclerView, matches: (Any) -> Boolean): View {
    shadowOf(Looper.getMainLooper()).idle()
    val index = cellsOf(recycler).indexOfFirst(matches)
    recycler.scrollToPosition(index)
    shadowOf(Looper.getMainLooper()).idle()
    return recycler.findViewHolderForAdapterPosition(index)!!.itemView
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

/**
 * The create-post [screen] (by default as the dashboard opens it) publishes [body] with [photos]
 * pictures picked from the gallery, written as JPEG files as a gallery hands them over.
 */
internal fun publishWithPhotos(body: String, photos: Int, screen: SocialCreatePostActivity = Robolectric.buildActivity(SocialCreatePostActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), SocialCreatePostActivity::class.java).putExtra("FROM", SocialCreatePostPreviousActivity.Dashboard.value)).setup().get()) {
    screen.findViewById<EditText>(R.id.txtBody).setText(body)
    screen.findViewById<View>(R.id.imgGallery).performClick()
    val uris = (1..photos).map { n ->
        val file = java.io.File(screen.cacheDir, "photo${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(40 * n, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Uri.fromFile(file)
    }
    val clip = ClipData.newRawUri("photos", uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
    shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
    screen.findViewById<View>(R.id.txtPost).performClick()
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
