/*
 * RecyclerView view holder that exposes the tab layout in its item view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.google.android.material.tabs.TabLayout

class BubbleFiltersView(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Found once when the holder is built, so binding code can reuse it without repeated lookups.
     */
    val bubbleFilterTabLayout : TabLayout = view.findViewById(R.id.tabLayout)

}
