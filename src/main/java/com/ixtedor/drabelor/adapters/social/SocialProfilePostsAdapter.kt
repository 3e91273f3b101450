/*
 * Adapter for a RecyclerView that picks each cell's layout from the runtime type of its item in a
 * list of Any. CreatePostCell items get a create-post cell, Int items get a shimmering loading
 * placeholder, and anything else gets a dashboard title cell. onCreateViewHolder stores the
 * parent's context, and the click handlers set up during binding later use it to open the
 * post-creation screen. Binding configures only create-post and loading cells, and title cells
 * stay as inflated.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCreatePostActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.CreatePostView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.firebase.motiFitLib

/**
 * The element's class alone decides its cell, so item order here is display order and mixed types
 * are expected.
 */
class SocialProfilePostsAdapter(private var profilePostsCells: List<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "SocialFeedAdapter"
    private var CREATEPOST = 0
    private val LOADING = 1

    private var searchInProgress = false

    /**
     * Assigned in onCreateViewHolder, which runs before any holder can be bound, so the click
     * handlers never see it uninitialized.
     */
    private lateinit var actContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        actContext = parent.context

        return when (viewType) {
            CREATEPOST -> {
                val view = inflater.inflate(R.layout.cell_social_create_post, parent, false)
                CreatePostView(view)
            }
            LOADING -> {
                val view = inflater.inflate(R.layout.cell_social_post_loading, parent, false)
                LoadingView(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(view)
            }
        }
    }

    /**
     * CreatePostCell is tested first, then Int. A String item, for example, falls through to -1
     * and is shown as a title cell.
     */
    override fun getItemViewType(position: Int): Int {
        if (profilePostsCells[position] is CreatePostCell)
            return CREATEPOST
        else if (profilePostsCells[position] is Int)
            return LOADING
        return -1
    }

    override fun getItemCount(): Int {
        return profilePostsCells.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of view type -1 match no branch and are left unbound.
        when (holder.itemViewType) {
            CREATEPOST -> this.configureCreatePost(holder as CreatePostView)
            LOADING -> this.configureLoading(holder as LoadingView)
        }
    }

    /**
     * Each of the three controls starts SocialCreatePostActivity with a different POST_TYPE extra
     * (CAMERA, WORKOUT or TEXT). It then finishes the activity that motiFitLib.getActivity
     * resolves from the stored context, if it returns one.
     */
    private fun configureCreatePost(vhCreatePost: CreatePostView) {
        vhCreatePost.imgCamera.setOnClickListener {
            val intent = Intent(actContext, SocialCreatePostActivity::class.java)
            intent.putExtra("POST_TYPE", "CAMERA")
            ContextCompat.startActivity(actContext, intent, null)
            motiFitLib.getActivity(actContext)?.finish()
        }

        vhCreatePost.imgWorkout.setOnClickListener {
            val intent = Intent(actContext, SocialCreatePostActivity::class.java)
            intent.putExtra("POST_TYPE", "WORKOUT")
            ContextCompat.startActivity(actContext, intent, null)
            motiFitLib.getActivity(actContext)?.finish()
        }

        vhCreatePost.txtCreatePost.setOnClickListener {
            val intent = Intent(actContext, SocialCreatePostActivity::class.java)
            intent.putExtra("POST_TYPE", "TEXT")
            ContextCompat.startActivity(actContext, intent, null)
            motiFitLib.getActivity(actContext)?.finish()
        }
    }


    private fun configureLoading(vh: LoadingView) {
        // The shimmer uses a base alpha of 0.3, a fully opaque highlight and a 2500 ms cycle. It
        // is rebuilt and restarted on every bind of a loading cell.
        val shimmer = Shimmer.ColorHighlightBuilder().setBaseAlpha(0.3f).setHighlightAlpha(1f).setDuration(2500).build()
        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }
}
