/*
 * Builds the suggested-groups section when the groups request returns. It appends an upper-case
 * title with a colon and one joinable row per group to groupOptions, then loads the groups
 * adapter.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.sql.SqlGroupStruct
import kotlin.jvm.internal.Lambda

private class GroupsLoaded(private val fragment: SocialDashboardFragment,
                           private val groupOptions: MutableList<Any>):
                                Lambda<Unit>(2), Function2<List<SqlGroupStruct>?, Error?, Unit> {
    override fun invoke(groups: List<SqlGroupStruct>?, internetError: Error?) {
        // An error is only logged; the groups argument is still processed.
        if (internetError != null) {
            internetError.message?.let { motiFitLib.debugLog("message $it") }
        }

        // A null list adds no title, but a non-null empty list adds the title with no rows beneath
        // it.
        groups?.let { suggestedGroups ->
            groupOptions.add(SocialDashboardTitles(fragment.actContext.getString(R.string.SocialSuggestedGroupsUpperCase) + ":"))

            motiFitLib.debugLog("groups.size ${suggestedGroups.size}")

            for (group in suggestedGroups) {
                groupOptions.add(CommunityGroupJoinable(group))
            }
        }

        // Called in every case, so the adapter gets whatever groupOptions already held even when
        // nothing was added.
        fragment.loadGroupsAdapater(groupOptions)
    }

}

/**
 * The callback for the suggested-groups request: it appends the suggestions to groupOptions and
 * loads the groups adapter.
 */
internal fun loadGroupsSuggestedCallback(fragment: SocialDashboardFragment,
                                         groupOptions: MutableList<Any>): (List<SqlGroupStruct>?, Error?) -> Unit =
    GroupsLoaded(fragment, groupOptions)
