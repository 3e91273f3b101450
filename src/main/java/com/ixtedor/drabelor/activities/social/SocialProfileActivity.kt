/*
 * Shows a social profile screen with a header and a paged post feed, for the selected user or,
 * when none is selected, the current user. onCreate inflates the binding and calls loadUser, which
 * sets isMe and isFollowed, fills the header and starts the first feed load. loadFeedRecylcer
 * builds a list of cells, asks the user object for posts and passes the result to setFeedAdapter.
 * setFeedAdapter installs the adapter and a scroll listener that loads the next page at the
 * bottom. Swipe-to-refresh and post broadcasts also re-enter loadFeedRecylcer, coordinated through
 * the shared flags loadingMore, refresh, previousFeedSize and needToUpdate.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.social.SocialFeedAdapter
import com.ixtedor.drabelor.broadcastCenter.makeSocialPostFilter
import com.ixtedor.drabelor.databinding.ActivitySocialProfileBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserType
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType

class SocialProfileActivity : IxtedorBaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val tag = "SocialProfileActivity"

    /////////////////
    // Data
    /////////////////
    var user: SqlUser? = null
    /**
     * True only when the viewed user appears, with accepted set, in the current user's followers
     * list; together with isMe it decides whether a create-post cell is shown and whether
     * scrolling to the bottom loads more.
     */
    var isFollowed = false
    var isMe = false

    /**
     * Stops the scroll listener from starting a second page load while one is running;
     * setFeedAdapter clears it and an initial load resets it.
     */
    private var loadingMore = false
    /**
     * Set by onRefresh so the next loadFeedRecylcer resets the user's feed before loading;
     * setFeedAdapter clears it.
     */
    var refresh = false

    /**
     * The list currently handed to the adapter, kept so a failed paged load can show it again
     * unchanged.
     */
    var dashboardOptions: MutableList<Any> = mutableListOf()

    private fun loadUser() {
        val thisUser = sqlServer.getSelectedUser()
        if(thisUser != null) {
            // Viewing one's own profile uses the current user object and shows the edit button.
            if(thisUser.userId == sqlServer.getCurrentUser()?.userId) {
                isMe = true
                user = sqlServer.getCurrentUser()
                loadProfileHeader()
                this.loadFeedRecylcer(true)

                binding.txtEdit.visibility = View.VISIBLE
            }
            else {
                sqlServer.getCurrentUser()?.followers?.let { followers ->
                    for(follower in followers) {
                        if(follower.user.userId == thisUser.userId && follower.accepted) {
                            isFollowed = true
                        }
                    }
                }

                user = thisUser
                binding.txtEdit.visibility = View.GONE

                loadProfileHeader()
                this.loadFeedRecylcer(true)
            }
        }
        else {
            // No selected user falls back to the current user's own profile.
            isMe = true
            user = sqlServer.getCurrentUser()
            loadProfileHeader()
            this.loadFeedRecylcer(true)

            binding.txtEdit.visibility = View.VISIBLE
        }
    }

    fun loadProfileHeader() {
        user?.let { sqlUser ->
            binding.txtProfileName.text = sqlUser.firstName + " " + sqlUser.lastName
            binding.txtProfileHandle.text = sqlUser.handle

            sqlUser.getProfilePicture(true) { picLoc ->
                if (picLoc == null || Glide.with(IXTEDORPulse.context)
                        .load(picLoc)
                        .into(binding.imgProfilePic) == null) {
                    // Without a picture, a placeholder is chosen from the user id's characters
                    // after the first ten, parsed as a number; if they are not numeric the plain
                    // profile image stays.
                    binding.imgProfilePic.setImageResource(R.drawable.profile)

                    val idCode = sqlUser.userId.substring(10, sqlUser.userId.length).toLongOrNull()
                    if (idCode != null) {
                        // The last digit picks the colour, e.g. a suffix of 12345 gives 5 and
                        // yellow, while 0, 9 or a negative remainder such as -3 fall to red.
                        when (idCode % 10L) {
                            1L, 2L -> binding.imgProfilePic.setImageResource(R.drawable.profile_blue)
                            3L, 4L -> binding.imgProfilePic.setImageResource(R.drawable.profile_green)
                            5L, 6L -> binding.imgProfilePic.setImageResource(R.drawable.profile_yellow)
                            7L, 8L -> binding.imgProfilePic.setImageResource(R.drawable.profile_orange)
                            else -> binding.imgProfilePic.setImageResource(R.drawable.profile_red)
                        }
                    }
                }
            }

            // Only ixtedorPulse shows the career badge and the verified mark, and the mark appears
            // only for ixtedor and verified users. Basecamp and sumhiit hide both.
            when(motiFitLib.getApplicationType()) {
                ApplicationNameType.ixtedorPulse -> {
                    // A null careerStatus passes null here and clears the badge image.
                    binding.imgCareerBadge.setImageDrawable(user?.careerStatus?.getSmallDrawable(this))
                    when(user?.type) {
                        UserType.ixtedor,
                        UserType.verified -> binding.imgVerified.visibility = View.VISIBLE
                        else -> binding.imgVerified.visibility = View.GONE
                    }
                }
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit -> {
                    binding.imgCareerBadge.visibility = View.GONE
                    binding.imgVerified.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    ///////////////////////////
    /// Feed Adapter
    ///////////////////////////
    private fun loadFeedRecylcer(initialLoad: Boolean) {
        // Uses the same selected-or-current choice as loadUser, so the feed always matches the
        // header.
        val thisUser = sqlServer.getSelectedUser() ?: sqlServer.getCurrentUser()

        if(initialLoad) { this.loadingMore = false }

        if(this.refresh) {
            thisUser?.resetFeed()
        }

        // This local list shadows the field; the field is replaced only once a result is applied.
        val dashboardOptions: MutableList<Any> = mutableListOf()
        // An initial load shows the create-post cell (own or followed profile only) and the Int
        // entry 2 at once, before any posts arrive.
        if(initialLoad) {
            if(isFollowed || isMe) {
                dashboardOptions.add(CreatePostCell(null))
            }
            dashboardOptions.add(2)
            this.dashboardOptions = dashboardOptions

            setFeedAdapter(dashboardOptions, initialLoad)
        }
        else {
            // A paged or broadcast reload always starts with a create-post cell, whatever
            // isFollowed is.
            dashboardOptions.add(CreatePostCell(null))
        }

        thisUser?.loadFeed(initialLoad, { newPost, e ->
            if(e != null) { //error
                motiFitLib.debugLog("$tag ${e.message}")

                if(!initialLoad) {
                    // A failed paged load or reload keeps the feed that is already shown.
                    setFeedAdapter(this.dashboardOptions, initialLoad)
                    return@loadFeed
                }

                // On a failed initial load the 2 entry is dropped and a single no-results cell is
                // added; the contains check keeps it from being added twice when an equal cell is
                // present.
                this.dashboardOptions = dashboardOptions
                // remove(2) on a MutableList<Any> removes the element equal to 2, not the item at
                // index 2.
                if(this.dashboardOptions.contains(2)) { this.dashboardOptions.remove(2) }
                if(!this.dashboardOptions.contains(NoResultsCell(getString(R.string.SocialNoPostsFound))))
                    this.dashboardOptions.add(NoResultsCell(getString(R.string.SocialNoPostsFound)))

                setFeedAdapter(this.dashboardOptions, initialLoad)
            }
            else {
                if(newPost) {
                    motiFitLib.debugLog("$tag: New Posts")
                }

                // If posts is null nothing further happens and the adapter is not updated for this
                // load.
                thisUser.posts?.let { posts ->
                    if(posts.isEmpty()) {
                        this.dashboardOptions = dashboardOptions
                        if(this.dashboardOptions.contains(2)) { this.dashboardOptions.remove(2) }
                        if(!this.dashboardOptions.contains(NoResultsCell(getString(R.string.SocialNoPostsFound))))
                            this.dashboardOptions.add(NoResultsCell(getString(R.string.SocialNoPostsFound)))

                        setFeedAdapter(this.dashboardOptions, initialLoad)
                    } else {
                        // The conversion returns asynchronously, so list changes and adapter
                        // updates are posted to the UI thread.
                        sqlServer.convertToSocialPost(posts) { feed ->
                            runOnUiThread {
                                // A null feed leaves the shown list as it was.
                                feed?.let {
                                    for (f in it) {
                                        // Posts already in the list are skipped by equality, so
                                        // reloads do not duplicate entries.
                                        if (!dashboardOptions.contains(f)) {
                                            dashboardOptions.add(f)
                                        }
                                    }

                                    this.dashboardOptions = dashboardOptions
                                    if(this.dashboardOptions.contains(2)) { this.dashboardOptions.remove(2) }

                                    setFeedAdapter(this.dashboardOptions, initialLoad)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    var previousFeedSize = 0
    private var needToUpdate = false
    fun setFeedAdapter(dashboardOptions: MutableList<Any>, initialLoad: Boolean) {
        this.loadingMore = false

        // Paged and broadcast loads rebuild the adapter only when the item count changed; e.g. a
        // previous size of 12 and a new list of 12 rebuilds nothing, though the flags below are
        // still cleared.
        if(!initialLoad) {
            if (dashboardOptions.size != this.previousFeedSize) {
                //save location state of scroll
                val layoutManagerState = binding.socialProfileRecycler.getLayoutManager()?.onSaveInstanceState();

                //reset layout manager and create adapter
                binding.socialProfileRecycler.layoutManager = LinearLayoutManager(
                    this.applicationContext,
                    RecyclerView.VERTICAL,
                    false
                )
                val feedAdapter = SocialFeedAdapter(
                    dashboardOptions,
                    SocialCreatePostPreviousActivity.Profile
                )

                //restore location state of scroll, then set adaper
                (binding.socialProfileRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState( layoutManagerState)
                binding.socialProfileRecycler.adapter = feedAdapter
            }
        }
        else {
            // An initial load gets a fresh layout manager and adapter, so the list starts at the
            // top.
            binding.socialProfileRecycler.layoutManager = LinearLayoutManager(
                    this.applicationContext,
                    RecyclerView.VERTICAL,
                    false
                )

            val feedAdapter =
                    SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Profile)
            binding.socialProfileRecycler.adapter = feedAdapter
        }

        // Remembered so the next non-initial call can tell whether anything changed.
        this.previousFeedSize = dashboardOptions.size

        binding.swipeRefresh.isRefreshing = false
        this.refresh = false

        // Set by the comment and post-created broadcasts so exactly one PROFILE_FEED_LOADED update
        // goes out after the next adapter swap.
        if(this.needToUpdate) {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_FEED_LOADED")
            this.needToUpdate = false
        }

        // Listeners are cleared first because this method runs on every load and would otherwise
        // stack duplicate listeners.
        binding.socialProfileRecycler.clearOnScrollListeners()
        binding.socialProfileRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the bottom is reached, which starts the
                // next page if no load is running and the profile is own or followed.
                if (!recyclerView.canScrollVertically(1) && !loadingMore && (isFollowed || isMe)) {
                    loadingMore = true
                    loadFeedRecylcer(false)
                }
            }
        })
    }

    //Receiver definitions
    private val socialPostsReceiver = object : SafeBroadcastReceiver() {
        // Each action zeroes previousFeedSize so setFeedAdapter rebuilds even when the count is
        // unchanged; only POST_DELETED leaves needToUpdate unset.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "COMMENTS_UPDATED" -> {
                    needToUpdate = true
                    this@SocialProfileActivity.previousFeedSize = 0
                    loadFeedRecylcer(false)
                }
                "POST_DELETED" -> {
                    this@SocialProfileActivity.previousFeedSize = 0
                    loadFeedRecylcer(false)
                }
                "POST_CREATED" ->  {
                    needToUpdate = true
                    this@SocialProfileActivity.previousFeedSize = 0
                    loadFeedRecylcer(false)
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////
    //Activity Definition
    ////////////////////////////////////////////////////////////
    //Layout Definitions
    private var _binding: ActivitySocialProfileBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after
     * inflation.
     */
    private val binding get() = _binding!!
    lateinit var mTopToolbar:Toolbar

    //Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        //Render content
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Setup Navigation Toolbar
        mTopToolbar = findViewById(R.id.socialProfileToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            this.finish()
        }

        // Must follow setContentView because loadUser writes to binding views and installs the
        // adapter.
        this.loadUser()

        binding.txtEdit.setOnClickListener {
            startActivity(Intent(this@SocialProfileActivity, SocialEditProfileActivity::class.java))
        }

        binding.imgMore.visibility = View.GONE

        binding.swipeRefresh.setOnRefreshListener(this)

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen",  "SOCIAL_PROFILE", 1L)
    }

    //Lifecycle Methods
    override fun onResume() {
        super.onResume()

        // Registered on every resume and unregistered only in onDestroy, so broadcasts also arrive
        // while the screen is paused.
        socialPostsReceiver.register(this, makeSocialPostFilter())
    }

    override fun onDestroy() {
        socialPostsReceiver.unregister(this)
        super.onDestroy()
    }

    override fun onRefresh() {
        // Flags a refresh so loadFeedRecylcer resets the feed, then reloads from scratch;
        // setFeedAdapter hides the spinner again.
        binding.swipeRefresh.isRefreshing = true
        this.refresh = true
        loadFeedRecylcer(true)
    }
}
