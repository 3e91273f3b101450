/*
 * Reads profile fields from the map stored under "data" in a callable result and reports them. The
 * error argument is always null, and a missing map yields a null profile.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlUserProfileInformation
import com.google.firebase.functions.HttpsCallableResult

class UserProfileInformationHandler (
    private val completion: (SqlUserProfileInformation?, Error?) -> Unit
) : Function1<HttpsCallableResult, Unit> {

    override fun invoke(result: HttpsCallableResult) {

        val results = result?.data as? MutableMap<String, Any>
        var userProfileInformation: SqlUserProfileInformation? = null

        results?.let { data ->

            val userInfo = data["data"] as? MutableMap<String, Any>
            userInfo?.let {

                // Counts fall back to 0 when they are missing or not an Int, while Points arrives
                // as a string, so "250" becomes 250.
                userProfileInformation = SqlUserProfileInformation(
                    it["Bio"] as? String,
                    it["Workouts"] as? Int ?: 0,
                    it["Followers"] as? Int ?: 0,
                    it["Following"] as? Int ?: 0,
                    (it["Points"] as? String)?.toInt() ?: 0
                )
            }
        }

        completion(userProfileInformation, null)
    }
}
