/*
 * Turns a callable-function result holding a list of maps into user badge structs and reports them
 * through the completion callback. Each map is read twice through functions, once as a badge and
 * once as a user badge, and only maps yielding both are kept.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlUserBadgeStruct
import com.google.firebase.functions.HttpsCallableResult

class RecentUserBadgesHandler(
    private val completion: (List<SqlUserBadgeStruct>?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : Function1<HttpsCallableResult, Unit> {
    override fun invoke(result: HttpsCallableResult) {
 
        val data = result.data
        // A result that is not a list skips all parsing and goes straight to the generic Error
        // below.
        if (data is MutableList<*>) {
            val recentUserBadgeStructs: MutableList<SqlUserBadgeStruct> = mutableListOf()
            recentUserBadgeStructs += data
                .map { it as Map<String, Any> }
                .mapNotNull {
                    val userBadge  =   functions.getUserBadge(it)
                    val badge  =   functions.getBadge(it)
                    if (badge != null &&  userBadge != null)
                        SqlUserBadgeStruct(
                            badge,
                            userBadge,
                            userBadge.dateEarned
                        )
                    else null
                }

            // An empty list, or one where no map held both parts, is reported as an error.
            if (recentUserBadgeStructs.count() > 0) {
                completion(recentUserBadgeStructs, null)
            } else completion(null, Error())

            return
        }
        completion(null, Error())
    }
}
