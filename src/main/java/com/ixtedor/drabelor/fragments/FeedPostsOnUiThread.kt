/*
 * Merges loaded posts into the feed list on the UI thread and refreshes the adapter.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import com.ixtedor.drabelor.adapters.SocialPost
import kotlin.jvm.internal.Lambda

internal class FeedPostsOnUiThread(private val socialPosts: List<SocialPost>,
                                  private val fragment: SocialDashboardFragment,
                                  private val feedOptionsToAdd: MutableList<Any>,
                                  private val initialLoad: Boolean):
                                    Lambda<Unit>(1), Function1<Context, Unit> {
    override fun invoke(it: Context) {
        // Adds each post not already present by equals and keeps the order: existing [A, B] plus
        // posts [B, C] gives [A, B, C].
        for (post in socialPosts) {
            if (!feedOptionsToAdd.contains(post)) {
                feedOptionsToAdd.add(post)
            }
        }

        // The fragment now holds this same list object, not a copy.
        fragment.feedOptions = feedOptionsToAdd

        if (fragment.feedOptions.contains(2)) {
            fragment.feedOptions.remove(2)
        }

        fragment.setFeedAdapter(fragment.feedOptions, initialLoad)
    }
}
