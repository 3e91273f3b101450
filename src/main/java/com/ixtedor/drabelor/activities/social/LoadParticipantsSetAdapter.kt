/*
 * Callback that calls the activity's setAdapter with the "loadParticipants" key.
 */
package com.ixtedor.drabelor.activities.social

internal class LoadParticipantsSetAdapter(val activity: SocialChallengeViewActivity) : () -> Unit {

    override fun invoke() {
        activity.setAdapter("loadParticipants")
    }
}
