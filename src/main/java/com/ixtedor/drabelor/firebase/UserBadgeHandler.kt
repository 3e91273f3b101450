/*
 * Reads one map result as both a badge and a user badge, links the two and reports them as a user
 * badge struct.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlUserBadgeStruct
import com.google.firebase.functions.HttpsCallableResult

class UserBadgeHandler(
    private val completion: (SqlUserBadgeStruct?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : Function1<HttpsCallableResult, Unit> {

    override fun invoke(result: HttpsCallableResult) {

      (result.data as? MutableMap<String, Any>)?.let {

              val badge  =   functions.getBadge(it)
              val userBadge  =   functions.getUserBadge(it)
              if (badge != null && userBadge != null) {

                  // The user badge is appended to the badge's own list before the struct is built,
                  // so the badge passed on already contains it.
                  badge.userBadges += userBadge
                  val userBadgeStruct = SqlUserBadgeStruct(
                      badge,
                      userBadge,
                      userBadge.dateEarned
                  )

                  completion(userBadgeStruct, null)
                  return
              }
          }
      completion(null, Error("UserBadge not found."))
        }

}
