// Stand-in for Strava's web service (https://www.strava.com), not the real service: a small in-memory
// server for the OAuth routes and the activity upload the app calls (StravaHelper). Its authorization
// page (a sign-in service) is a plain stand-in: /oauth/mobile/authorize signs in at once the athlete
// of this device's browser and answers the redirect URI with a code. Reached in-process through
// MarianaTekNetwork.
package com.strava.server

import com.marianatek.server.MarianaTek
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/** The athlete signed in on this device's browser, the codes and tokens handed out, and the activities uploaded. */
object Strava {
    private class Athlete(val id: Long) {
        val activities = mutableListOf<JSONObject>()
    }

    private class Refused(val code: Int, val reason: String) : Exception()

    private val athlete = Athlete(1)
    private val codes = mutableMapOf<String, Map<String, String?>>()
    private val accessTokens = mutableMapOf<String, Pair<Athlete, Long>>()
    private val refreshTokens = mutableMapOf<String, Athlete>()
    private var nextActivityId = 1L

    @Synchronized
    fun handle(method: String, url: URL, headers: Map<String, String>, body: ByteArray): MarianaTek.Response {
        val params = form(url.query) + form(String(body))
        val bearer = headers.entries.firstOrNull { it.key.equals("authorization", true) }?.value?.removePrefix("Bearer ")
        return try {
            when (method + " " + url.path.trimEnd('/')) {
                "GET /oauth/mobile/authorize", "GET /oauth/authorize" -> authorize(params)
                "POST /oauth/token" -> token(params)
                "POST /api/v3/activities" -> createActivity(athlete(bearer), params)
                "GET /api/v3/athlete/activities" -> ok(200, JSONArray(athlete(bearer).activities.reversed()).toString())
                else -> throw Refused(404, "Record Not Found")
            }
        } catch (e: Refused) {
            ok(e.code, JSONObject().put("message", e.reason).toString())
        }
    }

    private fun athlete(bearer: String?): Athlete =
        accessTokens[bearer]?.takeIf { it.second > System.currentTimeMillis() }?.first ?: throw Refused(401, "Authorization Error")

    private fun authorize(q: Map<String, String>): MarianaTek.Response {
        // Any non-empty redirect_uri and client_id are accepted here, unlike Strava, which refuses
        // an unknown client_id or a redirect outside the application's registered callback domain.
        val redirect = q["redirect_uri"]?.takeIf { it.isNotEmpty() && q["client_id"].orEmpty().isNotEmpty() } ?: throw Refused(400, "Bad Request")
        if (q["response_type"] != "code") throw Refused(400, "Bad Request")
        val code = UUID.randomUUID().toString()
        codes[code] = mapOf("redirect_uri" to redirect, "client_id" to q["client_id"], "challenge" to q["code_challenge"],
            "method" to q["code_challenge_method"], "scope" to q["scope"])
        val location = redirect + (if ('?' in redirect) "&" else "?") + "code=$code" +
            (q["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: "") + "&scope=" + URLEncoder.encode(q["scope"].orEmpty(), "UTF-8")
        return MarianaTek.Response(302, "", mapOf("Location" to location))
    }

    private fun token(form: Map<String, String>): MarianaTek.Response {
        // Any non-empty client_id and client_secret pass here, unlike Strava, which rejects a
        // client secret that does not match the registered application.
        if (form["client_id"].isNullOrEmpty() || form["client_secret"].isNullOrEmpty()) throw Refused(401, "Authorization Error")
        val who = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = codes.remove(form["code"]) ?: throw Refused(400, "Bad Request")
                val verifier = form["code_verifier"].orEmpty()
                val proof = if (grant["method"] == "S256") Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
                if (grant["client_id"] != form["client_id"] || (grant["challenge"] != null && grant["challenge"] != proof))
                    throw Refused(400, "Bad Request")
                athlete
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"]) ?: throw Refused(400, "Bad Request")
            else -> throw Refused(400, "Bad Request")
        }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        val expires = System.currentTimeMillis() + 6 * 3600000L
        accessTokens[access] = who to expires
        refreshTokens[refresh] = who
        return ok(200, JSONObject().put("token_type", "Bearer").put("access_token", access).put("refresh_token", refresh)
            .put("expires_at", expires / 1000).put("expires_in", 6 * 3600).put("athlete", JSONObject().put("id", who.id)).toString())
    }

    /** A manual activity: name, sport_type, start_date_local and elapsed_time are required. */
    private fun createActivity(who: Athlete, p: Map<String, String>): MarianaTek.Response {
        val elapsed = p["elapsed_time"]?.toLongOrNull()
        if (p["name"].isNullOrEmpty() || (p["sport_type"] ?: p["type"]).isNullOrEmpty() || p["start_date_local"].isNullOrEmpty() || elapsed == null)
            throw Refused(400, "Bad Request")
        val activity = JSONObject().put("id", nextActivityId++).put("athlete", JSONObject().put("id", who.id))
            .put("name", p["name"]).put("sport_type", p["sport_type"] ?: p["type"]).put("start_date_local", p["start_date_local"])
            .put("elapsed_time", elapsed).put("description", p["description"].orEmpty()).put("manual", true)
        who.activities.add(activity)
        return ok(201, activity.toString())
    }

    private fun ok(code: Int, json: String) = MarianaTek.Response(code, json, mapOf("Content-Type" to "application/json"))

    private fun form(text: String?) = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
}
