/*
 * Robolectric tests of SocialDashboardFragment's community tab (feed, leaderboard tab and toolbar
 * search), plus the leaderboard's extra filters screen and the groups adapter's search bar row.
 * Each test creates fresh accounts with the shared helpers communityUser and publishFromScreen,
 * which leave the last created user signed in. It then builds the fragment inside a bare
 * AppCompatActivity and waits with idleUntil until the list's cells, read through cellsOf, hold
 * what it asserts. State on the shared sqlServer, such as the feed reset or the leaderboard
 * parameters, is set before the fragment is built so that its first load uses it.
 */
package com.ixtedor.drabelor.social

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialAdditionalFiltersActivity
import com.ixtedor.drabelor.adapters.AdditionalFiltersTripleView
import com.ixtedor.drabelor.adapters.LeaderboardRankCareer
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.fragments.SocialDashboardFragment
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.SqlLeaderboardParameters
import androidx.lifecycle.ViewModelProvider
import com.ixtedor.drabelor.adapters.UserDashboardCell
import com.ixtedor.drabelor.adapters.SearchBar
import com.ixtedor.drabelor.adapters.SearchBarView
import com.ixtedor.drabelor.adapters.social.SocialDashboardGroupsAdapter
import com.ixtedor.drabelor.viewModels.SearchBarViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** G1 community hub (feed tab), G17 leaderboard tab and G18 search of SocialDashboardFragment. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommunityHubTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Set by dashboard() and by the search bar row test. The search test passes it to
     * ViewModelProvider, so dashboard() must run first or reading this lateinit field throws.
     */
    private lateinit var host: AppCompatActivity

    /** The community tab as the main screen hosts it. */
    private fun dashboard(): SocialDashboardFragment {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SocialDashboardFragment()
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun feedTabShowsThePostsOfFollowedUsers() {
        // communityUser signs in as the user it creates, so this author publishes the post below,
        // and the next call switches to the reader who follows.
        val (author, _) = communityUser("Hub")
        val body = "Hub post ${System.nanoTime()}"
        publishFromScreen(body)
        communityUser("Reader")
        var followed = false
        sqlServer.followUser(author.userId) { success, _ -> followed = success }
        idleUntil { followed }
        // Reset after the follow and before the dashboard is built, so the feed the dashboard
        // loads is fetched after the follow.
        sqlServer.resetFeed()

        val recycler = dashboard().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { cellsOf(recycler).any { it is SocialPost } }
        // newest first; other users' public posts follow
        assertEquals(body, cellsOf(recycler).filterIsInstance<SocialPost>().first().post.body)
    }

    @Test
    fun leaderboardTabRanksTheUserAndTheUsersFollowed() {
        val (followed, _) = communityUser("Leader")
        val (me, _) = communityUser("Ranker")
        var done = false
        sqlServer.followUser(followed.userId) { success, _ -> done = success }
        idleUntil { done }
        // Fresh default parameters, set before the dashboard exists, so the tab uses the default
        // audience asserted below.
        sqlServer.leaderboardParameters = SqlLeaderboardParameters()

        val view = dashboard().requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        // Index 2 is taken as the leaderboard tab; the !! fails the test if the layout has fewer
        // than three tabs.
        tabs.getTabAt(2)!!.select()
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { cellsOf(recycler).filterIsInstance<LeaderboardRankCareer>().size >= 2 }
        val ranks = cellsOf(recycler).filterIsInstance<LeaderboardRankCareer>()
        // the default audience is the users followed, and the user
        assertEquals(setOf(me.userId, followed.userId), ranks.map { it.sqlUser.userId }.toSet())
    }

    /** The leaderboard's extra filters: a row last bound as the gender row, bound again as the audience row, says audience. */
    @Test
    fun audienceFilterRowReusedFromTheGenderRowShowsItsOwnTitle() {
        sqlServer.leaderboardParameters = SqlLeaderboardParameters()
        val screen = Robolectric.buildActivity(SocialAdditionalFiltersActivity::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.filtersRecycler)
        val adapter = recycler.adapter!!
        // The holder is created and bound by hand, outside any layout, so one row is reused for
        // two positions the way recycling would reuse it.
        val row = adapter.createViewHolder(recycler, adapter.getItemViewType(2)) as AdditionalFiltersTripleView
        adapter.bindViewHolder(row, 2)
        adapter.bindViewHolder(row, 0)
        assertEquals(screen.getString(R.string.SocialAudience), row.txtFilterTitle.text.toString())
    }

    @Test
    fun searchFromTheToolbarListsMatchingUsers() {
        // Zed plus four random lowercase letters gives one of 26^4 = 456976 names, so users left
        // by other tests rarely match and exactly one result can be expected.
        val name = "Zed" + (1..4).map { ('a'..'z').random() }.joinToString("")
        val (wanted, _) = communityUser(name)
        communityUser("Seeker")

        val recycler = dashboard().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The query is the lowercased name, e.g. zedqwer for Zedqwer, so the test expects a match
        // despite the case difference.
        ViewModelProvider(host)[SearchBarViewModel::class.java].loadSearch(name.lowercase())
        idleUntil { cellsOf(recycler).any { it is UserDashboardCell } }
        assertEquals(listOf(wanted.userId), cellsOf(recycler).filterIsInstance<UserDashboardCell>().map { it.sqlUser.userId })
    }

    /** The groups list's search bar row: its notification image is its own view, apart from the profile picture. */
    @Test
    fun searchBarRowHoldsItsOwnNotificationImage() {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A single SearchBar item is enough for position 0; the FrameLayout only serves as the
        // parent for inflation.
        val adapter = SocialDashboardGroupsAdapter(listOf(SearchBar(null)))
        val row = adapter.createViewHolder(android.widget.FrameLayout(host), adapter.getItemViewType(0)) as SearchBarView
        assertEquals(R.id.imgNotification, row.imgNotification.id)
    }
}
