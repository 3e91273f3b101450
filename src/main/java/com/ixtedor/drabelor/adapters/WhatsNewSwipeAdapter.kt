/*
 * Supplies a ViewPager2 with four "what's new" pages. FragmentStateAdapter asks getItemCount for
 * the page count, then calls createFragment for each position it shows. Each call builds a new
 * WhatsNewFragment. Its argument Bundle holds an image resource id and a title and subtitle
 * already resolved to text through actContext. The page content is fixed per position, and the
 * adapter keeps no state apart from the context.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.fragments.WhatsNewFragment

/**
 * Strings are resolved through actContext when each fragment is created. The text therefore
 * follows that context's resources at that moment.
 */
class WhatsNewSwipeAdapter(fa: FragmentActivity, var actContext:Context) : FragmentStateAdapter(fa) {
    /**
     * This count has to stay in step with createFragment. Positions 0 to 2 have their own
     * branches, and position 3 reaches the else branch.
     */
    override fun getItemCount(): Int = 4
    /**
     * Every branch stores the same three keys, "imgId", "title" and "subtitle". This gives each
     * page the same argument shape.
     */
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0->{
                val fragment = WhatsNewFragment()
                val data = Bundle()
                data.putInt("imgId", R.drawable.whats_new_leaderboards)
                data.putString("title", actContext.getString(R.string.WhatsNewLeaderboards))
                data.putString("subtitle", actContext.getString(R.string.WhatsNewLeaderboardsDescription))
                fragment.arguments = data
                return fragment
            }
            1->{
                val fragment = WhatsNewFragment()
                val data = Bundle()
                data.putInt("imgId", R.drawable.whats_new_localization)
                data.putString("title", actContext.getString(R.string.WhatsNewLocalization))
                // Only this subtitle is a format string. It receives the app name as its argument.
                data.putString("subtitle", actContext.getString(R.string.WhatsNewLocalizationDescription, actContext.getString(R.string.kAppName)))
                fragment.arguments = data
                return fragment
            }
            2->{
                val fragment = WhatsNewFragment()
                val data = Bundle()
                data.putInt("imgId", R.drawable.whats_new_workout_builder)
                data.putString("title", actContext.getString(R.string.WhatsNewCustomWorkoutTypes))
                data.putString("subtitle", actContext.getString(R.string.WhatsNewCustomWorkoutTypesDescription))
                fragment.arguments = data
                return fragment
            }
            else->{
                // Position 3 lands here, and so does any other position outside 0 to 2. Such a
                // position still gets the workout list page rather than an error.
                val fragment = WhatsNewFragment()
                val data = Bundle()
                data.putInt("imgId", R.drawable.whats_new_workout_list)
                data.putString("title", actContext.getString(R.string.WhatsNewWorkoutTypesTitle))
                data.putString("subtitle", actContext.getString(R.string.WhatsNewTrack50NewActivities))
                fragment.arguments = data
                return fragment
            }
        }
    }
}
