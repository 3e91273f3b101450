/*
 * Shows the badge sections of the selected user, or of the current user when none is selected, as
 * rows of up to three badges in a single RecyclerView. onCreate starts loadBadges, which fetches
 * the sections and then each section's badges asynchronously, and builds the overview once every
 * section has answered. Broadcasts and back presses switch between three modes: the overview,
 * deprecated "other" sections and a see-all list for one section. All modes share the parallel
 * name and badge lists filled during loading and the sortedIndexes mapping from the last built
 * overview.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.BadgeSectionHeader
import com.ixtedor.drabelor.adapters.SocialBadgeCell
import com.ixtedor.drabelor.adapters.social.SocialBadgesViewAdapter
import com.ixtedor.drabelor.broadcastCenter.makeBadgeFilter
import com.ixtedor.drabelor.databinding.ActivitySocialViewBadgesBinding
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlBadgeSection
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlUserBadgeStruct
import drabelor.SafeBroadcastReceiver
import kotlin.math.ceil

/**
 * Every mode change swaps in a fresh LinearLayoutManager and SocialBadgesViewAdapter rather than
 * updating the existing adapter.
 */
class SocialViewBadgesActivity : IxtedorBaseActivity() {
    private var _binding: ActivitySocialViewBadgesBinding? = null
    lateinit var mTopToolbar: Toolbar
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    private var selectedSection: SqlBadgeSection? = null
    private var selectedSectionIndex: Int = 0
    private var loadingData = false
    private var user: SqlUser? = null
    private var selectedSectionName: String = ""
    /**
     * Filled in the order the per-section badge loads complete, not in section order, and read by
     * position together with allBadgeStructs.
     */
    private val allBadgeSectionNames: MutableList<String> = arrayListOf()
    private val allBadgeStructs: MutableList<List<SqlUserBadgeStruct>> = arrayListOf()
    private var allBadgeSections: List<SqlBadgeSection>? = arrayListOf()
    private var badgeSections: MutableList<SqlBadgeSection>? = arrayListOf()
    private var otherBadgeSections: MutableList<SqlBadgeSection>? = arrayListOf()
    /**
     * For each named section in the last list given to addBadgesToList, its position in
     * allBadgeSectionNames, or -1 when indexOf finds no match; seeAllBadges maps a section
     * position to badge data through it.
     */
    private val sortedIndexes: MutableList<Int> = mutableListOf()

    private enum class BadgeViewType {
        Overview,
        SeeAll,
        OtherAchievements
    }

    /**
     * Decides the toolbar title, what back does and whether the "other" header is appended to the
     * overview.
     */
    private var contentType = BadgeViewType.Overview
    private val badgeCells: MutableList<Any> = arrayListOf()
    private var viewAllBadgeCells: MutableList<Any> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialViewBadgesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mTopToolbar = binding.badgesToolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setToolbar()

        // Prefers a user picked elsewhere over the signed-in user.
        user = if (sqlServer.selectedUser == null) sqlServer.currentUser else sqlServer.selectedUser

        if (firebaseServer.checkForInternet()) {
            loadBadges()
        } else {
            // Without a connection nothing is loaded, and the activity closes when the alert is
            // dismissed.
            motiFitLib.showAlertWithTitleCallback(getString(R.string.SocialNoInternet), getString(R.string.SocialMustConnectInternetAchievements), this) {
                finish()
            }
        }
    }

    private fun setToolbar() {
        mTopToolbar.setNavigationOnClickListener { onBackPressed() }
        when (contentType) {
            BadgeViewType.Overview -> binding.txtToolbarTitle.text = getString(R.string.DashboardAchievementsTitle)
            BadgeViewType.OtherAchievements -> binding.txtToolbarTitle.text = getString(R.string.DashboardAchievementsOtherTitle)
            // selectedSectionName is only set by seeAllBadges.
            BadgeViewType.SeeAll -> binding.txtToolbarTitle.text = selectedSectionName
        }
    }

    override fun onResume() {
        super.onResume()
        // Receives the actions handled in badgesUpdateReceiver while the activity is resumed; it
        // is unregistered only in onDestroy.
        badgesUpdateReceiver.register(this, makeBadgeFilter())
    }

    override fun onDestroy() {
        badgesUpdateReceiver.unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        when (contentType) {
            BadgeViewType.SeeAll -> {
                // The previous mode is read back from the title: seeAllBadges calls setToolbar
                // before contentType becomes SeeAll, so the title still shows the overview or
                // other-achievements title.
                contentType = if (binding.txtToolbarTitle.text == getString(R.string.DashboardAchievementsOtherTitle)) {
                    BadgeViewType.OtherAchievements
                } else {
                    BadgeViewType.Overview
                }
                binding.badgeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                // badgeCells was not touched by seeAllBadges, so it still holds the list shown
                // before see-all was opened.
                val socialBadgesAdapter = SocialBadgesViewAdapter(badgeCells)
                binding.badgeViewRecycler.adapter = socialBadgesAdapter
                binding.txtLoading.visibility = View.GONE
                setToolbar()
            }
            BadgeViewType.OtherAchievements -> {
                contentType = BadgeViewType.Overview
                // badgeCells currently holds the deprecated sections, so the overview must be
                // rebuilt from the non-deprecated ones.
                addBadgesToList(badgeSections)
                binding.badgeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                val socialBadgesAdapter = SocialBadgesViewAdapter(badgeCells)
                binding.badgeViewRecycler.adapter = socialBadgesAdapter
                binding.txtLoading.visibility = View.GONE
                setToolbar()
            }
            BadgeViewType.Overview -> finish()
        }
    }

    /**
     * counter counts every callback, successful or not, so the overview is built exactly once,
     * after the last section answers. With zero sections or a null result no callback fires and
     * the loading text stays visible.
     */
    private fun loadBadges() {
        var counter = 0
        var sectionCount = 0
        user?.getBadgeSections { sqlBadgeSections, _ ->
            if (sqlBadgeSections != null) {
                allBadgeSections = sqlBadgeSections
                sectionCount = sqlBadgeSections.size
                for (section in sqlBadgeSections) {
                    section.loadUserBadges { sqlSuccess, _ ->
                        if (sqlSuccess) {
                            section.userBadges?.let {
                                section.name?.let { name -> allBadgeSectionNames.add(name) }
                                allBadgeStructs.add(it)
                            }
                        }
                        counter++
                        otherBadgeSections = allBadgeSections?.filter { it.deprecated }?.toMutableList()
                        badgeSections = allBadgeSections?.filter { !it.deprecated }?.toMutableList()
                        // build the list once every section has reported back
                        if (counter == sectionCount) {
                            addBadgesToList(badgeSections)
                        }
                    }
                }
            }
        }
    }

    private val badgesUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "VIEW_ALL_SECTIONS" -> {
                    binding.badgeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                    val socialBadgesAdapter = SocialBadgesViewAdapter(badgeCells)
                    binding.badgeViewRecycler.adapter = socialBadgesAdapter
                    binding.txtLoading.visibility = View.GONE

                    // This listener has no overrides, so it does nothing.
                    binding.badgeViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
                }
                "SEE_ALL_BADGES" -> {
                    // sqlServer.selectedBadgeSection is a position within whichever list the
                    // current mode is showing, so the matching list must be passed.
                    if (contentType == BadgeViewType.OtherAchievements) {
                        seeAllBadges(otherBadgeSections, true)
                    } else {
                        seeAllBadges(badgeSections, true)
                    }
                    // Set after the call, so setToolbar inside seeAllBadges still sees the
                    // previous mode.
                    contentType = BadgeViewType.SeeAll
                }
                "VIEW_DEPRECATED_SECTIONS" -> {
                    contentType = BadgeViewType.OtherAchievements
                    binding.txtToolbarTitle.text = getString(R.string.DashboardAchievementsOtherTitle)
                    // Unlike the back path, the title is set directly here because contentType is
                    // not passed through setToolbar.
                    addBadgesToList(otherBadgeSections)
                }
            }
        }
    }

    /**
     * Works in two passes: the first records each named section's lookup index and preview row
     * count, the second turns those into a header plus badge rows. Any previous cells and indexes
     * are discarded first.
     */
    fun addBadgesToList(badgeSections: List<SqlBadgeSection>?) {
        //add badges to recycler view
        badgeCells.clear()
        sortedIndexes.clear()
        val badgeRowCounts: MutableList<Int> = arrayListOf()
        badgeSections?.forEach { section ->
            if (section.name != null) {
                sortedIndexes.add(allBadgeSectionNames.indexOf(section.name))
                if (section.userBadges != null) {
                    // With maxPreviewRows above 1 the count is ceil(badges / 3) capped at the
                    // maximum: 7 badges and a maximum of 2 give ceil(7/3) = 3, capped to 2.
                    // Otherwise one row is shown, and a section with null userBadges gets 0 rows.
                    val rowCount = when {
                        section.maxPreviewRows > 1 -> {
                            val count = ceil(section.userBadges!!.size / 3.toDouble()).toInt()
                            if (count > section.maxPreviewRows) section.maxPreviewRows else count
                        }
                        else -> 1
                    }
                    badgeRowCounts.add(rowCount)
                } else {
                    badgeRowCounts.add(0)
                }
            }
        }

        // Advances for every index, skipped or not, so it stays aligned with badgeRowCounts from
        // the first pass; it also becomes the header's position value.
        var sectionCount = 0
        sortedIndexes.forEach { index ->
            if (index >= 0 && allBadgeStructs[index].isNotEmpty()) {
                val sectionName = allBadgeSectionNames[index]
                badgeCells.add(BadgeSectionHeader("names", sectionName, true, sectionCount))
                var badgesPlaced = 0
                for (row in 0 until badgeRowCounts[sectionCount]) {
                    // Only the first row of each section is marked visible.
                    val hidden = row >= 1
                    when {
                        // add 3 badges
                        allBadgeStructs[index].size - badgesPlaced > 2 -> {
                            badgeCells.add(SocialBadgeCell(allBadgeStructs[index][badgesPlaced], allBadgeStructs[index][badgesPlaced + 1], allBadgeStructs[index][badgesPlaced + 2], hidden))
                        }
                        allBadgeStructs[index].size - badgesPlaced == 2 -> {
                            badgeCells.add(SocialBadgeCell(allBadgeStructs[index][badgesPlaced], allBadgeStructs[index][badgesPlaced + 1], null, hidden))
                        }
                        // add the last remaining badge
                        allBadgeStructs[index].size - badgesPlaced == 1 -> {
                            badgeCells.add(SocialBadgeCell(allBadgeStructs[index][badgesPlaced], null, null, hidden))
                        }
                    }
                    // Advances by three even for a short final row, which only matters if more
                    // rows follow.
                    badgesPlaced += 3
                }
            }
            sectionCount++
        }
        //add See All Other Achievements
        otherBadgeSections?.let {
            // The entry leading to deprecated sections is offered only outside that mode and only
            // when some exist.
            if (contentType != BadgeViewType.OtherAchievements && it.size > 0) {
                val otherAchievementsTitle = getString(R.string.ActivityTypeOther)
                badgeCells.add(BadgeSectionHeader("other", otherAchievementsTitle, true))
            }
        }
        binding.badgeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val socialBadgesAdapter = SocialBadgesViewAdapter(badgeCells)
        binding.badgeViewRecycler.adapter = socialBadgesAdapter
        binding.txtLoading.visibility = View.GONE

        binding.badgeViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    /**
     * Builds the full list for one section. initialLoad is true when opened from a broadcast and
     * false when the scroll listener refreshes the same section. Nothing happens when
     * sqlServer.selectedBadgeSection is null or the list is null.
     */
    fun seeAllBadges(badgeSectionsList: List<SqlBadgeSection>?, initialLoad: Boolean) {
        viewAllBadgeCells = arrayListOf()

        sqlServer.selectedBadgeSection?.let { badgeSection ->
            if (badgeSectionsList != null) {
                // Each bounds check that fails keeps the value from the previous call instead of
                // clearing it.
                if (badgeSection < badgeSectionsList.size) selectedSection = badgeSectionsList[badgeSection]
                if (badgeSection < sortedIndexes.size) selectedSectionIndex = sortedIndexes[badgeSection]
                if (selectedSectionIndex < allBadgeSectionNames.size) selectedSectionName = allBadgeSectionNames[selectedSectionIndex]
                val badges = allBadgeStructs[selectedSectionIndex]

                // generate view cells
                var cell: MutableList<SqlUserBadgeStruct> = arrayListOf()
                // Packs badges into cells of three and flushes a partial cell at the last index: 5
                // badges give a full cell at index 2, then a two-badge cell at index 4.
                badges.forEachIndexed { index, badge ->
                    cell.add(badge)
                    if (cell.size == 3) {
                        viewAllBadgeCells.add(SocialBadgeCell(cell[0], cell[1], cell[2]))
                        cell = arrayListOf()
                    } else if (index == badges.size - 1) {
                        when (cell.size) {
                            1 -> {
                                viewAllBadgeCells.add(SocialBadgeCell(cell[0]))
                            }
                            2 -> {
                                viewAllBadgeCells.add(SocialBadgeCell(cell[0], cell[1]))
                            }
                            3 -> {
                                viewAllBadgeCells.add(SocialBadgeCell(cell[0], cell[1], cell[2]))
                            }
                        }
                    }
                }
                if (initialLoad) setToolbar()

                val listState: Parcelable?
                if (!initialLoad) {
                    listState = binding.badgeViewRecycler.layoutManager?.onSaveInstanceState()
                    binding.badgeViewRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    val socialBadgesAdapter = SocialBadgesViewAdapter(viewAllBadgeCells)
                    (binding.badgeViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(listState)
                    binding.badgeViewRecycler.adapter = socialBadgesAdapter
                } else {
                    binding.badgeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                    val socialBadgesAdapter = SocialBadgesViewAdapter(viewAllBadgeCells)
                    binding.badgeViewRecycler.adapter = socialBadgesAdapter
                }
                binding.txtLoading.visibility = View.GONE

                // Only sections with at least 15 badges get paging; clearing first leaves a single
                // active listener either way.
                if (badges.size >= 15) {
                    binding.badgeViewRecycler.clearOnScrollListeners()
                    binding.badgeViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            // The listener stays attached after leaving see-all, so this check
                            // keeps it from acting in the other modes.
                            if (contentType == BadgeViewType.SeeAll) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // Fires when the list cannot scroll further down; loadingData
                                // stops a second load from starting while one is in progress.
                                if (!recyclerView.canScrollVertically(1) && !loadingData) {
                                    val section = selectedSection
                                    if (section != null) {
                                        loadingData = true
                                        section.loadUserBadges { sqlSuccess, _ ->
                                            if (sqlSuccess) {
                                                section.userBadges?.let {
                                                    // Replaces this section's cached badges so the
                                                    // rebuild below uses the reloaded data.
                                                    allBadgeStructs[selectedSectionIndex] = it
                                                }
                                                seeAllBadges(badgeSectionsList, false)
                                            }
                                            // Cleared on failure too, so a later scroll can retry.
                                            loadingData = false
                                        }
                                    }
                                }
                            }
                        }
                    })
                } else {
                    binding.badgeViewRecycler.clearOnScrollListeners()
                }
            }
        }
    }
}
