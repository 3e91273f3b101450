/*
 * Asks the activity to rebuild its adapter, tagged with the gym-updated reason.
 */
package com.ixtedor.drabelor.activities.social

internal class SelectedGymUpdatedCallback(
    private val activity: SocialChallengeViewActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setAdapter("SELECTED_COMPETITION_GYM_UPDATED")
    }
}
