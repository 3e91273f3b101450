/*
 * Feeds a ViewPager2 with one PostMediaFragment per media URI, handing each fragment its URI
 * before it is shown. A null media list gives zero pages.
 */
package com.ixtedor.drabelor.adapters.social

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixtedor.drabelor.fragments.PostMediaFragment

class SocialPostMediaSwipeAdapter(fa: FragmentActivity, private var media: List<Uri>?): FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        // A null list counts as empty, so createFragment is never asked for a page.
        if(this.media != null) {
            return this.media!!.size
        }
        return 0
    }

    override fun createFragment(position: Int): Fragment {
        val frag = PostMediaFragment()
        if(this.media != null) {
            // ViewPager2 requests only positions below getItemCount, so this index stays within
            // the list.
            val mediaURI = this.media!![position]
            if(mediaURI != null) {
                frag.mediaURI = mediaURI
            }
        }
        return frag
    }
}
