/*
 * UI-thread step for the empty feed: re-applies the fragment's current feedOptions to the feed
 * adapter and passes initialLoad along.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import kotlin.jvm.internal.Lambda

internal class EmptyFeedOnUiThread(private val fragment: SocialDashboardFragment,
                                  private val initialLoad: Boolean):
                                    Lambda<Unit>(1), Function1<Context, Unit> {
    override fun invoke(it: Context) {
        fragment.setFeedAdapter(fragment.feedOptions, initialLoad)
    }
}
