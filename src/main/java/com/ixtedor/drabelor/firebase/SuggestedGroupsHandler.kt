/*
 * Parses a list result into groups through functions.getGroup, skipping elements that are not maps
 * or that the parser rejects, and reports them through the completion callback.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.google.firebase.functions.HttpsCallableResult

class SuggestedGroupsHandler(
    private val completion: (List<SqlGroupStruct>?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : Function1<HttpsCallableResult, Unit> {
    override fun invoke(result: HttpsCallableResult) {

        val resultsArray = result?.data as? ArrayList<*>

        if (resultsArray != null) {
            motiFitLib.debugLog("getSuggestedGroups result?.data ${resultsArray.size}")
            val suggestedGroups = resultsArray.mapNotNull { r ->
                (r as? MutableMap<String, Any>)?.let { functions.getGroup(it) }
            }

            // An empty outcome is reported as the "No suggested groups" error instead of an empty
            // list.
            if (suggestedGroups.count() > 0)
                completion(suggestedGroups, null)
            else
                completion(null, Error("No suggested groups"))
        }

    }
}
