/*
 * Completion callback for a profile-information query that copies points, workouts, followers and
 * following numbers into the matching header views.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.adapters.SocialProfileHeaderView
import com.ixtedor.drabelor.sql.SqlUserProfileInformation
import drabelor.getLocalizedString

/**
 * Fills all four counters from one profile result, each formatted with IXTEDORPulse.mLocale.
 */
class ProfileHeaderInfoLoader(private val vh: SocialProfileHeaderView) : (SqlUserProfileInformation?, Error?) -> Unit {
    override fun invoke(profileInfo: SqlUserProfileInformation?, error: Error?) {
        // A null result leaves every counter showing its previous text; the error argument is
        // never read.
        if (profileInfo != null) {
            // mLocale is read on each call, so a changed locale takes effect on the next load.
            vh.txtPointsCount.text = profileInfo.points.getLocalizedString(IXTEDORPulse.mLocale)
            vh.txtWorkoutCount.text = profileInfo.workouts.getLocalizedString(IXTEDORPulse.mLocale)
            vh.txtFollowersCount.text = profileInfo.followers.getLocalizedString(IXTEDORPulse.mLocale)
            vh.txtFollowingCount.text = profileInfo.following.getLocalizedString(IXTEDORPulse.mLocale)
        }
    }
}
