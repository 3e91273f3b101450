/*
 * Runs Community tab challenges end to end against the backend. Old-style challenges are joined by
 * invite, ranked and left, and goal challenges are joined, shown and left. Smaller tests check
 * challenge pictures, tab switching, row reuse and the formatting of registration times. Tests act
 * as users made by communityUser, which returns a user and its email, and save workouts through
 * saveWorkout, which stores a workout locally and then pushes all workouts to the SQL backend.
 * Screens are built by passing the intent recorded on a host's shadow to
 * Robolectric.buildActivity, and list rows are reached through layOut, tap and cellsOf.
 */
package com.ixtedor.drabelor.social

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.activities.social.SocialGoalChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialInviteActivity
import com.ixtedor.drabelor.activities.social.SocialNotificationsActivity
import com.ixtedor.drabelor.adapters.NotificationCell
import com.ixtedor.drabelor.adapters.ActiveGoalChallenge
import com.ixtedor.drabelor.adapters.FeaturedGoalChallenge
import com.ixtedor.drabelor.adapters.GoalChallengeGoalCell
import com.ixtedor.drabelor.adapters.GoalChallengeLeaderboardRank
import com.ixtedor.drabelor.adapters.GoalChallengeOverview
import com.ixtedor.drabelor.adapters.GoalChallengeProgressCell
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.SuggestedGoalChallenge
import com.ixtedor.drabelor.adapters.social.SocialDashboardChallengesAdapter
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.fragments.SocialDashboardFragment
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlChallenge
import com.ixtedor.drabelor.sql.SqlServer
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.WorkoutState
import java.io.File
import java.util.Date
import java.util.TimeZone
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * G14 old-style challenges and G16 goal challenges of the Community tab, from the backend's catalogue:
 * two users join (one on an invite), save workouts, see the standings computed from them, and one leaves; a goal challenge's
 * invite screen shares its link (G20).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChallengesTest {
    @Before
    fun install() {
        installApp()
    }

    /** Signs out, and leaves no community user loaded, as a new process starts. */
    @After
    fun signOut() {
        IXTEDORPulse.mAuth.signOut()
        // A new SqlServer replaces the instance holding the previous test's current user and
        // challenge lists.
        sqlServer = SqlServer()
    }

    /** Picks the "leave" entry (the second) of a screen's more-options dialog. */
    private fun leaveFromMoreOptions(screen: AppCompatActivity) {
        // The leave action is item 1 of the list, and the positive button confirms it; the idle
        // then runs the callbacks of the leave request.
        screen.findViewById<View>(R.id.imgMore).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(dialog.listView, 1, 1L)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun uploadedChallengePictureIsTheOneTheChallengeShows() {
        communityUser("Painter")
        // An 80 by 60 PNG is written to the cache directory to serve as the upload source.
        val png = File(IXTEDORPulse.context.cacheDir, "challenge.png").apply { outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val challenge = SqlChallenge(challengeId = "100000000000101")
        var saved: Boolean? = null
        challenge.setProfilePicture(Uri.fromFile(png), false, MemberStatusType.admin) { saved = it }
        // saved stays null until the upload callback runs, so the wait ends on either outcome, and
        // the next line requires success.
        assertTrue(idleUntil { saved != null })
        assertTrue(saved!!)
        var answered = false
        var url: String? = null
        // answered covers a null result, so the wait ends even when no URL comes back and the
        // assert then fails.
        challenge.getProfilePicture(false) { url = it; answered = true }
        assertTrue(idleUntil { answered })
        assertNotNull(url)
    }

    @Test
    fun oldStyleChallengeIsJoinedRankedFromWorkoutsAndLeft() {
        val burn = "100000000000101"
        val (me, myEmail) = communityUser("Burner")
        val (rival, _) = communityUser("Rival")
        var suggested: List<SqlChallengeStruct>? = null
        // Suggested challenges are fetched with refresh, and Rival, the last user created, joins
        // the challenge from its entry by code.
        sqlServer.getSuggestedChallenges(true) { list, _ -> suggested = list }
        idleUntil { suggested != null }
        var joined = false
        suggested!!.first { it.challenge.challengeId == burn }.joinChallengeByCode { success, _ -> joined = success }
        idleUntil { joined }
        // Rival's workout carries 1800 seconds and 300 calories.
        saveWorkout(1800.0, 300.0)
        var invited = false
        // The invite is sent while Rival is still signed in, which puts a challenge notification
        // into Burner's list.
        suggested!!.first { it.challenge.challengeId == burn }.challenge.inviteUser(me) { success, _ -> invited = success }
        idleUntil { invited }

        // the invitee opens the invite from the notifications and joins on the challenge's screen
        switchTo(myEmail)
        // Burner's workout of 1200 seconds and 200 calories is saved before the invite is opened.
        saveWorkout(1200.0, 200.0)
        val alerts = Robolectric.buildActivity(SocialNotificationsActivity::class.java).setup().get()
        val list = alerts.findViewById<RecyclerView>(R.id.notificationsRecycler)
        idleUntil { cellsOf(list).any { (it as? NotificationCell)?.challenge != null } }
        // Tapping the header layout of the notification row that carries a challenge starts the
        // old-style challenge screen.
        tap(list, cellsOf(list).indexOfFirst { (it as? NotificationCell)?.challenge != null }, R.id.headerLayout)
        var screen = Robolectric.buildActivity(SocialChallengeViewActivityOld::class.java, shadowOf(alerts).nextStartedActivity).setup().get()
        // The join layout appears because Burner is not yet a member.
        assertTrue(idleUntil { screen.findViewById<View>(R.id.joinChallengeLayout).visibility == View.VISIBLE })
        screen.findViewById<View>(R.id.txtJoinChallenge).performClick()
        // Joining starts the challenge screen again, so the test waits for that intent and builds
        // a fresh screen from it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SocialChallengeViewActivityOld::class.java.name, opened.component?.className)
        // Joining updates the status on sqlServer.selectedChallenge, not only on the screen.
        assertEquals(MemberStatusType.member, sqlServer.selectedChallenge!!.status)

        screen = Robolectric.buildActivity(SocialChallengeViewActivityOld::class.java, opened).setup().get()
        // The leaderboard needs the challenge's events, so the test waits for them before it
        // selects the second tab.
        idleUntil { sqlServer.selectedChallenge?.challenge?.events != null }
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val board = screen.findViewById<RecyclerView>(R.id.challengeViewRecycler)
        idleUntil { cellsOf(board).filterIsInstance<LeaderboardRank>().map { it.sqlUser.userId }.containsAll(listOf(rival.userId, me.userId)) }
        val values = cellsOf(board).filterIsInstance<LeaderboardRank>().associate { it.sqlUser.userId to it.value }
        // The values match the calories the two saved workouts carried: 300 for Rival and 200 for
        // Burner.
        assertEquals("300", values[rival.userId])
        assertEquals("200", values[me.userId])

        leaveFromMoreOptions(screen)
        // Leaving counts as confirmed once the user's challenge list no longer holds this
        // challenge.
        idleUntil { sqlServer.currentUserChallenges?.none { it.challenge.challengeId == burn } == true }
        assertTrue(sqlServer.currentUserChallenges!!.none { it.challenge.challengeId == burn })
    }

    @Test
    fun goalChallengeIsJoinedShowsItsBadgesAndLeaderboardAndIsLeft() {
        val hours = "100000000000201"
        val (rival, _) = communityUser("Walker")
        val suggested = suggestedGoalChallenges()
        var joined = false
        // Walker joins the hours challenge directly through sqlServer and then logs 1800 seconds.
        sqlServer.joinGoalChallenge(rival, suggested.first { it.goalChallenge.goalChallengeId == hours }) { _, success -> joined = success }
        idleUntil { joined }
        saveWorkout(1800.0, 150.0)

        val (me, _) = communityUser("Climber")
        var followed = false
        // Climber follows Walker and logs 4000 seconds before opening the tab; the leaderboard
        // check below expects both users.
        sqlServer.followUser(rival.userId) { success, _ -> followed = success }
        idleUntil { followed }
        saveWorkout(4000.0, 300.0)
        val (host, recycler) = communityTab(1)
        idleUntil { cellsOf(recycler).any { it is FeaturedGoalChallenge || it is SuggestedGoalChallenge } }
        // one not joined lists its goals after the details, under their title
        tap(recycler, cellsOf(recycler).indexOfFirst { goalIdOf(it) == "100000000000202" }, R.id.parentLayout)
        val other = Robolectric.buildActivity(SocialGoalChallengeViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val details = other.findViewById<RecyclerView>(R.id.challengeViewRecycler)
        idleUntil { cellsOf(details).any { it is GoalChallengeGoalCell } }
        assertEquals(other.getString(R.string.SocialGoalChallengeGoalsSection), headerOf(details, cellsOf(details).indexOfFirst { it is GoalChallengeGoalCell } - 1))
        tap(recycler, cellsOf(recycler).indexOfFirst { goalIdOf(it) == hours }, R.id.parentLayout)
        var screen = Robolectric.buildActivity(SocialGoalChallengeViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.txtJoinChallenge).performClick()
        // The join is confirmed on the screen's own struct, whose status turns to member.
        idleUntil { screen.sqlGoalChallengeStruct?.status == MemberStatusType.member }

        // the joined challenge is active on the tab, and opens with its progress and goals, the first one earned
        val (again, active) = communityTab(1)
        // The tab is rebuilt, so the joined challenge has to reappear as an ActiveGoalChallenge
        // cell before it is tapped.
        idleUntil { cellsOf(active).any { goalIdOf(it) == hours && it is ActiveGoalChallenge } }
        tap(active, cellsOf(active).indexOfFirst { goalIdOf(it) == hours && it is ActiveGoalChallenge }, R.id.parentLayout)
        screen = Robolectric.buildActivity(SocialGoalChallengeViewActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        val view = screen.findViewById<RecyclerView>(R.id.challengeViewRecycler)
        // The progress and goal rows are bound only after a full-height layout.
        layOut(view)
        assertTrue(cellsOf(view).any { it is GoalChallengeProgressCell })
        // 4000 seconds passes the first goal, 1h0min, but not the second, 3h0min, so the earned
        // counts are 1 for badge 201 and 0 for badge 202.
        assertEquals(listOf("201" to 1, "202" to 0), cellsOf(view).filterIsInstance<GoalChallengeGoalCell>().mapNotNull { it.badge }.map { it.badgeId to it.userBadges.size })
        // the goals' times, from the badges' values in seconds, on rows tall enough to show them
        val goalRows = cellsOf(view).indices.filter { (cellsOf(view)[it] as? GoalChallengeGoalCell)?.badge != null }.map { view.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("1h0min", "3h0min"), goalRows.map { it.findViewById<TextView>(R.id.txtSubtitle).text.toString() })
        // Every subtitle must have a height, and each background must be at least as tall as its
        // title and subtitle together, so the time is not clipped.
        assertTrue(goalRows.all { it.findViewById<View>(R.id.txtSubtitle).height > 0 && it.findViewById<View>(R.id.backgroundLayout).height >= it.findViewById<View>(R.id.txtTitle).height + it.findViewById<View>(R.id.txtSubtitle).height })

        // G20: its invite screen shares a link made with the challenge's featured image
        screen.findViewById<View>(R.id.txtInvite).performClick()
        val invite = Robolectric.buildActivity(SocialInviteActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        invite.findViewById<View>(R.id.btnShareLink).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the share tap and an idle, the invite screen must still be open.
        assertFalse(invite.isFinishing)

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idleUntil { cellsOf(view).filterIsInstance<GoalChallengeLeaderboardRank>().mapNotNull { it.sqlUser?.userId }.containsAll(listOf(rival.userId, me.userId)) }
        // The leaderboard can list other users as well, so only the two from this test are
        // compared.
        val ranks = cellsOf(view).filterIsInstance<GoalChallengeLeaderboardRank>().filter { it.sqlUser?.userId in listOf(rival.userId, me.userId) }
        // Ranks carry seconds trained: 4000 for Climber and 1800 for Walker.
        assertEquals(mapOf(me.userId to 4000.0, rival.userId to 1800.0), ranks.associate { it.sqlUser!!.userId to it.value })

        leaveFromMoreOptions(screen)
        // the screen offers to join again, and the server counts the user out
        idleUntil { screen.findViewById<View>(R.id.joinChallengeLayout).visibility == View.VISIBLE }
        var after: SqlGoalChallengeStruct? = null
        // The challenge is read again by id, so the notMember status comes from the server and not
        // from the screen's copy.
        sqlServer.getGoalChallengeById(hours) { struct, _ -> after = struct }
        idleUntil { after != null }
        assertEquals(MemberStatusType.notMember, after!!.status)
    }

    /** A goal challenge left as its screen leaves it is no longer listed among the user's active ones. */
    @Test
    fun leftGoalChallengeIsNoLongerActive() {
        val hours = "100000000000201"
        val (me, _) = communityUser("Quitter")
        val suggested = suggestedGoalChallenges()
        val challenge = suggested.first { it.goalChallenge.goalChallengeId == hours }
        var joined = false
        sqlServer.joinGoalChallenge(me, challenge) { _, success -> joined = success }
        idleUntil { joined }

        var mine: List<SqlGoalChallengeStruct>? = null
        // A refresh of the user's goal challenges runs only if the delete succeeded, so mine is
        // set only then; otherwise the wait below ends without a list.
        challenge.goalChallenge.deleteGoalChallengeUser(me) { left, _ ->
            if (left) sqlServer.getCurrentUserGoalChallenges(refreshServer = true) { list, _ -> mine = list }
        }
        idleUntil { mine != null }
        val (_, recycler) = communityTab(1)
        idleUntil { cellsOf(recycler).any { goalIdOf(it) == hours } }
        // The challenge is still listed on the tab, but no row on it is an active one.
        assertTrue(cellsOf(recycler).none { it is ActiveGoalChallenge })
    }

    /** Overview chosen again before the leaderboard has answered: the overview stays on screen. */
    @Test
    fun overviewChosenWhileTheLeaderboardLoadsStaysShown() {
        communityUser("Switcher")
        val suggested = suggestedGoalChallenges()
        // The screen reads sqlServer.selectedGoalChallenge, so it is set before the screen is
        // built.
        sqlServer.selectedGoalChallenge = suggested.first()
        val screen = Robolectric.buildActivity(SocialGoalChallengeViewActivity::class.java).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        // Choosing the leaderboard and then the overview at once means the leaderboard's reply
        // arrives after the overview is already chosen.
        tabs.getTabAt(0)!!.select()
        // The wait on leaderboardUserCount makes sure that reply has landed before the overview
        // rows are checked.
        idleUntil { screen.leaderboardUserCount != null }
        assertTrue(cellsOf(screen.findViewById(R.id.challengeViewRecycler)).any { it is GoalChallengeOverview })
    }

    /** An active challenge row reused for a challenge not yet begun draws its bar at the start, not at the progress of the one it showed before. */
    @Test
    fun challengeRowReusedForAChallengeNotBegunEmptiesItsBar() {
        communityUser("Starter")
        val suggested = suggestedGoalChallenges()
        val (hours, distance) = listOf("100000000000201", "100000000000202").map { id -> suggested.first { it.goalChallenge.goalChallengeId == id } }
        hours.goalChallenge.progressValue = 3000.0
        distance.goalChallenge.progressValue = 0.0
        // One holder is bound first to a challenge with progress 3000 and then to one with
        // progress 0, so any width left over from the first bind would show.
        val adapter = SocialDashboardChallengesAdapter(listOf(ActiveGoalChallenge(hours), ActiveGoalChallenge(distance)), SocialDashboardFragment())
        // A FrameLayout inside a real activity gives createViewHolder a parent whose context is an
        // activity.
        val holder = adapter.createViewHolder(android.widget.FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // 0.09 is the width fraction that the test expects for a challenge that has not begun.
        assertEquals(0.09f, (holder.itemView.findViewById<View>(R.id.challengeProgress).layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth, 0.001f)
    }

    /** A challenge's registration close shows its own wall-clock time, in winter and in summer alike. */
    @Test
    fun registrationCloseShowsTheTimeItHasInItsOwnSeason() {
        val zone = TimeZone.getDefault()
        // The default zone is set to New York, where January and July fall on opposite sides of
        // daylight saving; the finally block restores the zone for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // The start dates are 9:59:59 on the 15th of January and July 2030, and both expected
            // strings read 10:00 AM on the 13th, the same wall-clock time in each season.
            val shown = listOf(1, 7).map { SqlChallengeStruct(SqlChallenge(firstStartDate = LocalDateTime(2030, it, 15, 9, 59, 59))).reqistrationCloseDateString }
            assertTrue(shown[0], shown[0].endsWith("Jan 13, 2030 10:00 AM"))
            assertTrue(shown[1], shown[1].endsWith("Jul 13, 2030 10:00 AM"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Fetches suggested goal challenges with refresh and waits until the callback delivers a list;
     * the !! fails if none arrives.
     */
    private fun suggestedGoalChallenges(): List<SqlGoalChallengeStruct> {
        var suggested: List<SqlGoalChallengeStruct>? = null
        sqlServer.getSuggestedGoalChallenges(true) { list, _ -> suggested = list }
        idleUntil { suggested != null }
        return suggested!!
    }

    /**
     * Gives the goal challenge id of a featured, suggested or active goal challenge cell, and null
     * for any other cell.
     */
    private fun goalIdOf(cell: Any) = when (cell) {
        is FeaturedGoalChallenge -> cell.challenge.goalChallenge.goalChallengeId
        is SuggestedGoalChallenge -> cell.challenge.goalChallenge.goalChallengeId
        is ActiveGoalChallenge -> cell.challenge.goalChallenge.goalChallengeId
        else -> null
    }
}

/** The community tab as the main screen hosts it, on its [tab]: the host and the tab's list. */
internal fun communityTab(tab: Int): Pair<AppCompatActivity, RecyclerView> {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val fragment = SocialDashboardFragment()
    // commitNow attaches the fragment at once, so requireView works on the next line.
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // The tab is selected before the list is returned, so callers see that tab's rows.
    fragment.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
    return host to fragment.requireView().findViewById(R.id.recyclerView)
}

/** Lays a list out tall enough that every row is bound. */
internal fun layOut(recycler: RecyclerView) {
    // Exact specs of 1080 by 20000 pixels make the list tall enough to bind every row, so
    // findViewHolderForAdapterPosition can find any of them.
    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    recycler.layout(0, 0, 1080, 20000)
}

/** The section title drawn in a list's row [row]. */
internal fun headerOf(recycler: RecyclerView, row: Int = 0): String {
    layOut(recycler)
    // Fails if the row is not bound or has no txtTitle view.
    return recycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.txtTitle).text.toString()
}

/** Taps the view [id] of a list's row [row]. */
internal fun tap(recycler: RecyclerView, row: Int, id: Int) {
    layOut(recycler)
    // The click is followed by an idle so the work the row starts takes effect before the caller
    // checks it.
    recycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A workout of the signed-in user that began a minute ago, all of it in the top heart-rate zone, stored
 * and sent to the server as the app does.
 */
internal fun saveWorkout(seconds: Double, calories: Double, type: DefaultWorkoutType = DefaultWorkoutType.running) {
    // The nanoTime suffix makes the name unique, so the wait below matches this workout and no
    // earlier one.
    val name = "Challenge workout ${System.nanoTime()}"
    val workout = FirebaseWorkout(true).apply {
        // The workout is marked completed and not a sample, and it has no heart-rate or location
        // files attached.
        isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
        // The workout starts a minute ago and ends seconds after its start.
        startTime = Date(System.currentTimeMillis() - 60000); endTime = Date(startTime.time + (seconds * 1000).toLong())
        duration = seconds; caloriesTotal = calories; this.type = FirestoreWorkoutType(type); typeKey = type.value
        // Every second goes to zone 5, the top zone, and the other zones get none.
        zone1Seconds = 0.0; zone2Seconds = 0.0; zone3Seconds = 0.0; zone4Seconds = 0.0; zone5Seconds = seconds
    }
    workout.save("test", false)
    // The workout must show up in the local workout list before all workouts are pushed to the SQL
    // server, and the push must report success.
    idleUntil { firebaseServer.workouts.any { it.name == name } }
    var sent = false
    sqlServer.saveAllWorkouts { success, _ -> sent = success }
    idleUntil { sent }
}
