package com.ixtedor.drabelor.social

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.adapters.FeaturedChallengeCell
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.MyTeamCellData
import com.ixtedor.drabelor.adapters.ParticipantCellData
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.SqlServer
import drabelor.motifitLibShared.DefaultWorkoutType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * G15 team and class challenges of the basecamp program (2024 and later), from the backend's catalogue
 * and the Firestore documents it publishes: two members team up, are ranked by their saved workouts,
 * and the team is left.
 */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BasecampChallengesTest {
    @Before
    fun install() {
        installApp()
    }

    /** Signs out, and leaves no community user loaded, as a new process starts. */
    @After
    fun signOut() {
        IXTEDORPulse.mAuth.signOut()
        sqlServer = SqlServer()
    }

    /** Joins the challenge as the app does once the user's membership qualifies, then trains in class. */
    private fun joinAndTrain(challengeId: String, calories: Double) {
        var joined = false
        sqlServer.joinBasecampChallengeById(challengeId) { success, _ -> joined = success }
        idleUntil { joined }
        saveWorkout(2700.0, calories, DefaultWorkoutType.basecamp)
    }

    @Test
    fun teamChallengePairsTwoMembersRanksTheirWorkoutsAndTheTeamIsLeft() {
        val summit = "100000000000301"
        val (partner, _) = communityUser("Partner")
        joinAndTrain(summit, 450.0)
        val (me, _) = communityUser("Teamer")
        joinAndTrain(summit, 380.0)

        val (host, recycler) = communityTab(1)
        idleUntil { cellsOf(recycler).any { (it as? FeaturedChallengeCell)?.challenge1?.challenge?.challengeId == summit } }
        idleUntil { firebaseServer.challengeDefinitions.any { it.challengeSqlId == summit } }
        tap(recycler, cellsOf(recycler).indexOfFirst { it is FeaturedChallengeCell }, R.id.firstFeatureView)
        val screen = Robolectric.buildActivity(SocialChallengeViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // the teams tab offers the other member to team up with
        val list = screen.findViewById<RecyclerView>(R.id.challengeViewRecycler)
        fun partnerRow() = cellsOf(list).indexOfFirst { (it as? ParticipantCellData)?.participant?.sqlUser?.userId == partner.userId }
        idleUntil { partnerRow() >= 0 }
        tap(list, partnerRow(), R.id.btnJoinTeam)
        idleUntil { cellsOf(list).any { it is MyTeamCellData } }
        assertEquals(partner.userId, cellsOf(list).filterIsInstance<MyTeamCellData>().single().myTeammate.sqlUser?.userId)

        // the leaderboard (the challenge ranks active calories), from the two members' saved workouts
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idleUntil { cellsOf(list).filterIsInstance<LeaderboardRank>().map { it.sqlUser.userId }.containsAll(listOf(partner.userId, me.userId)) }
        val calories = cellsOf(list).filterIsInstance<LeaderboardRank>().associate { it.sqlUser.userId to it.value }
        assertEquals("450", calories[partner.userId])
        assertEquals("380", calories[me.userId])

        // leaving the team offers the partner again
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        tap(list, cellsOf(list).indexOfFirst { it is MyTeamCellData }, R.id.txtLeaveTeamButton)
        idleUntil { partnerRow() >= 0 && cellsOf(list).none { it is MyTeamCellData } }
        assertEquals(null, (cellsOf(list)[partnerRow()] as ParticipantCellData).participant.challengeEventTeamId)
    }
}
