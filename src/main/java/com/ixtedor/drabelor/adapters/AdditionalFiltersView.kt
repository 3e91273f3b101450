/*
 * Holds a filter header row: a tab layout, a filter icon inside its own container, and a divider.
 * The views are looked up by id once, at construction, so binding code can reuse these fields.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.google.android.material.tabs.TabLayout

class AdditionalFiltersView(view : View ) : RecyclerView.ViewHolder(view) {
    val additionalFiltersTabLayout: TabLayout = view.findViewById(R.id.tabLayout)
    val filterIconLayout: ConstraintLayout = view.findViewById(R.id.filterIconLayout)
    val filterIcon: ImageView = view.findViewById(R.id.filterIcon)
    val filterDivider: View = view.findViewById(R.id.filterDivider)
}
