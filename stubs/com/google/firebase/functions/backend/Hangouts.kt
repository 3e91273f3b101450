// Stand-in for the app's server's two HTTPS functions of live hangouts (https://functions-host.example
// /joinHangoutByCode and /saveHangoutWorkout), not the real service: in-memory hangouts, each with its
// members and their latest live workout. Reached in-process through MarianaTekNetwork.
package com.google.firebase.functions.backend

import com.marianatek.server.MarianaTek
import org.json.JSONObject
import java.net.URL

/**
 * A POST with a JSON body and the caller's Firebase ID token in the www-authenticate header, as the
 * app sends them. A member's posted workout (the app's short keys: "hr", "pt", ...) replaces the one
 * before. Nothing is persisted.
 */
object Hangouts {
    private class Hangout(val id: String, val userId: String, val name: String, val code: String) {
        val members = mutableSetOf<String>()
        val workouts = mutableMapOf<String, Map<String, Any?>>()
    }

    // The beta hangout, opened by its host under the code the app ships (FirebaseHangout.kt's betaHangoutKey).
    private val hangouts = mutableListOf(Hangout("hangout-beta", "hangout-host", "Beta hangout", "FITIVF"))

    /** The latest live workout of each member of the hangout with this code, by uid. */
    @Synchronized
    fun workouts(code: String): Map<String, Map<String, Any?>> = hangouts.firstOrNull { it.code == code }?.workouts?.toMap().orEmpty()

    @Synchronized
    fun handle(method: String, url: URL, headers: Map<String, String>, body: ByteArray): MarianaTek.Response {
        val token = headers.entries.firstOrNull { it.key.equals("www-authenticate", true) }?.value?.removePrefix("Bearer ")
        val uid = caller(token) ?: return answer(401, "Unauthenticated")
        val json = runCatching { JSONObject(String(body)) }.getOrNull()
        if (method != "POST" || json == null) return answer(400, "Bad request")
        return when (url.path) {
            "/joinHangoutByCode" -> {
                val hangout = hangouts.firstOrNull { it.code.equals(json.optString("code"), true) } ?: return answer(404, "No hangout has this code")
                hangout.members.add(uid)
                MarianaTek.Response(200, JSONObject().put("hangoutId", hangout.id).put("userId", hangout.userId)
                    .put("name", hangout.name).put("code", hangout.code).toString(), JSON)
            }
            "/saveHangoutWorkout" -> {
                val key = json.optString("hangoutKey")
                val hangout = hangouts.firstOrNull { it.id == key || it.code.equals(key, true) } ?: return answer(404, "No such hangout")
                if (uid !in hangout.members) return answer(403, "Join the hangout first")
                val workout = json.optJSONObject("workout") ?: return answer(400, "No workout")
                hangout.workouts[uid] = workout.keys().asSequence().associateWith { workout.get(it) }
                MarianaTek.Response(200, "{}", JSON)
            }
            else -> answer(404, "Not found")
        }
    }

    /** The uid an ID token of the Auth stand-in names, when it is the signed-in account's. */
    private fun caller(token: String?): String? {
        val uid = token?.takeIf { it.startsWith("standin-id-token.") }?.removePrefix("standin-id-token.")?.substringBeforeLast('.') ?: return null
        val auth = Class.forName("com.google.firebase.auth.FirebaseAuth").getMethod("getInstance").invoke(null)
        val user = auth.javaClass.getMethod("getCurrentUser").invoke(auth)
        return uid.takeIf { it == user?.javaClass?.getMethod("getUid")?.invoke(user) }
    }

    private fun answer(code: Int, message: String) = MarianaTek.Response(code, JSONObject().put("error", message).toString(), JSON)

    private val JSON = mapOf("Content-Type" to "application/json")
}
