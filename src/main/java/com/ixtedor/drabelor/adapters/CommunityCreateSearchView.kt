/*
 * Holds the two buttons of the list cell that offers to create or search for a group, each found
 * by id once at construction.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Builds the view holder for each cell
class CommunityCreateSearchView(v: View): RecyclerView.ViewHolder(v){
    private var btnCreateGroup = v.findViewById<Button>(R.id.btnCreateGroup)
    private var btnSearch = v.findViewById<Button>(R.id.btnSearch)

    /**
     * The getters expose the privately held buttons read-only, so callers can attach listeners but
     * cannot replace them.
     */
    val createButton: Button
        get() = btnCreateGroup

    val searchButton: Button
        get() = btnSearch
}
