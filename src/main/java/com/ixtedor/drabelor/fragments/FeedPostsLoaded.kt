/*
 * Handles converted feed posts. A non-null list is merged into the feed on the UI thread by
 * FeedPostsOnUiThread. A null list replaces the feed with a single no-results cell and refreshes
 * the adapter on the UI thread through EmptyFeedOnUiThread.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.SocialPost
import kotlin.jvm.internal.Lambda
import org.jetbrains.anko.runOnUiThread

private class FeedPostsLoaded(private val fragment: SocialDashboardFragment,
                              private val feedOptionsToAdd: MutableList<Any>,
                              private val initialLoad: Boolean):
                                    Lambda<Unit>(1), Function1<List<SocialPost>?, Unit> {
    override fun invoke(socialPosts: List<SocialPost>?) {
        // An empty but non-null list still takes this path, so it keeps the existing rows instead
        // of showing the no-results cell.
        if (socialPosts != null) {
            fragment.actContext.runOnUiThread(FeedPostsOnUiThread(socialPosts,
                fragment,
                feedOptionsToAdd,
                initialLoad)
            )
        } else {
            val loadingFeedOptions: MutableList<Any> = mutableListOf()
            loadingFeedOptions.add(NoResultsCell(fragment.actContext.getString(R.string.SocialNoPostsFound)))

            // feedOptions is set before the UI-thread task is queued, so EmptyFeedOnUiThread reads
            // this one-cell list.
            fragment.feedOptions = loadingFeedOptions

            fragment.actContext.runOnUiThread(EmptyFeedOnUiThread(fragment, initialLoad))
        }
    }
}

/**
 * The callback for converting the loaded posts: it adds them to feedOptionsToAdd, or shows the
 * no-results cell when nothing was loaded.
 */
internal fun loadFeedConvertCallback(fragment: SocialDashboardFragment,
                                     feedOptionsToAdd: MutableList<Any>,
                                     initialLoad: Boolean): (List<SocialPost>?) -> Unit =
    FeedPostsLoaded(fragment, feedOptionsToAdd, initialLoad)
