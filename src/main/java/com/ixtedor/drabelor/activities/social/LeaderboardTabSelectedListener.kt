/*
 * Switches the challenge leaderboard between its points and team-classes views when a tab is
 * chosen. On each selection both tab bubbles are reset to the light style, the selected one is
 * highlighted and the activity's selectedLeaderboardOptions is updated, then the activity rebuilds
 * its adapter.
 */
package com.ixtedor.drabelor.activities.social

import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtedor.drabelor.R
import com.google.android.material.tabs.TabLayout

class LeaderboardTabSelectedListener(
    private val pointsTab: ConstraintLayout,
    private val activity: SocialChallengeViewActivity,
    private val classesTab: ConstraintLayout
): TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tabSelected: TabLayout.Tab) {
        // Both bubbles are reset first so only the newly selected tab ends up highlighted.
        pointsTab.findViewById<ConstraintLayout>(R.id.bubbleBackground).background =
            activity.getDrawable(R.drawable.rounded_light_button)

        classesTab.findViewById<ConstraintLayout>(R.id.bubbleBackground).background =
            activity.getDrawable(R.drawable.rounded_light_button)

        // Positions other than 0 and 1 leave the option unchanged and both bubbles light, but the
        // adapter is still rebuilt.
        when (tabSelected.position) {
            0 -> {
                activity.selectedLeaderboardOptions = SocialChallengeViewActivity.LeaderboardOptions.points

                pointsTab.findViewById<ConstraintLayout>(R.id.bubbleBackground).background =
                    activity.getDrawable(R.drawable.rounded_primary_button)
            }
            1 -> {
                activity.selectedLeaderboardOptions = SocialChallengeViewActivity.LeaderboardOptions.teamClasses

                classesTab.findViewById<ConstraintLayout>(R.id.bubbleBackground).background =
                    activity.getDrawable(R.drawable.rounded_primary_button)
            }
        }
        activity.setAdapter("onTabSelected")
    }

    override fun onTabReselected(tabSelected: TabLayout.Tab) {
    }

    override fun onTabUnselected(tabSelected: TabLayout.Tab) {
    }
}
