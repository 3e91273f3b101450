package com.ixtedor.drabelor.social

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.adapters.ClassesIndividualLeaderboardCellData
import com.ixtedor.drabelor.adapters.FeaturedChallengeCell
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.MyTeamCellData
import com.ixtedor.drabelor.adapters.ParticipantCellData
import com.ixtedor.drabelor.basecamp.MarianaTekAuthHelper
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.SqlServer
import com.ixtedor.drabelor.sql.SqlUser
import drabelor.motifitLibShared.DefaultWorkoutType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL

/**
 * G15 team and class challenges of the basecamp program (2024 and later), from the backend's catalogue
 * and the Firestore documents it publishes: two members team up, are ranked by their saved workouts,
 * and the team is left; two gym members are ranked by the classes they took.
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
    private fun joinAndTrain(challengeId: String, seconds: Double) {
        var joined = false
        sqlServer.joinBasecampChallengeById(challengeId) { success, _ -> joined = success }
        idleUntil { joined }
        saveWorkout(seconds, 300.0, DefaultWorkoutType.basecamp)
    }

    /**
     * A new gym account signed in as the app's MarianaTek log-in ends: sign-up, the sign-in page and the
     * code exchange give an access token, signInWithMarianaTek a custom token, which the app signs in with.
     */
    private fun gymMember(first: String): SqlUser {
        val cred = MarianaTekAuthHelper.cred
        fun open(url: String, body: String? = null) = (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            body?.let { requestMethod = "POST"; doOutput = true; outputStream.write(it.toByteArray()) }
        }
        val account = JSONObject().put("first_name", first).put("last_name", "Climber").put("email", "${first.lowercase()}${System.nanoTime()}@alpine-gym")
            .put("password", "summit-2024").put("birth_date", "1990-04-07").put("home_location", JSONObject().put("id", "48717"))
        val ephemeral = open("${MarianaTekAuthHelper.apiUriString}/api/customer/v1/me/account", account.toString()).getHeaderField("X-Ephemeral-Token")
        val page = open("${cred.authURL}?client_id=${cred.clientID}&redirect_uri=${cred.redirectURI}&response_type=code&ephemeral_token=$ephemeral")
        val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")
        val access = JSONObject(open(cred.tokenURL, "grant_type=authorization_code&code=$code&redirect_uri=${cred.redirectURI}&client_id=${cred.clientID}")
            .inputStream.reader().readText()).getString("access_token")
        if (IXTEDORPulse.mAuth.currentUser != null) authenticationHelper.signOut()
        var token: String? = null
        firebaseFunctions.signInWithMarianaTek(access) { custom, _, _ -> token = custom }
        idleUntil { token != null }
        var signedIn = false
        sqlServer.currentUser = null
        authenticationHelper.signInWithCustomToken(token!!, false) { signedIn = it }
        idleUntil { signedIn && sqlServer.currentUser != null }
        return sqlServer.currentUser!!
    }

    @Test
    fun classChallengeRanksItsMembersByTheClassesTheyTook() {
        val climb = "100000000000302"
        val one = gymMember("Kai")
        joinAndTrain(climb, 2700.0)
        val two = gymMember("Noor")
        joinAndTrain(climb, 2700.0)
        saveWorkout(2700.0, 300.0, DefaultWorkoutType.basecamp)

        val (host, recycler) = communityTab(1)
        idleUntil { cellsOf(recycler).any { (it as? FeaturedChallengeCell)?.challenge2?.challenge?.challengeId == climb } }
        assertEquals(View.GONE, host.findViewById<View>(R.id.joiningChallengeLayout).visibility)
        idleUntil { firebaseServer.challengeDefinitions.any { it.challengeSqlId == climb } }
        tap(recycler, cellsOf(recycler).indexOfFirst { it is FeaturedChallengeCell }, R.id.secondFeatureView)
        val screen = Robolectric.buildActivity(SocialChallengeViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // the leaderboard, from the classes the backend counted for each member's MarianaTek id
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val list = screen.findViewById<RecyclerView>(R.id.challengeViewRecycler)
        fun ranks() = cellsOf(list).filterIsInstance<ClassesIndividualLeaderboardCellData>().map { Triple(it.userStruct.sqlUser?.userId, it.userStruct.classesTaken, it.userStruct.rank) }
        idleUntil { ranks().size == 2 }
        assertEquals(listOf(Triple(two.userId, 2, 1), Triple(one.userId, 1, 2)), ranks())
    }

    /** A participant's copy, changed, leaves the participant as it was. */
    @Test
    fun changedCopyOfAParticipantLeavesTheParticipant() {
        val participant = ChallengeParticipantStruct(challengeEventTeamId = "7", rank = 1, classesTaken = 2)
        participant.copy().apply { challengeEventTeamId = null; rank = 3; classesTaken = 4 }
        assertEquals(Triple("7", 1, 2), Triple(participant.challengeEventTeamId, participant.rank, participant.classesTaken))
    }

    @Test
    fun teamChallengePairsTwoMembersRanksTheirWorkoutsAndTheTeamIsLeft() {
        val summit = "100000000000301"
        val (partner, _) = communityUser("Partner")
        joinAndTrain(summit, 2700.0)
        val (me, _) = communityUser("Teamer")
        joinAndTrain(summit, 2280.0)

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

        // the leaderboard (the challenge ranks points: a minute in the top zone earns one), from the two members' saved workouts
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idleUntil { cellsOf(list).filterIsInstance<LeaderboardRank>().map { it.sqlUser.userId }.containsAll(listOf(partner.userId, me.userId)) }
        val points = cellsOf(list).filterIsInstance<LeaderboardRank>().associate { it.sqlUser.userId to it.value }
        assertEquals("45", points[partner.userId])
        assertEquals("38", points[me.userId])

        // leaving the team offers the partner again
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        tap(list, cellsOf(list).indexOfFirst { it is MyTeamCellData }, R.id.txtLeaveTeamButton)
        idleUntil { partnerRow() >= 0 && cellsOf(list).none { it is MyTeamCellData } }
        assertEquals(null, (cellsOf(list)[partnerRow()] as ParticipantCellData).participant.challengeEventTeamId)
    }
}
