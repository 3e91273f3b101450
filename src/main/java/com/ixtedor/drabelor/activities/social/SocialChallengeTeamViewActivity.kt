/*
 * Shows one team's page in a social challenge: its name, a picture or a tinted placeholder, the
 * event dates, and a leaderboard that loads more rows as the user scrolls. It reads the team and
 * challenge from sqlServer.selectedEventTeam and sqlServer.selectedChallenge. getTeam fills the
 * shared leaderboardList and calls setAdapter, which rebuilds the RecyclerView and attaches a
 * scroll listener that calls getTeam(false) at the bottom. The loadingMore flag stops a second
 * page request from starting while one is pending. With no selected team, the activity goes to
 * SocialChallengeViewActivity and finishes.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.social.SocialGroupChallengeViewAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialChallengeTeamViewBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

class SocialChallengeTeamViewActivity : IxtedorBaseActivity() {
    // ----------------------------------------
    // Private variable
    // ----------------------------------------
    private var _binding: ActivitySocialChallengeTeamViewBinding? = null
    /**
     * Throws if read while _binding is null, so binding must not be used before onCreate inflates
     * it.
     */
    private val binding get() = _binding!!
    /**
     * Set by the scroll listener before it asks for another page, and cleared when the load
     * callback returns, whatever its result.
     */
    private var loadingMore = false
    private val tag = SocialChallengeTeamViewActivity::class.java.simpleName

    // ----------------------------------------
    // Internal & Lateinit variable
    // ----------------------------------------
    lateinit var mTopToolbar : Toolbar
    /**
     * Holds mixed rows for the adapter: the Int 2 (added before the first load and removed once
     * rows arrive), LeaderboardTitle headers and LeaderboardRank entries. Each adapter built in
     * setAdapter is given this same list instance.
     */
    internal val leaderboardList = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialChallengeTeamViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Runs before the toolbar is hooked up, which is fine because getTeam only touches views
        // reached through binding.
        getTeam(true)

        //Hook in toolbar.
        mTopToolbar = findViewById(R.id.teamViewToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            sqlServer.selectedEventTeam = null
            // If this activity is alone in its task, finishing it would close the task, so the
            // challenge view is started first for back to land on.
            if(isTaskRoot){
                val intent = Intent(IXTEDORPulse.context, SocialChallengeViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
            finish()
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_CHALLENGE_TEAM_VIEW", 1)
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate. Passing false keeps the list's scroll position when the
        // adapter is rebuilt.
        setAdapter(false)
    }

    /**
     * With initialLoad true it fills the header, adds the 2 row and loads the first page, with the
     * current user's own entry shown under its own title. With false it appends the next page.
     * Either way, setAdapter runs only after a successful load that returns a non-empty page.
     */
    fun getTeam(initialLoad:Boolean){
        sqlServer.selectedEventTeam?.let{ eventTeam ->
            binding.txtTeamName.text = eventTeam.name
            eventTeam.getProfilePicture(false){ teamUrl ->

                if(teamUrl != null) {
                    if (motiFitLib.isValidContextForGlide(this))
                        Glide.with(this).load(teamUrl).into(binding.imgTeamImage)
                } else {
                    binding.imgTeamImage.setImageResource(R.drawable.group)
                    // Keeps the characters from index 10 onward. An id shorter than 10 characters
                    // makes substring throw, and a non-numeric remainder gives null, which leaves
                    // the placeholder untinted.
                    val idString = eventTeam.challengeEventTeamId.substring(10, eventTeam.challengeEventTeamId.length)
                    val idLong = idString.toLongOrNull()
                    idLong?.let { number ->
                        // Tint the placeholder by the last digit of the team id.
                        val mod10 = number % 10
                        // Chooses the color from the last digit. For example, a number ending in
                        // 37 gives 37 % 10 = 7, which is orange. A last digit of 0 or 9 gives red,
                        // and so does a negative number, because its remainder is negative.
                        val newColor = when(mod10) {
                            in 1L..2L -> ContextCompat.getColor(IXTEDORPulse.context,
                                    R.color.kGuiColorBlue)
                            in 3L..4L -> ContextCompat.getColor(IXTEDORPulse.context,
                                    R.color.kGuiColorGreen)
                            in 5L..6L -> ContextCompat.getColor(IXTEDORPulse.context,
                                    R.color.kGuiColorYellow)
                            in 7L..8L -> ContextCompat.getColor(IXTEDORPulse.context,
                                    R.color.kGuiColorOrange)
                            else -> ContextCompat.getColor(IXTEDORPulse.context,
                                    R.color.kGuiColorRed)
                        }
                        val colorFilter: ColorFilter = PorterDuffColorFilter(newColor,
                                PorterDuff.Mode.SRC_ATOP)
                        // The same color is applied both as an SRC_ATOP filter and as the image
                        // tint list.
                        binding.imgTeamImage.colorFilter = colorFilter
                        binding.imgTeamImage.imageTintList = ColorStateList.valueOf(newColor)
                    }

                }
            }

            sqlServer.selectedChallenge?.let{ struct ->

                val dateString = struct.challenge.latestEvent?.datesString
                dateString?.let{ string ->
                    binding.txtTeamDetails.text = string
                }

                // On the first load the 2 row is added and the adapter is set at once, so the list
                // shows something before the server answers.
                if (initialLoad){
                    leaderboardList.add(2)
                    setAdapter(initialLoad)
                }

                // loadingMore is reset on every callback. On failure or an empty page nothing else
                // changes, so the 2 row stays in the list.
                eventTeam.loadLeaderboard(initialLoad,struct.challenge){ isSuccess, error ->
                    loadingMore = false
                    if(isSuccess){
                        eventTeam.leaderboard?.let{ leadList ->
                            if(leadList.isNotEmpty()){
                                if(initialLoad){
                                    // Only the last entry of the page is checked against the
                                    // current user.
                                    val me = leadList.last()
                                    me.user?.let { user ->
                                        if(user.firebaseId == sqlServer.currentUser?.firebaseId){
                                            me.rank?.let{ rank -> val rankString = rank.toString()
                                                me.value?.let{ value ->
                                                    val valueString = value.toString().dropLast(2)
                                                    leaderboardList.add(LeaderboardTitle(IXTEDORPulse.context.getString(
                                                                    R.string.SocialMyRankUppercase)))
                                                    leaderboardList.add(LeaderboardRank(
                                                                    user, rankString,
                                                                    valueString,
                                                                    struct.challenge.leaderboardType
                                                            ))
                                                }
                                            }
                                            // Removed even when rank or value is null, so the user
                                            // never appears again under the rankings title.
                                            leadList.removeAt(leadList.lastIndex)
                                        }
                                    }
                                    // Added after any my-rank block, so the ranked rows that
                                    // follow sit under this header.
                                    leaderboardList.add(LeaderboardTitle(
                                            getString(R.string.SocialRankingsUppercase)))
                                } else {
                                    // On later pages a trailing entry for the current user is
                                    // dropped without being shown again.
                                    val me = leadList.last()
                                    me.user?.let { user ->
                                        if (user.firebaseId == sqlServer.currentUser?.firebaseId)
                                            leadList.remove(leadList.last())
                                    }
                                }

                                leadList.forEach{ item ->
                                    item.user?.let { user ->
                                        item.rank?.let{ rank -> val rankString = rank.toString()
                                            item.value?.let{ value ->
                                                val valueString = value.toString().dropLast(2)
                                                val leaderboardRank = LeaderboardRank(
                                                        user, rankString,
                                                        valueString,
                                                        struct.challenge.leaderboardType
                                                )
                                                // Skips any row already in the list, as judged by
                                                // LeaderboardRank's equals, so overlapping pages do
                                                // not add the same row twice.
                                                if (!leaderboardList.contains(leaderboardRank))
                                                    leaderboardList.add(leaderboardRank)
                                            }
                                        }
                                    }
                                }

                                // With a MutableList<Any>, this removes the element equal to 2,
                                // not the item at index 2.
                                if(leaderboardList.contains(2))
                                    leaderboardList.remove(2)
                                // Rebuilds the adapter over the grown list. When initialLoad is
                                // false, the scroll position is kept.
                                setAdapter(initialLoad)
                            }
                        }
                    }
                }
            }
        } ?: run {
            // REORDER_TO_FRONT brings an existing challenge view forward instead of stacking a new
            // one.
            val intent = Intent(this,SocialChallengeViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Builds a new LinearLayoutManager and a new adapter on every call. When initialLoad is false,
     * it saves the old manager's state and restores it onto the new one so the visible position
     * survives the rebuild.
     */
    internal fun setAdapter(initialLoad : Boolean) {
        // The flag is cleared when a load returns and again here, once a load has produced
        // rows and rebuilt the list.
        loadingMore = false
        if(!initialLoad){
            val previousState = binding.teamRecycler.layoutManager?.onSaveInstanceState()
            binding.teamRecycler.layoutManager = LinearLayoutManager(applicationContext,
                    LinearLayoutManager.VERTICAL, false)
            val adapter = SocialGroupChallengeViewAdapter(leaderboardList, null)
            (binding.teamRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(
                    previousState)
            binding.teamRecycler.adapter = adapter
        } else {
            val layoutManager = LinearLayoutManager(applicationContext,
                    LinearLayoutManager.VERTICAL, false)
            binding.teamRecycler.layoutManager = layoutManager
            val adapter = SocialGroupChallengeViewAdapter(leaderboardList, null)
            binding.teamRecycler.adapter = adapter
        }

        // Removes listeners left by earlier calls, so each scroll stop triggers at most one page
        // request.
        binding.teamRecycler.clearOnScrollListeners()
        binding.teamRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val canScrollDown = recyclerView.canScrollVertically(1)
                // canScrollVertically(1) is false once the list is at its bottom. Any scroll-state
                // change there starts a load unless one is already pending.
                if (!canScrollDown && !loadingMore) {
                    loadingMore = true
                    getTeam(false)
                }
            }
        })
    }
}
