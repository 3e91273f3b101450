/*
 * Shows a selected social post followed by its comments in a RecyclerView, with a section title, a
 * loading placeholder or an empty-state row, and loads more comments when the list is scrolled to
 * the bottom. onCreate sets up the toolbar and the current user's avatar and badges. loadComments
 * builds a fresh row list around the post held by sqlServer and passes it to setCommentsAdapter
 * once the post's comments have loaded. setCommentsAdapter rebuilds the adapter only on an initial
 * load or when the row count changes, and it installs a scroll listener that calls
 * loadComments(false) again. A "COMMENTS_UPDATED" broadcast triggers a reload, after which
 * "VIEW_COMMENTS_FEED_LOADED" is broadcast once.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.social.SocialViewCommentsAdapter
import com.ixtedor.drabelor.broadcastCenter.makeSocialPostFilter
import com.ixtedor.drabelor.databinding.ActivitySocialPostViewCommentsBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.UserType
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType

class SocialPostViewCommentsActivity : IxtedorBaseActivity() {

    private var _binding: ActivitySocialPostViewCommentsBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    lateinit var mTopToolbar: androidx.appcompat.widget.Toolbar
    private var fromNotifications: Boolean = false
    private val tag = "SocialPostViewCommentsActivity"
    /**
     * Rows for the adapter, of mixed types: the post, a section title, the Int 1 loading marker, a
     * NoResultsCell, or comments. Each load replaces this list instead of appending to it.
     */
    var commentCells: MutableList<Any> = mutableListOf()
    /**
     * True while a scroll-triggered load is in flight. setCommentsAdapter clears it.
     */
    private var loadingMore = false
    /**
     * Row count last handed to the adapter, so a later load that adds no rows skips the rebuild.
     */
    var previousCommentSize = 0
    /**
     * Set by the receiver so that the next setCommentsAdapter call broadcasts once that the feed
     * has reloaded.
     */
    private var needToUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialPostViewCommentsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        mTopToolbar = findViewById(R.id.socialCommentsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // When the screen was opened from notifications, back starts the notifications screen
        // before closing. The flag is read further down in onCreate, before any click can arrive.
        mTopToolbar.setNavigationOnClickListener {
            if (fromNotifications) {
                startActivity(Intent(this, SocialNotificationsActivity::class.java))
                finish()
            } else finish()
        }

        getCurrentUser()

        fromNotifications = intent.getBooleanExtra("FROM_NOTIFICATIONS", false)
        loadComments(true)

        binding.txtCreateComment.setOnClickListener {
            val intent = Intent(this, SocialCreateCommentActivity::class.java)
            intent.putExtra("FROM", "VIEW_COMMENTS")
            startActivity(intent)
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_POST_VIEW_COMMENTS", 1)
    }

    override fun onResume() {
        super.onResume()
        socialPostsUpdateReceiver.register(this, makeSocialPostFilter())
    }

    override fun onDestroy() {
        socialPostsUpdateReceiver.unregister(this)
        super.onDestroy()
    }

    private fun getCurrentUser() {
        sqlServer.getCurrentUser { user, _ ->
            if (user != null) {
                user.getProfilePicture(true) { url ->
                    if (url != null) {
                        // Glide's into returns a target, so once a URL exists the callback stops
                        // here and the fallback drawables below are not applied.
                        if (Glide.with(IXTEDORPulse.context).load(url).into(binding.imgUserProfilePic) != null) return@getProfilePicture
                    }

                    binding.imgUserProfilePic.setImageResource(R.drawable.profile)
                    //get default profile img based on user id num
                    val idNumStr = user.userId.substring(10, user.userId.length)
                    val num = idNumStr.toLongOrNull()
                    if (num != null) {
                        // Example: a tail ending in 4 gives 4, which picks green. A last digit of
                        // 0 or 9 falls through to red.
                        val profileNumLastDigit = num % 10
                        when {
                            1L <= profileNumLastDigit && profileNumLastDigit < 3L -> binding.imgUserProfilePic.setImageResource(R.drawable.profile_blue)
                            3L <= profileNumLastDigit && profileNumLastDigit < 5L -> binding.imgUserProfilePic.setImageResource(R.drawable.profile_green)
                            5L <= profileNumLastDigit && profileNumLastDigit < 7L -> binding.imgUserProfilePic.setImageResource(R.drawable.profile_yellow)
                            7L <= profileNumLastDigit && profileNumLastDigit < 9L -> binding.imgUserProfilePic.setImageResource(R.drawable.profile_orange)
                            else -> binding.imgUserProfilePic.setImageResource(R.drawable.profile_red)
                        }
                    }
                }

                // Only ixtedorPulse shows the career badge and the verified mark. The verified
                // mark appears only for ixtedor and verified users.
                when (motiFitLib.applicationType) {
                    ApplicationNameType.ixtedorPulse -> {
                        binding.imgCareerBadge.setImageDrawable(user.careerStatus.getSmallDrawable(this))

                        when (user.type) {
                            UserType.user -> binding.imgVerified.visibility = View.GONE
                            UserType.ixtedor -> binding.imgVerified.visibility = View.VISIBLE
                            UserType.verified -> binding.imgVerified.visibility = View.VISIBLE
                        }
                    }
                    ApplicationNameType.basecamp -> {
                        binding.imgCareerBadge.visibility = View.GONE
                        binding.imgVerified.visibility = View.GONE
                    }
                    ApplicationNameType.sumhiit -> {
                        binding.imgCareerBadge.visibility = View.GONE
                        binding.imgVerified.visibility = View.GONE
                    }
                }
            }
        }

        fromNotifications = intent.getBooleanExtra("FROM_NOTIFICATIONS", false)
        loadComments(true)

        binding.txtCreateComment.setOnClickListener {
            val intent = Intent(this, SocialCreateCommentActivity::class.java)
            intent.putExtra("FROM", SocialCreatePostPreviousActivity.ViewComments.value)
            startActivity(intent)
        }
    }

    fun loadComments(initialLoad: Boolean) {
        val commentsToLoad: MutableList<Any> = mutableListOf()

        // With no selected post, nothing is shown or loaded.
        sqlServer.getSelectedPost()?.also { selectedPost ->
            if (initialLoad) {
                commentsToLoad.add(selectedPost)
                commentsToLoad.add(SocialDashboardTitles(getString(R.string.SocialCommentsUppercase)))
                // removeLoading finds this Int 1 marker by value.
                commentsToLoad.add(1) //loading cell

                commentCells = commentsToLoad

                setCommentsAdapter(commentCells, initialLoad, false)
            } else {
                commentsToLoad.add(selectedPost)
                commentsToLoad.add(SocialDashboardTitles(getString(R.string.SocialCommentsUppercase)))
            }

            // Rows are rebuilt from whatever post.comments holds when the callback runs. The
            // callback's own arguments are ignored.
            selectedPost.post.loadComments(initialLoad) { _, _ ->
                val newComments = selectedPost.post.comments

                // Null and empty both end with a NoResultsCell and hasComments false, so scrolling
                // to the bottom starts no further load.
                if (newComments != null) {
                    if (newComments.isEmpty()) {
                        commentsToLoad.add(NoResultsCell(getString(R.string.SocialNoCommentsFound)))

                        commentCells = commentsToLoad

                        removeLoading()

                        setCommentsAdapter(commentCells, initialLoad, false)
                    } else {
                        commentsToLoad.addAll(newComments)

                        commentCells = commentsToLoad

                        removeLoading()

                        setCommentsAdapter(commentCells, initialLoad, true)
                    }
                } else {
                    commentsToLoad.add(NoResultsCell(getString(R.string.SocialNoCommentsFound)))

                    commentCells = commentsToLoad

                    removeLoading()

                    setCommentsAdapter(commentCells, initialLoad, false)
                }
            }
        }
    }

    internal fun removeLoading() {
        // On a MutableList<Any>, remove takes an element, not an index, so this drops the boxed
        // Int 1 marker wherever it sits rather than the row at position 1.
        if (commentCells.contains(1)) commentCells.remove(1)
    }

    internal fun setCommentsAdapter(commentOptions: List<Any>, initialLoad: Boolean, hasComments: Boolean) {
        loadingMore = false

        // Worked example: the initial load shows 3 rows (post, title, marker), and five comments
        // then give 7 rows. A later load that still yields 7 rows leaves the adapter untouched.
        if (!initialLoad) {
            if (commentOptions.size != previousCommentSize) {
                val recycler = binding.commentsRecycler
                // The old layout manager's scroll state is saved and restored onto the new one, so
                // adding rows does not jump the list back to the top.
                val recyclerPosition = recycler.layoutManager?.onSaveInstanceState()
                binding.commentsRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                val adapter = SocialViewCommentsAdapter(commentOptions)
                (binding.commentsRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(recyclerPosition)
                binding.commentsRecycler.adapter = adapter
            }
        } else {
            binding.commentsRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            val adapter = SocialViewCommentsAdapter(commentOptions)
            binding.commentsRecycler.adapter = adapter
        }
        previousCommentSize = commentOptions.size

        if (needToUpdate) {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_COMMENTS_FEED_LOADED")
            needToUpdate = false
        }

        // Each call replaces the previous listener. The loadingMore flag keeps it from starting a
        // second load, and it is reset at the top of this method.
        binding.commentsRecycler.clearOnScrollListeners()
        // Runs on each scroll state change. It loads more only when the list cannot move further
        // down, no load is in flight, and the last load found comments.
        binding.commentsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1) &&
                    !loadingMore &&
                    hasComments
                ) {
                    loadingMore = true
                    loadComments(false)
                }
            }
        })
    }


    /**
     * Registered in onResume and unregistered in onDestroy. On "COMMENTS_UPDATED" it empties the
     * rows and reloads without the loading placeholder, and it sets needToUpdate so that the
     * reload broadcasts completion.
     */
    private val socialPostsUpdateReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "COMMENTS_UPDATED" -> {
                    commentCells.clear()
                    needToUpdate = true
                    loadComments(false)
                }
            }
        }
    }
}
