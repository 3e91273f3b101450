// Stand-in for MarianaTek, the gyms' class-booking server (https://<gym>.marianatek.com), not the real
// service: a small in-memory server for the OAuth and customer API routes the app calls. Its sign-in
// page (a sign-in service) is a plain stand-in: /o/authorize signs in at once and answers the
// redirect URI with a code. Reached in-process through MarianaTekNetwork.
package com.marianatek.server

import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * One tenant per subdomain (basecamp, sumhiit), each started on first use from its part of
 * marianatek.json: gyms, a week of class sessions from that moment, members with their
 * memberships and credits. What a call changes (accounts, reservations, spots, credits,
 * signatures) the next call reads. Nothing is persisted.
 */
object MarianaTek {
    class Response(val code: Int, val body: String, val headers: Map<String, String> = mapOf())

    private val tenants = mutableMapOf<String, Tenant>()

    /** A freshly started server: every tenant is built again from the data file on its next call. */
    @Synchronized
    fun reset() = tenants.clear()

    /** The account an access token belongs to, as GET /me/account answers it; null for an unknown token. */
    @Synchronized
    fun accountFor(accessToken: String?): Map<String, Any?>? =
        tenants.values.firstNotNullOfOrNull { it.account(accessToken) }?.let { a -> a.keys().asSequence().associateWith { a.opt(it) } }

    @Synchronized
    fun handle(method: String, url: URL, headers: Map<String, String>, body: ByteArray): Response {
        val name = url.host.substringBefore('.')
        val tenant = tenants.getOrPut(name) {
            val data = MarianaTek::class.java.getResourceAsStream("marianatek.json")!!.use { JSONObject(it.reader().readText()) }
            Tenant(data.optJSONObject(name) ?: JSONObject())
        }
        return try {
            tenant.handle(method, url, headers.mapKeys { it.key.lowercase(Locale.ROOT) }, body)
        } catch (e: Refused) {
            Response(e.code, e.body.toString(), mapOf("Content-Type" to "application/json"))
        }
    }
}

private class Refused(val code: Int, val body: JSONObject) : Exception()

private fun refuse(code: Int, field: String, message: String): Nothing =
    throw Refused(code, JSONObject().put(field, if (field == "detail" || field == "error") message else JSONArray().put(message)))

private const val HOUR = 3600000L
private const val DAY = 24 * HOUR
private const val LATE_CANCEL = 2 * HOUR
private const val CHECK_IN_OPENS = HOUR
private const val CHECK_IN_CLOSES = 15 * 60000L

private class Gym(val json: JSONObject) {
    val id: String = json.getString("id")
    val zone: TimeZone = TimeZone.getTimeZone(json.optString("timezone", "UTC"))
}

private class Session(val id: String, val gym: Gym, val spec: JSONObject, val day: Int, val start: Long) {
    val free = spec.optBoolean("free")
}

private class User(val account: JSONObject, val password: String) {
    val id: String get() = account.getString("id")
}

private class Signature(val id: Int, val user: User, val product: JSONObject, var signed: Boolean)

/** A membership (usage limit, null = unlimited) or a class pack (credits). */
private class Pass(val id: String, val user: User, val product: JSONObject, val from: Long, val to: Long, var used: Int, val signature: Signature?) {
    val isCredit = product.getString("kind") == "credit"
    val limit: Int? = if (isCredit) product.getInt("credits") else product.optInt("usage_limit").takeIf { it > 0 }
    val optionId = (if (isCredit) "credit-" else "membership-") + id
    fun remaining() = limit?.let { it - used }
    fun validFor(at: Long) = at in from until to && (remaining() ?: 1) > 0
}

private class Reservation(val id: String, val user: User, val session: Session, val type: String, var status: String, val pass: Pass?)

private class Tenant(data: JSONObject) {
    private val started = System.currentTimeMillis() / 60000 * 60000
    private val gyms = data.optJSONArray("locations").objects().map { Gym(it) }
    private val products = data.optJSONArray("products").objects()
    private val sessions = mutableListOf<Session>()
    private val users = mutableListOf<User>()
    private val passes = mutableListOf<Pass>()
    private val signatures = mutableListOf<Signature>()
    private val reservations = mutableListOf<Reservation>()
    private val carts = mutableMapOf<Pair<User, Gym>, String>()
    private val ephemeral = mutableMapOf<String, User>()
    private val codes = mutableMapOf<String, Map<String, Any?>>()
    private val accessTokens = mutableMapOf<String, Pair<User, Long>>()
    private val refreshTokens = mutableMapOf<String, User>()
    private var nextId = 9001

    init {
        for (spec in data.optJSONArray("classes").objects()) {
            val gym = gyms.first { it.id == spec.getString("location") }
            for (d in spec.optInt("from_day") until spec.optInt("days", 1))
                sessions.add(Session("${nextId++}", gym, spec, d, started + (spec.getDouble("starts_in_hours") * HOUR).toLong() + d * DAY))
        }
        for (m in data.optJSONArray("members").objects()) {
            val user = User(JSONObject().put("id", m.getString("id")), m.getString("password"))
            copyAccount(m, user, true)
            users.add(user)
            for (p in m.optJSONArray("memberships").objects() + m.optJSONArray("credits").objects()) {
                val product = products.first { it.getString("id") == p.getString("product") }
                val signature = product.optString("agreement").takeIf { it.isNotEmpty() }
                    ?.let { Signature(nextId++, user, product, p.optBoolean("signed")).also { signatures.add(it) } }
                passes.add(Pass("${nextId++}", user, product, started + p.getInt("from_days") * DAY, started + p.getInt("to_days") * DAY, p.optInt("used"), signature))
            }
            for (r in m.optJSONArray("reservations").objects())
                reservations.add(Reservation("${nextId++}", user, sessions.first { it.spec.getString("name") == r.getString("class") && it.day == r.getInt("day") },
                    "standard", r.getString("status"), null))
        }
    }

    fun account(token: String?): JSONObject? = accessTokens[token]?.takeIf { it.second > System.currentTimeMillis() }?.first?.let { accountJson(it) }

    fun handle(method: String, url: URL, headers: Map<String, String>, body: ByteArray): MarianaTek.Response {
        val q = params(url.query)
        val ids = url.path.trimEnd('/').split('/').filter { it.isNotEmpty() && it.all(Char::isDigit) }
        val route = method + " " + url.path.trimEnd('/').split('/').joinToString("/") { if (it.isNotEmpty() && it.all(Char::isDigit)) "{id}" else it }
        val me by lazy { headers["authorization"]?.removePrefix("Bearer ")?.let { accessTokens[it] }
            ?.takeIf { it.second > System.currentTimeMillis() }?.first ?: refuse(401, "detail", "Authentication credentials were not provided.") }
        val json by lazy { runCatching { JSONObject(String(body)) }.getOrElse { refuse(400, "detail", "JSON parse error.") } }
        return when (route) {
            "GET /o/authorize" -> authorize(q)
            "POST /o/token" -> token(params(String(body)))
            "GET /api/customer/v1/locations" -> ok(page(url, q, gyms.map { it.json }))
            "GET /api/customer/v1/locations/{id}/cart" -> ok(cart(me, gym(ids[0])))
            "GET /api/customer/v1/classes" -> ok(page(url, q, classes(q).map { classJson(it, optionalUser(headers)) }))
            "GET /api/customer/v1/classes/{id}" -> ok(classJson(session(ids[0]), me))
            "GET /api/customer/v1/classes/{id}/payment_options" -> ok(JSONObject().put("user_payment_options", paymentOptions(me, session(ids[0]))))
            "POST /api/customer/v1/me/account" -> signUp(json)
            "GET /api/customer/v1/me/account" -> ok(accountJson(me))
            "PATCH /api/customer/v1/me/account" -> ok(accountJson(me.also { copyAccount(json, it, false) }))
            "POST /api/customer/v1/me/account/upload_profile_image" -> ok(accountJson(me.also { upload(headers, body, "profile_image_file"); it.account.put("profile_image", "/media/profile/${it.id}.png") }))
            "GET /api/customer/v1/me/reservations" -> ok(page(url, q, reservations.filter { it.user == me }.sortedBy { it.session.start }.map { reservationJson(it) }))
            "POST /api/customer/v1/me/reservations" -> MarianaTek.Response(201, reservationJson(reserve(me, json)).toString(), JSON)
            "POST /api/customer/v1/me/reservations/{id}/cancel" -> ok(reservationJson(cancel(reservation(me, ids[0]))))
            "GET /api/customer/v1/me/reservations/{id}/cancel_penalty" -> ok(penalty(reservation(me, ids[0])))
            "POST /api/customer/v1/me/reservations/{id}/check_in" -> ok(reservationJson(checkIn(reservation(me, ids[0]))))
            "GET /api/customer/v1/me/memberships" -> ok(page(url, q, passes.filter { it.user == me && !it.isCredit }.map { membershipJson(it) }))
            "GET /api/customer/v1/me/credits" -> ok(page(url, q, passes.filter { it.user == me && it.isCredit }.map { creditJson(it) }))
            "GET /api/documents/v1/purchase_agreement_signatures" -> ok(page(url, q, signatures.filter { s ->
                s.user == me && q["is_signed"]?.let { it == s.signed.toString() } != false && q["user_id"]?.let { it == me.id } != false &&
                    q["product_id"]?.let { it == s.product.getString("id") } != false }.map { signatureJson(it) }))
            "POST /api/documents/v1/purchase_agreement_signatures/{id}/sign" -> ok(signatureJson(
                (signatures.firstOrNull { it.id.toString() == ids[0] && it.user == me } ?: refuse(404, "detail", "Not found."))
                    .also { upload(headers, body, "signature_image_file"); it.signed = true }))
            else -> refuse(404, "detail", "Not found.")
        }
    }

    // OAuth ----------------------------------------------------------------------------------------

    /**
     * The sign-in page: a user who just signed up comes with the sign-up's ephemeral token; otherwise
     * the first member (the one signed in on this device's browser) signs in at once.
     */
    private fun authorize(q: Map<String, String>): MarianaTek.Response {
        // Any non-empty client_id and redirect_uri pass here, whereas an OAuth server accepts only
        // a registered client and its registered redirect URIs.
        val redirect = q["redirect_uri"]?.takeIf { it.isNotEmpty() && q["client_id"].orEmpty().isNotEmpty() }
            ?: refuse(400, "error", "invalid_request")
        // OAuth sends this error back to a valid redirect URI as an error parameter; this server
        // answers 400 with JSON instead.
        if (q["response_type"] != "code") refuse(400, "error", "unsupported_response_type")
        val user = q["ephemeral_token"]?.let { ephemeral.remove(it) ?: refuse(400, "error", "invalid_request") }
            ?: users.firstOrNull() ?: refuse(400, "error", "access_denied")
        val code = UUID.randomUUID().toString()
        // Codes stay valid until used, without the short expiry OAuth requires of authorization
        // codes.
        codes[code] = mapOf("user" to user, "redirect_uri" to redirect, "client_id" to q["client_id"],
            "challenge" to q["code_challenge"], "method" to q["code_challenge_method"])
        val location = redirect + (if ('?' in redirect) "&" else "?") + "code=$code" + (q["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: "")
        return MarianaTek.Response(302, "", mapOf("Location" to location))
    }

    private fun token(form: Map<String, String>): MarianaTek.Response {
        val user = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = codes.remove(form["code"]) ?: refuse(400, "error", "invalid_grant")
                val challenge = grant["challenge"] as String?
                val verifier = form["code_verifier"].orEmpty()
                val proof = if (grant["method"] == "S256") Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
                if (grant["redirect_uri"] != form["redirect_uri"] || grant["client_id"] != form["client_id"] || (challenge != null && challenge != proof))
                    refuse(400, "error", "invalid_grant")
                grant["user"] as User
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"]) ?: refuse(400, "error", "invalid_grant")
            else -> refuse(400, "error", "unsupported_grant_type")
        }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user to System.currentTimeMillis() + HOUR
        refreshTokens[refresh] = user
        return ok(JSONObject().put("access_token", access).put("token_type", "Bearer").put("expires_in", 3600)
            .put("refresh_token", refresh).put("scope", "read:account"))
    }

    private fun optionalUser(headers: Map<String, String>) =
        headers["authorization"]?.removePrefix("Bearer ")?.let { accessTokens[it] }?.takeIf { it.second > System.currentTimeMillis() }?.first

    // Accounts ---------------------------------------------------------------------------------------

    private fun signUp(json: JSONObject): MarianaTek.Response {
        for (field in listOf("first_name", "last_name", "email", "password", "birth_date"))
            if (json.optString(field).isEmpty()) refuse(400, field, "This field is required.")
        if (users.any { it.account.getString("email").equals(json.getString("email"), true) })
            refuse(400, "email", "A user with that email already exists.")
        if (json.getString("password").length < 8) refuse(400, "password", "This password is too short.")
        val home = json.optJSONObject("home_location")?.opt("id")?.toString()
        if (gyms.none { it.id == home }) refuse(400, "home_location", "Select a valid location.")
        val user = User(JSONObject().put("id", "${nextId++}"), json.getString("password"))
        copyAccount(json, user, true)
        users.add(user)
        val token = UUID.randomUUID().toString()
        ephemeral[token] = user
        return MarianaTek.Response(201, accountJson(user).toString(), JSON + ("X-Ephemeral-Token" to token))
    }

    /** Sign-up and the data file set every field; an update (PATCH) only the ones a customer may change. */
    private fun copyAccount(from: JSONObject, user: User, all: Boolean) {
        val fields = listOf("first_name", "last_name", "birth_date", "gender", "phone_number", "is_marketing_allowed", "is_opted_in_to_sms")
        for (field in if (all) fields + "email" else fields) if (from.has(field)) user.account.put(field, from.get(field))
        if (all) {
            user.account.put("is_marketing_allowed", from.optBoolean("is_marketing_allowed")).put("is_opted_in_to_sms", from.optBoolean("is_opted_in_to_sms"))
            user.account.put("home_location", from.opt("home_location").let { (it as? JSONObject)?.opt("id") ?: it }?.toString())
        }
    }

    private fun accountJson(user: User) = JSONObject(user.account.toString()).put("home_location",
        gyms.firstOrNull { it.id == user.account.optString("home_location") }?.let { JSONObject().put("id", it.id).put("name", it.json.getString("name")) } ?: JSONObject.NULL)

    /**
     * Only checks that the multipart body names the part; the file itself is not kept, and the
     * profile image path set after it is not served by handle, which has no media route.
     */
    private fun upload(headers: Map<String, String>, body: ByteArray, part: String) {
        if (headers["content-type"]?.startsWith("multipart/form-data") != true || !String(body, Charsets.ISO_8859_1).contains("name=\"$part\""))
            refuse(400, part, "No file was submitted.")
    }

    // Gyms and classes --------------------------------------------------------------------------------

    private fun gym(id: String) = gyms.firstOrNull { it.id == id } ?: refuse(404, "detail", "Not found.")

    private fun session(id: String) = sessions.firstOrNull { it.id == id } ?: refuse(404, "detail", "Not found.")

    /**
     * The cart always comes back empty, with one id per user and gym made on first call; no route
     * here adds line items.
     */
    private fun cart(user: User, gym: Gym) = JSONObject().put("id", carts.getOrPut(user to gym) { "${nextId++}" })
        .put("location", JSONObject().put("id", gym.id)).put("line_items", JSONArray())

    /** Dates are read in this machine's time zone, the app's device. */
    private fun classes(q: Map<String, String>) = sessions.filter { s ->
        val day = day(s.start)
        q["location"]?.let { it == s.gym.id } != false && q["min_start_date"]?.let { day >= it } != false && q["max_start_date"]?.let { day <= it } != false
    }.sortedBy { it.start }

    private fun active(s: Session, type: String) = reservations.count { it.session == s && it.type == type && it.status in listOf("pending", "check in") }

    private fun classJson(s: Session, user: User?): JSONObject {
        val mine = reservations.filter { it.session == s && it.user == user && it.status in listOf("pending", "check in") }
        // Classes are never cancelled here (is_cancelled is fixed false), and instructors get no
        // bio or photos and an id from their name's hash, so two instructors with one name share
        // an id.
        return JSONObject().put("id", s.id).put("name", s.spec.getString("name")).put("is_cancelled", false).put("is_free_class", s.free)
            .put("classroom_name", s.spec.optString("classroom")).put("available_spot_count", s.spec.getInt("spots") - active(s, "standard"))
            .put("spot_options", JSONObject().put("waitlist_availability", s.spec.optInt("waitlist") - active(s, "waitlist")))
            .put("class_type", JSONObject().put("duration", s.spec.getInt("duration")).put("description", s.spec.optString("description")))
            .put("start_datetime", time(s.start, s.gym.zone)).put("booking_start_datetime", time(s.start - 7 * DAY, s.gym.zone))
            .put("geo_check_in_start_datetime", time(s.start - CHECK_IN_OPENS, s.gym.zone))
            .put("geo_check_in_end_datetime", time(s.start + CHECK_IN_CLOSES, s.gym.zone))
            .put("instructors", JSONArray().put(JSONObject().put("id", s.spec.getString("instructor").hashCode().toUInt().toString())
                .put("name", s.spec.getString("instructor")).put("bio", JSONObject.NULL).put("photo_urls", JSONObject())))
            .put("location", s.gym.json).put("is_user_reserved", mine.isNotEmpty())
            .put("reservations", JSONArray(mine.map { JSONObject().put("id", it.id).put("is_booked_by_me", true).put("is_booked_for_me", true)
                .put("reservation_type", it.type).put("status", it.status) }))
    }

    // Payment and reservations ------------------------------------------------------------------------

    private fun paymentOptions(user: User, s: Session) = JSONArray(passes.filter { it.user == user }.map { p ->
        val option = JSONObject().put("id", p.optionId).put("name", p.product.getString("name"))
        if (p.isCredit) option.put("credit_payment", JSONObject().put("credits_remaining", p.remaining()).put("is_expired", System.currentTimeMillis() >= p.to))
        else option.put("membership_payment", JSONObject().put("is_active", System.currentTimeMillis() in p.from until p.to).put("purchase_date", day(p.from)))
        if (!p.validFor(s.start)) option.put("error_message", "This payment option can't be used for this class.")
        option
    })

    private fun reserve(user: User, json: JSONObject): Reservation {
        val s = sessions.firstOrNull { it.id == json.optJSONObject("class_session")?.optString("id") } ?: refuse(400, "class_session", "Invalid class session.")
        val type = json.optString("reservation_type", "standard")
        val now = System.currentTimeMillis()
        when {
            reservations.any { it.session == s && it.user == user && it.status in listOf("pending", "check in") } ->
                refuse(400, "non_field_errors", "You are already registered for this class.")
            now >= s.start -> refuse(400, "non_field_errors", "This class has already started.")
            now < s.start - 7 * DAY -> refuse(400, "non_field_errors", "Booking for this class is not open yet.")
            type == "standard" && active(s, "standard") >= s.spec.getInt("spots") -> refuse(400, "non_field_errors", "This class is full.")
            type == "waitlist" && active(s, "waitlist") >= s.spec.optInt("waitlist") -> refuse(400, "non_field_errors", "The waitlist for this class is full.")
            type != "standard" && type != "waitlist" -> refuse(400, "reservation_type", "Not a valid choice.")
        }
        val pass = if (s.free) null else json.optJSONObject("payment_option")?.optString("id")
            .let { id -> passes.firstOrNull { it.user == user && it.optionId == id } ?: refuse(400, "payment_option", "A valid payment option is required.") }
        if (pass != null && !pass.validFor(s.start)) refuse(400, "payment_option", "This payment option can't be used for this class.")
        pass?.let { it.used++ }
        return Reservation("${nextId++}", user, s, type, "pending", pass).also { reservations.add(it) }
    }

    private fun reservation(user: User, id: String) = reservations.firstOrNull { it.id == id && it.user == user } ?: refuse(404, "detail", "Not found.")

    private fun late(r: Reservation) = r.type == "standard" && r.session.start - System.currentTimeMillis() < LATE_CANCEL

    /** A cancel inside the late window keeps the class paid (penalty); earlier ones give it back. */
    private fun cancel(r: Reservation): Reservation {
        if (r.status != "pending") refuse(400, "non_field_errors", "This reservation can't be cancelled.")
        r.status = if (late(r)) "penalty cancel" else "standard cancel"
        if (r.status == "standard cancel") r.pass?.let { it.used-- }
        return r
    }

    private fun penalty(r: Reservation) = JSONObject().put("is_penalty_cancel", late(r)).put("message",
        if (late(r)) "Cancelling within 2 hours of the class start forfeits the class." else "You can cancel this reservation without a penalty.")

    private fun checkIn(r: Reservation): Reservation {
        val now = System.currentTimeMillis()
        if (r.status != "pending" || r.type != "standard") refuse(400, "non_field_errors", "This reservation can't be checked in.")
        if (now < r.session.start - CHECK_IN_OPENS || now > r.session.start + CHECK_IN_CLOSES)
            refuse(400, "non_field_errors", "Check-in is open from an hour before the class until 15 minutes after it starts.")
        r.status = "check in"
        return r
    }

    /**
     * Guest bookings are not modelled: each reservation is booked for its own user, with no guest
     * email.
     */
    private fun reservationJson(r: Reservation) = JSONObject().put("id", r.id).put("status", r.status).put("reservation_type", r.type)
        .put("is_upcoming", r.session.start > System.currentTimeMillis()).put("is_booked_for_me", true)
        .put("guest_email", JSONObject.NULL).put("class_session", classJson(r.session, r.user))
        .put("payment_option", r.pass?.let { JSONObject().put("id", it.optionId) } ?: JSONObject.NULL)

    // Memberships, credits, agreements ----------------------------------------------------------------

    private fun membershipJson(p: Pass): JSONObject {
        val now = System.currentTimeMillis()
        return JSONObject().put("id", p.id).put("name", p.product.getString("name")).put("product_id", p.product.getString("id"))
            .put("purchase_signatures", JSONArray(listOfNotNull(p.signature).map {
                JSONObject().put("id", "${it.id}").put("purchase_agreement_signature_id", it.id).put("is_signed", it.signed) }))
            .put("commitment_length", p.product.opt("commitment_length") ?: JSONObject.NULL).put("customer_usage_limit", p.limit ?: JSONObject.NULL)
            .put("remaining_usage_count", p.remaining() ?: JSONObject.NULL).put("is_active", now in p.from until p.to)
            .put("guest_usage_limit", JSONObject.NULL).put("start_date", day(p.from)).put("end_date", day(p.to))
            .put("status", if (now < p.from) "pending" else if (now < p.to) "active" else "expired")
            .put("renewal_rate_incl_tax", p.product.optString("renewal_rate")).put("purchase_date", day(p.from)).put("next_charge_date", day(p.to))
    }

    private fun creditJson(p: Pass) = JSONObject().put("id", p.id).put("name", p.product.getString("name"))
        .put("credits_remaining", p.remaining()).put("credits_used", p.used).put("credits_total", p.limit)
        .put("product_id", p.product.getString("id").toInt()).put("expiration_datetime", time(p.to, TimeZone.getDefault()))
        .put("is_expired", System.currentTimeMillis() >= p.to).put("is_valid_for_guests", p.product.optBoolean("guests"))

    private fun signatureJson(s: Signature) = JSONObject().put("id", "${s.id}").put("agreement_id", s.product.getString("id"))
        .put("product_id", s.product.getString("id")).put("user_id", s.user.id).put("is_signed", s.signed)
        .put("compiled_agreement_text", s.product.getString("agreement"))

    // Plumbing ---------------------------------------------------------------------------------------

    /** A list page; links.last ends in page=N, as the app's page counters read it. */
    private fun page(url: URL, q: Map<String, String>, items: List<JSONObject>): JSONObject {
        val size = q["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pages = maxOf(1, (items.size + size - 1) / size)
        val n = q["page"]?.toIntOrNull() ?: 1
        if (n !in 1..pages) refuse(404, "detail", "Invalid page.")
        val base = "${url.protocol}://${url.host}${url.path}?" + q.filterKeys { it != "page" }.map { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}&" }.joinToString("")
        return JSONObject().put("results", JSONArray(items.drop((n - 1) * size).take(size)))
            .put("links", JSONObject().put("next", if (n < pages) "${base}page=${n + 1}" else JSONObject.NULL)
                .put("previous", if (n > 1) "${base}page=${n - 1}" else JSONObject.NULL).put("last", "${base}page=$pages"))
            .put("meta", JSONObject().put("pagination", JSONObject().put("count", items.size).put("page", n).put("pages", pages).put("per_page", size)))
    }

    private fun ok(json: JSONObject) = MarianaTek.Response(200, json.toString(), JSON)

    private fun time(ms: Long, zone: TimeZone) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = zone }.format(ms)

    private fun day(ms: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(ms)

    private fun params(query: String?) = query.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun JSONArray?.objects() = (0 until (this?.length() ?: 0)).map { this!!.getJSONObject(it) }

    companion object {
        val JSON = mapOf("Content-Type" to "application/json")
    }
}
