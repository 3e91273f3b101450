/*
 * Asks the activity to rebuild its adapter, tagged with the gym-removed reason.
 */
package com.ixtedor.drabelor.activities.social

internal class SelectedGymRemovedCallback(
    private val activity: SocialChallengeViewActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setAdapter("SELECTED_COMPETITION_GYM_REMOVED")
    }
}
