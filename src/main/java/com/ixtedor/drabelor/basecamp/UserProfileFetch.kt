/*
 * Fetches the user profile through a caller-supplied Volley queue, converts the JSON to a map with
 * Gson, builds the user object from it and saves that in app settings. When the profile holds a
 * home location, its name and id are saved too. Success reports the user with a null error whether
 * or not a home location was found; failure reports a null user and the Volley message.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

// Pass in the token and return the User object via completion.
class UserProfileFetch(
    private val queue: RequestQueue,
    private val completion: (MarianaTekUser?, String?) -> Unit,
    private val endpoint: String
) {
    operator fun invoke(accessToken: String?, idToken: String?, error: AuthorizationException?) {
        // Request a data object for the content at the ENDPOINT URI.
        val response = Response.Listener<JSONObject> {
            // The 'it' argument should be a JSONObject.
            val mapType = object: TypeToken<Map<String?, Any?>>() {}.type
            // Re-parsing the JSON text with Gson yields plain maps and lists, and Gson reads every
            // number in an untyped map as a Double.
            val marianaTekUserProfileInfo = Gson().fromJson<Map<String?, Any?>>(it.toString(), mapType)
            val marianaTekUserInfo = MarianaTekUser(marianaTekUserProfileInfo)
            appSettings.saveMarianaTekInfo(marianaTekUserInfo)
            // A nested object arrives as a map, so the cast yields null when home_location is
            // absent, null or not an object.
            val homeLocationData = marianaTekUserProfileInfo["home_location"] as? MutableMap<String, Any?>
            if (homeLocationData != null) {
                motiFitLib.debugLog("MarianaTekAPIHelper > getUserProfile() Home Location Data > $homeLocationData")
                appSettings.basecampHomeLocationName = homeLocationData["name"].toString()
                // An id of 42 arrives as 42.0 and toInt gives 42; a string id such as "42" falls
                // back to text parsing, which throws if the text is not an integer.
                appSettings.basecampLocationId = (homeLocationData["id"] as? Number)?.toInt() ?: homeLocationData["id"].toString().toInt()
                completion(marianaTekUserInfo, null)
            } else {
                motiFitLib.debugLog("MarianaTekAPIHelper > getUserProfile() Failed to get home location")
                completion(marianaTekUserInfo, null)
            }
        }

        val errorListener = Response.ErrorListener {
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserProfile() Error Getting Home Location > ${it.message}")
            completion(null, it.message)
        }

        val request = UserProfileRequest(endpoint, accessToken ?: "", response, errorListener)
        queue.add(request)
    }
}
