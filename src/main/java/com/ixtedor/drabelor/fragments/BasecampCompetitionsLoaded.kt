/*
 * Callback for a loaded challenge list: hands the list, which may be null, to the fragment's
 * challenge setup, then hides the joining-challenge layout.
 */
package com.ixtedor.drabelor.fragments

import android.view.View
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import kotlin.jvm.internal.Lambda

internal class BasecampCompetitionsLoaded(private val fragment: SocialDashboardFragment):
    Lambda<Unit>(2), Function2<List<SqlChallengeStruct>?,Error?, Unit> {
    override fun invoke(challengesTaken: List<SqlChallengeStruct>?, internetError: Error?) {
        fragment.setUpChallenges(challengesTaken)
        fragment.binding.joiningChallengeLayout.visibility = View.GONE
    }
}
