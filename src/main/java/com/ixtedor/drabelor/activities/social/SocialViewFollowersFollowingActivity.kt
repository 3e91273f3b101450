/*
 * Shows a user's followers and the accounts they follow in one list, switched by two tab buttons.
 * onCreate starts loadFollowersAndFollowing, whose callback refills followerCells and
 * followingCells and then calls setupRecycler. The tab click listeners flip followersMode, restyle
 * both tabs, and call setupRecycler again. setupRecycler reads followersMode to choose which of
 * the two shared lists the recycler shows, so the mode must be set before it runs.
 */
package com.ixtedor.drabelor.activities.social

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse.Companion.context
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.SocialFollowerCell
import com.ixtedor.drabelor.adapters.social.SocialFollowersFollowingAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialViewFollowersFollowingBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

class SocialViewFollowersFollowingActivity : IxtedorBaseActivity()
{
    private lateinit var binding: ActivitySocialViewFollowersFollowingBinding
    private val tag = SocialViewFollowersFollowingActivity::class.java.simpleName
    /**
     * Typed as Any so it can hold SocialFollowerCell rows or a single NoResultsCell placeholder;
     * followingCells below follows the same rule.
     */
    val followerCells = mutableListOf<Any>()
    val followingCells = mutableListOf<Any>()
    /**
     * True shows followerCells and false shows followingCells; setupRecycler reads this flag each
     * time it rebuilds the list.
     */
    private var followersMode = true
    /**
     * The load callback clears this flag once both lists are rebuilt.
     */
    var followsLoading = false


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding  = DataBindingUtil.setContentView<ActivitySocialViewFollowersFollowingBinding>(this,
                R.layout.activity_social_view_followers_following)

        // Loading starts before followersMode is read from the intent; until that read the flag
        // keeps its default of true.
        loadFollowersAndFollowing()

        // A missing "followerMode" extra counts as true, so the followers tab is selected by
        // default.
        followersMode = intent.getBooleanExtra("followerMode", true)
        // The selected tab gets the primary background with button-text colour, and the other gets
        // the accent2 background with white text. The click listeners below apply the same
        // pairing.
        if (!followersMode)
        {
            binding.txtOption1.background = ContextCompat.getDrawable(context, R.drawable.rounded_accent2_button)
            binding.txtOption2.background = ContextCompat.getDrawable(context, R.drawable.rounded_primary_button)
            binding.txtOption1.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorWhite))
            binding.txtOption2.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorButtonText))
        }
        else
        {
            binding.txtOption2.background = ContextCompat.getDrawable(context, R.drawable.rounded_accent2_button)
            binding.txtOption1.background = ContextCompat.getDrawable(context, R.drawable.rounded_primary_button)
            binding.txtOption2.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorWhite))
            binding.txtOption1.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorButtonText))
        }

        // Setup Gui
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.setNavigationOnClickListener {
            finish() //finish current activity
        }


        // Listener Option 1
        binding.txtOption1.setOnClickListener {
            followersMode = true
            binding.txtOption1.background = ContextCompat.getDrawable(context, R.drawable.rounded_primary_button)
            binding.txtOption2.background = ContextCompat.getDrawable(context, R.drawable.rounded_accent2_button)
            binding.txtOption1.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorButtonText))
            binding.txtOption2.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorWhite))

            // Builds a fresh adapter over followerCells, so the data already loaded shows without
            // a second fetch.
            setupRecycler()
        }


        binding.txtOption2.setOnClickListener {
            followersMode = false
            binding.txtOption1.background = ContextCompat.getDrawable(context, R.drawable.rounded_accent2_button)
            binding.txtOption2.background = ContextCompat.getDrawable(context, R.drawable.rounded_primary_button)
            binding.txtOption1.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorWhite))
            binding.txtOption2.setTextColor(ContextCompat.getColor(context, R.color.kGuiColorButtonText))

            setupRecycler()
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_VIEW_FOLLOWERS_FOLLOWING", 1)
    }



    private fun loadFollowersAndFollowing(): Unit
    {
        var user = sqlServer.selectedUser

        // If no user is selected, the current user is requested and the callback assigns it to
        // user.
        if (user == null)
        {
            sqlServer.getCurrentUser({ fetchedUser, error ->
                user = fetchedUser
            })
        }

        // Copies user into a val because user is a var changed inside a lambda, so Kotlin cannot
        // smart-cast it. Whatever user holds at this point decides whether any load happens; if it
        // is still null, nothing loads.
        val sqlUser = user
        if (sqlUser != null)
        {
            sqlUser.getFollowersAndFollowing(true) {followerList, followingList, err ->

                followerCells.clear()
                followingCells.clear()

                val numFollowers = followerList?.size
                val numFollowing = followingList?.size

                motiFitLib.debugLog("getFollowersAndFollowing ${numFollowers.toString()} Following ${numFollowing.toString()} Error ${err.toString()}")

                // Process the Follower cells
                var totalFollowers = 0
                if (null != followerList)
                {
                    for (follower in followerList)
                    {
                        totalFollowers++
                        followerCells.add(SocialFollowerCell(follower))
                    }
                }

                // Process the Following cells
                var totalFollowing = 0
                if (followingList != null)
                {
                    for (following in followingList)
                    {
                        totalFollowing++
                        followingCells.add(SocialFollowerCell(following))
                    }
                }


                // If no followers were found
                if (totalFollowers == 0)
                {
                    // An empty list gets exactly one placeholder row. An error takes priority and
                    // shows its message, or a generic retry text if the message is null. With no
                    // error, the text depends on the account: for example, an empty list, err null
                    // and isPublic false give "SocialAccountIsPrivate".
                    if (err != null)
                        followerCells.add(NoResultsCell(err.message ?: getString(R.string.GeneralErrorPleaseTryAgain)))
                    else if (sqlUser.isPublic)
                        followerCells.add(NoResultsCell(getString(R.string.SocialNoUsersFound)))
                    else
                        followerCells.add(NoResultsCell(getString(R.string.SocialAccountIsPrivate)))
                }

                // If no following were found
                if (totalFollowing == 0)
                {
                    if (err != null)
                        followingCells.add(NoResultsCell(err.message ?: getString(R.string.GeneralErrorPleaseTryAgain)))
                    else if (sqlUser.isPublic)
                        followingCells.add(NoResultsCell(getString(R.string.SocialNoUsersFound)))
                    else
                        followingCells.add(NoResultsCell(getString(R.string.SocialAccountIsPrivate)))
                }

                // Shows whichever list followersMode selects at the moment the callback runs.
                setupRecycler()

                followsLoading  = false
            }
        }
    }


    // Master Setup for the Recycler
    private fun setupRecycler(): Unit
    {

        // Each call makes a new layout manager and adapter, so the list is rebuilt from scratch on
        // every tab switch.
        if (followersMode)
        {
            binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            val adapter = SocialFollowersFollowingAdapter(followerCells)
            binding.recyclerView.adapter = adapter
        }
        else
        {
            binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.VERTICAL,false)
            val adapter = SocialFollowersFollowingAdapter(followingCells)
            binding.recyclerView.adapter = adapter
        }
    }
}
