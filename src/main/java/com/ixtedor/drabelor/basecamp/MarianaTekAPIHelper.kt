/*
 * Wraps the Mariana Tek customer API for the app. Most network methods first ask
 * MarianaTekAuthHelper.instance.refreshTokenIfNeeded for a token. They then either send a Volley
 * JsonObjectRequest with a Bearer header, build an OkHttp multipart body for an upload function,
 * or hand the work to a callback class, and they report through a completion lambda. Paged lists
 * are read by following each response's "next" link or a page index, and the pages are joined
 * before the caller's completion runs. Membership results are reduced to one best membership, an
 * Apple Watch program type, employee and guest flags and challenge enrolment, which go to
 * appSettings, MarianaTekServer, sqlServer and Firebase.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context

import com.ixtedor.drabelor.firebase.AppleWatchProgramType
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.social.ChallengeParticipant

import drabelor.isBetween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.widget.Toast
import com.android.volley.RequestQueue
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.FirebaseMarianaTekMembership
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import drabelor.motifitLibShared.ApplicationNameType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every member sits in the companion object, so callers use MarianaTekAPIHelper.name(...) with no
 * instance. The pending-cancel reservation cache further down is the only state held here, and it
 * is shared by the whole process.
 */
class MarianaTekAPIHelper {
    companion object {
        /**
         * Reads the user's memberships through getUserMembershipsSuspend on an IO coroutine. From
         * them it derives a best active membership, employee and guest flags, an Apple Watch
         * program type and enrolment in the active Basecamp challenge. The vars below are captured
         * by the membership callback and changed in place, so they hold the result of one call.
         * The function returns at once, and updateActiveMembership runs only once count reaches 2.
         */
        fun validateActiveMembership(context: Context) {
            // Raised once for each callback that carries no error. updateActiveMembership runs
            // only on the call that lifts it to exactly 2, and the atomic increment keeps two
            // callbacks on different threads from both seeing the same value.
            var count = AtomicInteger(0)
            var validMembership: MarianaTekMembership? = null
            // Never assigned in this function, so updateActiveMembership always receives null here
            // and takes its membership branch.
            var validCredit: MarianaTekCredit? = null
            // Stays null until a membership name contains one of the two program phrases checked
            // below.
            var appleWatchProgramType: AppleWatchProgramType? = null
            // Both flags only ever move from false to true: one active membership with the
            // property is enough, and later memberships cannot clear it.
            var isEmployee = false
            var isAllowedGuest = false
            var validPaymentOptions = mutableListOf<MarianaTekClassPaymentOption>()

            // A fresh scope tied to no lifecycle, so validateActiveMembership returns before any
            // request is sent.
            CoroutineScope(Dispatchers.IO).launch {
                val getUserMembershipJob = launch {
                    motiFitLib.debugLog("validateActiveMembership() JOB getUserMembershipJob")
                    // This child coroutine stays suspended until the continuation handed to
                    // userMembershipsCall is resumed. The lambda passed here is the completion
                    // that does all the work below.
                    MarianaTekAPIHelper.getUserMembershipsSuspend(context) { memberships, errorMessage ->
                        if (memberships != null) {
                            var hasJoinedBCFChallenge = false
                            memberships?.forEach { membership ->
                                if (membership.name.lowercase(Locale.getDefault()).contains("earn your watch") && appleWatchProgramType !== AppleWatchProgramType.version2) {
                                    appleWatchProgramType = AppleWatchProgramType.version1
                                } else if (membership.name.lowercase(Locale.getDefault()).contains("rewards program")) {
                                    appleWatchProgramType = AppleWatchProgramType.version2
                                }
                                // Only active memberships count toward the two flags and the best
                                // membership. The challenge check further down runs for inactive
                                // ones too.
                                if (membership?.isActive == true) {
                                    if (membership?.isEmployee == true) {
                                        isEmployee = true
                                    }
                                    if (membership?.isAllowedGuest == true) {
                                        isAllowedGuest = true
                                    }

                                    // A candidate replaces the current best when the candidate has
                                    // no end date, when the current best has no end date, or when
                                    // the candidate ends strictly later. Example: the best ends in
                                    // March and the candidate ends in June, so the candidate wins.
                                    // A candidate with the same end instant does not win. An
                                    // open-ended best is therefore replaced by the next active
                                    // membership in the list, whatever that membership's date.
                                    if (validMembership != null) {
                                        membership?.endDate?.let { endDate ->
                                            validMembership?.endDate?.let {
                                                //check if this membership has a later expiry than best membership, if it does, save this as the found best membership
                                                if (endDate.after(it)) {
                                                    validMembership = membership
                                                    // An option is appended each time the best changes,
                                                    // so the list keeps every interim best. Example: A
                                                    // followed by a later-ending B leaves two options,
                                                    // with A's first.
                                                    validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                                }
                                            } ?: run {
                                                //valid membership has no end date, take this one instead
                                                validMembership = membership
                                                validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                            }
                                        } ?: run {
                                            //passed membership has no endate, its the best yet
                                            validMembership = membership
                                            validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                        }
                                    } else {
                                        //no valid membership has been set
                                        validMembership = membership
                                        validPaymentOptions.add(MarianaTekClassPaymentOption.objectFactory(membership))
                                    }
                                }

                                // Each nested let needs its field to be present. If the challenge
                                // definition, its SQL id, its purchase start or end, or its
                                // membership names list is null, no membership can enrol the user.
                                firebaseServer.activeBasecampChallengeDefinition?.let { activeBasecampChallengeDefinition ->
                                    activeBasecampChallengeDefinition.challengeSqlId?.let { challengeSqlId ->
                                        activeBasecampChallengeDefinition.purchaseStart?.let { membershipStart ->
                                            activeBasecampChallengeDefinition.purchaseEnd?.let { membershipEnd ->
                                                activeBasecampChallengeDefinition.membershipNames?.let { allowedNames ->
                                                    if (membership.startDate.isBetween(membershipStart, membershipEnd)) {
                                                        // The membership name is lowered with Locale.ROOT
                                                        // and compared for exact equality, so an allowed
                                                        // name matches only when it is stored in lower case.
                                                        // Several matching memberships simply repeat the
                                                        // same writes.
                                                        allowedNames.forEach { name ->
                                                            if (membership.name.lowercase(Locale.ROOT) == name) {
                                                                //We can add user to challenge
                                                                MarianaTekServer.currentChallengeId = challengeSqlId
                                                                // Stored per challenge id as soon as a match is
                                                                // found, together with the id put on
                                                                // MarianaTekServer, and before any join request to
                                                                // the SQL server.
                                                                appSettings.setHasJoinedCurrentChallenge(true, challengeSqlId)
                                                                motiFitLib.debugLog("BCFChallenge hasJoinedCurrentChallenge True")
                                                                hasJoinedBCFChallenge = true
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Runs once, after every membership has been scanned, so
                            // hasJoinedBCFChallenge and both flags are final here.
                            firebaseServer.activeBasecampChallengeDefinition?.let { activeBasecampChallengeDefinition ->
                                activeBasecampChallengeDefinition.challengeSqlId?.let { challengeSqlId ->
                                    appSettings.isBasecampEmployee = isEmployee
                                    appSettings.isAllowedGuest = isAllowedGuest
                                    // The join request goes out only when
                                    // hasBeenAddedToBCFChallenge returns false for this id. A user
                                    // that appSettings already records as added is skipped.
                                    if (hasJoinedBCFChallenge && appSettings.hasBeenAddedToBCFChallenge(challengeSqlId) == false) {
                                        motiFitLib.debugLog("BCFChallenge WILL ADD  TO CHALLENGE validateActiveMembership: hasBeenAddedToBCFChallenge ${appSettings.hasBeenAddedToBCFChallenge(challengeSqlId)}")
                                        // joinChallengeResultHandler wraps the challenge id in a
                                        // BcfChallengeJoinCallback, which receives the join
                                        // outcome.
                                        sqlServer.joinBasecampChallengeById(challengeSqlId = challengeSqlId, joinChallengeResultHandler(challengeSqlId = challengeSqlId))
                                    } else {
                                        motiFitLib.debugLog("BCFChallenge Does not have current challenge")
                                    }

                                    if (hasJoinedBCFChallenge) {
                                        motiFitLib.debugLog("BCFChallenge hasCurrentChallenge save participant records and reservation record")
                                        val userSqlId = userSettings.sqlId
                                        val homeLocationId = appSettings.basecampHomeLocationId
                                        val marianaTekId = appSettings.marianaTekUserId
                                        val challengeStart = activeBasecampChallengeDefinition.general?.startDate
                                        val challengeEnd = activeBasecampChallengeDefinition.general?.endDate
                                        // All five values must be present before a
                                        // ChallengeParticipant is built, with the location id and
                                        // the Mariana Tek user id turned into strings. Otherwise
                                        // the log shows each missing value as null.
                                        if (userSqlId != null && homeLocationId != null && marianaTekId != null && challengeStart != null && challengeEnd != null) {
                                            val participant = ChallengeParticipant(
                                                userSqlId = userSqlId,
                                                challengeSqlId = challengeSqlId,
                                                homeLocationId = homeLocationId.toString(),
                                                marianaTekUserId = marianaTekId.toString(),
                                                challengeStart = challengeStart,
                                                challengeEnd = challengeEnd
                                            )

                                        } else {
                                            motiFitLib.debugLog("BCFChallenge hasCurrentChallenge missing Particibant DATA userSqlId: $userSqlId, homeLocationId: $homeLocationId, marianaTekUserId: $marianaTekId, challengeStart: $challengeStart, challengeEnd: $challengeEnd")
                                        }
                                    }
                                }
                            }


                            motiFitLib.debugLog("validateActiveMembership() Memberships Retrieved: ${memberships.size}")
                            // Active memberships that still have an unsigned agreement are passed
                            // on, so MarianaTekServer can look up the signatures still owed.
                            val members = memberships.filter {
                                it.isActive && it.hasUnsignedAgreement
                            }.toMutableList()

                            //Update pending signatures.
                            MarianaTekServer.getPendingSignatures(members)
                        } else {
                            motiFitLib.debugLog("validateActiveMembership() No Memberships Error > ${errorMessage}")
                        }
                        // A callback that carries an error message is not counted, even when it
                        // also carries memberships.
                        if (errorMessage == null) {
                            if (count.incrementAndGet() == 2) {
                                //second successful result arrived, update the active membership
                                MarianaTekAPIHelper.updateActiveMembership(validMembership, validCredit, appleWatchProgramType)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The base URL for every endpoint in this file, chosen by the running application type.
         * The when has no else branch, so a new ApplicationNameType value needs its own branch
         * here.
         */
        fun getDomain(): String {
            return when (motiFitLib.applicationType) {
                ApplicationNameType.sumhiit -> "https://sumhiit.marianatek.com"
                ApplicationNameType.basecamp -> "https://basecamp.marianatek.com"
                ApplicationNameType.ixtedorPulse -> ""
            }
        }


        /**
         * Starts at the first page of locations and sends no Authorization header. Completion
         * receives the gyms of all pages joined, or an empty list when the first page fails.
         */
        fun getLocations(context: Context,
                         completion:
                         (data: List<MarianaTekGym>) -> Unit) {
            val endpoint = "${getDomain()}/api/customer/v1/locations"
            getAllLocationsRecursive(context, endpoint, completion)
        }

        private fun getAllLocationsRecursive(context: Context,
                                             endpoint: String,
                                             completion: (data: List<MarianaTekGym>) -> Unit) {
            // A new RequestQueue is made for each page and stopped in both handlers, so each queue
            // serves exactly one request.
            val queue = Volley.newRequestQueue(context)
            // Fetches one page of locations and follows the "next" link until all pages are loaded.
            val request = JsonObjectRequest(Request.Method.GET, endpoint, null,
                { response ->
                    queue.stop()
                    val gyms: ArrayList<MarianaTekGym> = arrayListOf()
                    var nextEndpoint: String? = null
                    // Both keys must be present, because JSONObject.get throws when a key is
                    // missing. The as? casts only turn a value of another type into null.
                    val results = response.get("results") as? JSONArray
                    val links = response.get("links") as? JSONObject
                    if (links != null)
                        // A JSON null "next", like any other non-string value, becomes null here
                        // and ends the recursion.
                        nextEndpoint = links.get("next") as? String

                    if (results != null) {
                        // For an empty results array the range 0..-1 is empty, and no gym is
                        // added.
                        for (i in 0..results.length()-1) {
                            val gymJson = results[i] as? JSONObject
                            if (gymJson != null) {
                                val mapType = object : TypeToken<Map<String, Any>>() {}.type  // Define the desired Map type using TypeToken
                                // Gson reads untyped JSON numbers into a Map<String, Any> as
                                // Double, so a field holding 48 reaches MarianaTekGym as 48.0.
                                val jsonMap = Gson().fromJson<Map<String, Any>>(gymJson.toString(), mapType)
                                gyms.add(MarianaTekGym(jsonMap))
                                motiFitLib.debugLog(
                                    "MarianaTekAPIHelper getAllLocationsRecursive gyms.add " +
                                    "${gymJson.get("name")}")
                            }
                        }
                    }

                    // Pages are joined front to back as the recursion unwinds. Example: page 1
                    // holds 3 gyms and page 2 holds 2, so the caller gets 3 + 2 = 5 gyms. If page
                    // 2 fails, its empty list is joined, and the caller gets page 1's 3 gyms with
                    // no sign of the failure.
                    if (nextEndpoint != null) {
                        getAllLocationsRecursive(context,
                            nextEndpoint,
                            { moreGyms ->
                                completion(gyms+moreGyms)

                            })
                    } else
                        completion(gyms)

                },
                { err ->
                    queue.stop()
                    motiFitLib.debugLog("MarianaTekAPIHelper getAllLocationsRecursive() > $err")
                    // The caller sees the same empty list for an error as for a location list that
                    // really is empty.
                    completion(arrayListOf())
                })


            queue.add(request)
        }


        fun getLocationClasses(
                               context: Context,
                               locationId: String,
                               completion: (data: List<MarianaTekClass>, failed: Boolean, errDescr: String?) -> Unit) {

            motiFitLib.debugLog("MarianaTekAPIHelper getLocationClasses > Token Refreshed")

            // Both dates are formatted with IXTEDORPulse.mLocale in the default time zone. The
            // window runs from today's date to the date seven days ahead.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", IXTEDORPulse.mLocale)

            val today = simpleDateFormat.format(Date())

            val newDate = DateTime()
            // Example: run on day 10 of a month, the query asks for classes starting from day 10
            // through day 17. DateTime uses the default time zone, as the formatter does.
            val thisWeek = simpleDateFormat.format(newDate.plusDays(7).toDate())

            // Asks for pages of up to 100 classes. Any further classes are reached through each
            // page's "next" link.
            val endpoint = "${getDomain()}/api/customer/v1/classes?location=" +
                    "${locationId}" +
                    "&min_start_date=$today" +
                            "&max_start_date=$thisWeek" +
                            "&page_size=100"
            // This path never supplies an error text. errDescr is always null, and only the failed
            // flag tells the caller about an error.
            getLocationClassesRecursive(context, endpoint) { data, failed -> completion(data, failed, null) }

        }


        internal fun getLocationClassesRecursive(
            context: Context,
            endpoint: String,
            completion: (data: List<MarianaTekClass>, failed: Boolean) -> Unit) {

            // The queue is created before the token arrives and is stopped by whichever response
            // handler runs.
            val queue = Volley.newRequestQueue(context)
            motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive() $endpoint")

            // The request is queued only after refreshTokenIfNeeded calls back, whatever error it
            // reports.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                val request = LocationClassesRequest(endpoint, accessToken,
                    { response ->
                        queue.stop()

                        val classes: ArrayList<MarianaTekClass> = arrayListOf()
                        var nextEndpoint: String? = null

                        val results = response.get("results") as? JSONArray
                        val links = response.get("links") as? JSONObject
                        if (links != null)
                            nextEndpoint = links.get("next") as? String

                        if (results != null) {
                            for (i in 0..results.length() - 1) {
                                val classJson = results[i] as? JSONObject
                                if (classJson != null) {
                                    // A start time that fails to parse becomes null, and the class
                                    // is kept. Only a parsed start more than an hour in the past
                                    // drops a class.
                                    val date = (classJson["start_datetime"] as? String)
                                        ?.convertToDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

                                    // 3600 * 1000 = 3,600,000 ms. Example: a class that started 45
                                    // minutes ago is kept, and one that started 90 minutes ago is
                                    // skipped.
                                    val oneHourAgo = Date(System.currentTimeMillis() - 3600 * 1000)
                                    if (date != null && date < oneHourAgo) {
                                        // Skip classes that started more than an hour ago
                                    } else {
                                        val mapType = object :
                                            TypeToken<Map<String, Any>>() {}.type  // Define the desired Map type using TypeToken
                                        val jsonMap = Gson().fromJson<Map<String, Any>>(
                                            classJson.toString(),
                                            mapType
                                        )
                                        val classDetails = MarianaTekClass(jsonMap)
                                        classes.add(classDetails)
                                    }

                                }
                            }
                        }


                        // The failed flag of later pages is replaced by false, so a failure after
                        // page 1 reaches the caller only as a shorter list. Example: 100 classes
                        // from page 1 plus a failed page 2 arrive as (100 classes, false).
                        if (nextEndpoint != null) {
                            getLocationClassesRecursive(context,
                                nextEndpoint,
                                { moreClasses, _ ->
                                    completion(classes + moreClasses, false)
                                })
                        } else
                            completion(classes, false)

                    },
                    { err ->
                        queue.stop()
                        motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive ERROR $err")
                        // Only a failure on the first page reaches the caller with failed set to
                        // true, because outer pages overwrite the flag.
                        completion(arrayListOf(), true)
                    })

                queue.add(request)

            })

        }

        fun getClassById(
            context: Context,
            classId: String,
            completion: (data: MarianaTekClass?, error: String?) -> Unit) {

            // Created before the token refresh, and stopped in both handlers once the single
            // response arrives.
            val queue = Volley.newRequestQueue(context)
            motiFitLib.debugLog("Deeplinkc MarianaTekAPIHelper getClassById($classId)")

            // The access token from this callback is captured as token, and getHeaders reads it
            // when Volley sends the request.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                val token = accessToken
                val endpoint = "${getDomain()}/api/customer/v1/classes/$classId"
                val request = object : JsonObjectRequest(
                    Request.Method.GET, endpoint,
                    null,
                    { response ->
                        queue.stop()
                        if (response != null) {
                            val mapType = object : TypeToken<Map<String, Any>>() {}.type
                            // The whole class object goes through Gson into a Map<String, Any> for
                            // MarianaTekClass, with numbers arriving as Double.
                            val jsonMap = Gson().fromJson<Map<String, Any>>(response.toString(), mapType)
                            motiFitLib.debugLog("Deeplinkc MarianaTekClass classJson($jsonMap)")
                            val classInfo = MarianaTekClass(jsonMap)
                            completion(classInfo, null)
                        } else
                            completion(null, "No class returned")

                    },
                    { err ->
                        queue.stop()
                        motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive ERROR $err")
                        // VolleyError.message can be null, in which case completion receives null
                        // for both values.
                        completion(null, err.message)
                    }) {
                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): Map<String, String> {
                        val params = java.util.HashMap<String, String>()
                        params["Authorization"] = "Bearer $token"
                        return params
                    }
                }

                queue.add(request)

            })

        }


        fun makeReservation(
            context: Context,
            parameters: Map<*, *>,
            completion: (data: MarianaTekReservation?,
                         registeredAlready: Boolean,
                         err: String?) -> Unit,
        ) {
            motiFitLib.debugLog("MarianaTekAPIHelper > makeReservation()")

            // The parameters are turned into JSON before any token is requested.
            // reservationRequest then passes MakeReservationCallback to its own token refresh.
            val parametersJson = JSONObject(parameters)
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->
                reservationRequest(context, parametersJson, completion)
            })

        }


        fun cancelReservation(
            context: Context,
            reservationId: String,
            completion: (data: Boolean?, err: String?) -> Unit,
        ) {
            motiFitLib.debugLog("MarianaTekAPIHelper > cancelReservation() > $reservationId")

            // cancelReservationRequest passes a CancelReservationCallback, which holds the
            // reservation id and completion, to its own token refresh.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->
                cancelReservationRequest(context, reservationId, completion)
            })

        }


        fun getCancelPenaltyDetails(
            context: Context,
            reservationId: String,
            completion: (data: Boolean?, err: String?) -> Unit
        ) {

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->
                val token = accessToken
                motiFitLib.debugLog("MarianaTekAPIHelper > getCancelPenaltyDetails() START")

                // The reply is read for two keys, is_penalty_cancel and message, and nothing else.
                val cancelPenaltyEndpoint = "${getDomain()}/api/customer/v1/me/reservations/$reservationId/cancel_penalty"

                val queue = Volley.newRequestQueue(context)

                val request = object : JsonObjectRequest(
                    Method.GET, cancelPenaltyEndpoint,
                    null,
                    { response ->
                        queue.stop()
                        motiFitLib.debugLog("MarianaTekAPIHelper > getCancelPenaltyDetails()  $response")
                        // A missing key throws from JSONObject.get. A present key holding another
                        // type, such as JSON null, gives null here and leads to "No Data". The
                        // message is passed along even when it is null.
                        val isPenaltyCancel = response.get("is_penalty_cancel") as? Boolean
                        val msg = response.get("message") as? String
                        if (isPenaltyCancel != null) {
                            completion(isPenaltyCancel, msg)
                        } else
                            completion(null, "No Data")
                    }, { err ->
                        queue.stop()
                        // The VolleyError itself is dropped, and the caller only receives this
                        // fixed text.
                        completion(null, "MarianaTekAPIHelper > getCancelPenaltyDetails()  " +
                                "Error occurred when checking for cancelation penalties/")
                    }) {
                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): Map<String, String> {
                        val params = java.util.HashMap<String, String>()
                        params["Authorization"] = "Bearer $token"
                        return params
                    }
                }
                queue.add(request)

            })

        }

        fun getUpcomingReservations(completion: (data: List<MarianaTekReservation>, errDescr: String?) -> Unit) {

            motiFitLib.debugLog("MarianaTekAPIHelper getUpcomingReservations > Token Refreshed")

            val endpoint = "${getDomain()}/api/customer/v1/me/reservations"
            // The recursive call's failed flag and error text are not forwarded. The caller always
            // gets a null error, and when the first page fails it gets an empty list.
            val reservations = arrayListOf<MarianaTekReservation>()
            getUpcomingReservationsRecursive(endpoint) { data, failed, errDescr ->
                reservations.addAll(data)
                completion(reservations, null)
            }

        }


        /**
         * Reads one page of the user's reservations, filters the pending-cancel cache against it,
         * adds completed copies of past reservations and then follows the "next" link. Each level
         * calls its completion once, after every later page has answered.
         */
        internal fun getUpcomingReservationsRecursive(
            endpoint: String,
            completion: (data: List<MarianaTekReservation>, failed: Boolean, error: String?) -> Unit) {

            // The app-wide IXTEDORPulse.context is used here, because this function takes no
            // Context.
            motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive() $endpoint")

            // Only a null access token stops the request. The id token and the refresh error are
            // not looked at.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { accessToken, _, _ ->
                motiFitLib.debugLog("MarianaTekAPIHelper refreshTokenIfNeeded getLocationClassesRecursive()")
                // The cache is read when the token arrives, which is after any earlier page has
                // saved its filtered list, so each page filters what the previous page left
                // behind.
                val cancelReservations = GetCachedCancelReservations()
                if (accessToken != null) {
                    motiFitLib.debugLog("MarianaTekAPIHelper refreshTokenIfNeeded getLocationClassesRecursive() 2")

                    val token = accessToken
                    // The queue uses the app context and is stopped by whichever handler runs.
                    val queue = Volley.newRequestQueue(IXTEDORPulse.context)
                    val request = object : JsonObjectRequest(
                        Request.Method.GET, endpoint,
                        null,
                        { response ->
                            queue.stop()
                            motiFitLib.debugLog("MarianaTekAPIHelper refreshTokenIfNeeded getLocationClassesRecursive() 4")
                            val reservations: ArrayList<MarianaTekReservation> = arrayListOf()
                            var nextEndpoint: String? = null

                            val results = response.get("results") as? JSONArray
                            val links = response.get("links") as? JSONObject
                            if (links != null)
                                nextEndpoint = links.get("next") as? String

                            if (results != null) {
                                for (i in 0..results.length() - 1) {
                                    val reservationJson = results[i] as? JSONObject
                                    if (reservationJson != null) {
                                        val mapType =
                                            object : TypeToken<Map<String, Any>>() {}.type  // Define the desired Map type using TypeToken
                                        val jsonMap =
                                            Gson().fromJson<Map<String, Any>>(reservationJson.toString(), mapType)
                                        val reservationDetails = MarianaTekReservation(jsonMap, "getUpcomingReservationsRecursive")
                                        reservations.add(reservationDetails)

                                        motiFitLib.debugLog("MarianaTekAPIHelper getUpcomingReservationRecursive() ${reservationDetails.date}")
                                    }
                                }
                            }

                            // Past reservations get a second, completed copy. A reservation whose
                            // start_time or date is before now is passed to
                            // MarkReservationCompleted, and the copy is appended while the parsed
                            // original stays in the list. Example: a page of 3 reservations with 1
                            // in the past yields 4 entries.
                            val markCompletedReservations =
                                reservations.filter { it.start_time!! < Date(System.currentTimeMillis()) || it.date!! < Date(System.currentTimeMillis()) }.mapNotNull { it ->
                                    val reservationId = it.id
                                    // A reservation without an id produces no completed copy.
                                    if (reservationId != null) {
                                        // A fresh empty reservation and class are handed over to
                                        // be filled. The parsed reservation goes in as the listed
                                        // one, with the current time as completedAt.
                                        MarkReservationCompleted(
                                            MarianaTekReservationCompleted(
                                                reservationId,
                                                MarianaTekReservation(mutableMapOf<String, Any?>(), "markReservationCompleted"),
                                                MarianaTekClass(mutableMapOf<String, Any?>()),
                                                it,
                                                Timestamp(Date())
                                            )
                                        )
                                    } else
                                        null

                                }

                            // Check if any reservations are pending to be canceled
                            val cancelResult = ArrayList<MarianaTekReservation>()
                            // For each cached reservation still awaiting cancellation, this page's
                            // raw results are searched for the same id, and the reservation is
                            // kept only when this page does not list it. Example: the cache holds
                            // A, B and C. Page 1 lists A, so B and C are saved. Page 2 lists B, so
                            // only C remains.
                            for (reservation in cancelReservations) {

                                // Every entry in results must be a JSON object, or the hard cast
                                // throws. Ids are compared with equals, so the JSON id and
                                // reservation.id must be of the same type to match.
                                val match = results?.let { r -> (0 until r.length()).map { r.get(it) as JSONObject } }?.filter { it.get("id") == reservation.id }

                                // When results is absent, match is null and null == 0 is false, so
                                // that page drops every cached reservation.
                                if (match?.count() == 0)
                                    cancelResult.add(reservation)

                            }
                            // The saved list replaces the whole cache on every page.
                            saveCancelReservations(cancelResult)


                            // The final list holds this page's reservations, then everything from
                            // later pages, then this page's completed copies. The failed flag and
                            // error of later pages are dropped, and false is reported.
                            if (nextEndpoint != null) {
                                motiFitLib.debugLog("MarianaTekAPIHelper markCompletedReservations() 1")
                                getUpcomingReservationsRecursive(nextEndpoint
                                ) { moreReservations, _, _ ->
                                    motiFitLib.debugLog("MarianaTekAPIHelper markCompletedReservations() 42")
                                    completion(
                                        reservations + moreReservations + markCompletedReservations,
                                        false,
                                        null
                                    )

                                }
                            } else {
                                motiFitLib.debugLog("MarianaTekAPIHelper markCompletedReservations() 2")
                                completion(
                                    reservations + markCompletedReservations,
                                    false,
                                    null
                                )
                            }

                        },
                        { err ->
                            queue.stop()
                            // Only the HTTP status code is logged. The caller gets the error's
                            // message, or its toString when the message is null.
                            motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive ERROR ${err?.networkResponse?.statusCode}")
                            val msg = err?.message ?: err?.toString()
                            completion(arrayListOf(), true, msg)
                        }) {

                        override fun getHeaders(): Map<String, String> {
                            val params = java.util.HashMap<String, String>()
                            params["Authorization"] = "Bearer $token"
                            return params
                        }
                    }

                    queue.add(request)

                } else
                    completion(arrayListOf(), true, "Invalid AccessToken")

            })

        }



        /**
         * Looks up the cart of the given location using the app-wide context. A null token ends
         * the call with MarianaTekErrors.noToken and sends no request.
         */
        fun getCartForLocation(locationId: String, completion: (cartId: String?, error: String?) -> Unit) {

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { accessToken, idToken, err ->
                if (accessToken != null) {
                    val token = accessToken

                    val cartsEndpoint = "${getDomain()}/api/customer/v1/locations/$locationId/cart"

                    val queue = Volley.newRequestQueue(IXTEDORPulse.context)

                    val request = object : JsonObjectRequest(
                        Request.Method.GET, cartsEndpoint,
                        null,
                        { response ->
                            queue.stop()
                            motiFitLib.debugLog("MarianaTekAPIHelper > getCartForLocation()  $response")
                            // A missing "id" key throws from get, while a non-string id becomes
                            // null and leads to MarianaTekErrors.noData.
                            val cartId = response.get("id") as? String
                            if (cartId != null) {
                                motiFitLib.debugLog("MarianaTek getCartForLocation() cartId $cartId")
                                completion(cartId, null)
                            } else
                                completion(null, MarianaTekErrors.noData.stringValue)
                        }, { err ->
                            queue.stop()
                            motiFitLib.debugLog("MarianaTek getCartForLocation() error checking for cart at location: $locationId")
                            completion(null, err.toString())
                        }) {
                        @Throws(AuthFailureError::class)
                        override fun getHeaders(): Map<String, String> {
                            val params = java.util.HashMap<String, String>()
                            params["Authorization"] = "Bearer $token"
                            return params
                        }
                    }
                    queue.add(request)
                } else
                    completion(null, MarianaTekErrors.noToken.stringValue)

            })

        }



        fun getPaymentOptions(
            context: Context,
            classId: String,
            completion: (data: List<MarianaTekClassPaymentOption>, errDescr: String?) -> Unit) {

            // Taken before the token refresh starts, and handed on inside an ObjectRef to
            // PaymentOptionsTokenCallback.
            val start = Date()

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->
                val options = arrayListOf<MarianaTekClassPaymentOption>()
                val endpoint = "${getDomain()}/api/customer/v1/classes/$classId/payment_options"
                motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions() for class $classId endpoint: $endpoint ")

                // paymentOptionsRequest starts only inside this second refresh callback, and it
                // asks for the token once more itself.
                MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { _, _, _ ->
                    paymentOptionsRequest(context, start, options, completion, endpoint)
                })

            })

        }





        fun checkIn(
            context: Context,
            parameters: Map<Any, Any?>,
            completion: (success: Boolean?, errDescr: String?) -> Unit) {

            motiFitLib.debugLog("MarianaTekAPIHelper > checkIn()")

            // Both forms of the parameters are kept: the map goes to CheckInCallback along with
            // the JSON built from it.
            val parametersJson = JSONObject(parameters)
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->
                checkInRequest(context, parameters, parametersJson, completion)
            })

        }


        fun getUserProfile(context: Context,
                           completion:
                           (data: MarianaTekUser?, err: String?) -> Unit) {

            // This queue is passed down to UserProfileFetch. The wrapping completion stops it just
            // before the caller's completion runs.
            val queue = Volley.newRequestQueue(context)

            motiFitLib.debugLog("MarianaTekAPIHelper > getUserProfile()")
            val endpoint = "${getDomain()}/api/customer/v1/me/account"
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                { accessToken, idToken, err -> userProfileRequest(queue, { user, e -> queue.stop(); completion(user, e) }, endpoint) })
        }




        /**
         * Writes the outcome of one membership check to the Firebase membership document.
         */
        internal fun updateActiveMembership(validMembership: MarianaTekMembership?,
                                            validCredit: MarianaTekCredit?,
                                            myAppleWatchProgramType: AppleWatchProgramType?) {

            motiFitLib.debugLog("MarianaTekAPIHelper > updateActiveMembership() Valid Membership: $validMembership - Valid Credit: $validCredit")
            val expires: DateTime?
            val membershipIsActive: Boolean
            // A credit takes priority: when both are given, the expiry comes from the credit's
            // expiresOn and the membership is not used. When neither is given, the result is
            // inactive with no expiry.
            when {
                validCredit != null -> {
                    membershipIsActive = true
                    // Joda-Time treats a null instant as now, so a credit or membership without a
                    // date saves the current time as its expiry.
                    expires = DateTime(validCredit.expiresOn)
                }
                validMembership != null -> {
                    membershipIsActive = true
                    expires = DateTime(validMembership.endDate)
                }
                else -> {
                    membershipIsActive = false
                    expires = null
                }
            }



            val memToSave = FirebaseMarianaTekMembership(membershipIsActive,
                expires,
                myAppleWatchProgramType)

            // An active result overwrites the Firebase document with memToSave's map, and an
            // inactive one deletes the document. When marianaTekMembershipRef is null, neither
            // step does anything.
            if (membershipIsActive) {
                motiFitLib.debugLog("MarianaTekAPIHelper > updateActiveMembership() V Saving Valid Membership > {memToSave.toDict()}")
                firebaseServer.marianaTekMembershipRef?.set(memToSave.toDict())
            } else {
                motiFitLib.debugLog("MarianaTekAPIHelper > updateActiveMembership() Saving Valid Membership > {memToSave.toDict()}")
                firebaseServer.marianaTekMembershipRef?.delete()
            }

        }





        /**
         * The caller's completion runs once, when every page has come in, or with the first error.
         */
        fun getClassReservations(context: Context,
                                completion:
                                (data: List<MarianaTekReservation>, nextPageIdx: Int?, err: String?) -> Unit) {


            motiFitLib.debugLog("MarianaTekAPIHelper > getClassReservations() START")
            // Used only when the callback hands back a null list, in which case the caller
            // receives this empty list.
            val userReservations: ArrayList<MarianaTekReservation> = arrayListOf()
            // Handed to ClassReservationsCallback inside an ObjectRef, together with an IntRef at
            // 0, an IntRef at 1 and an empty list.
            val page: AtomicInteger = AtomicInteger()

            // Paging starts at page 1.
            getUserReservationsPage(context, 1, ClassReservationsCallback({ reservations, count, err -> completion(reservations ?: userReservations, count, err) },
                Ref.IntRef(), Ref.ObjectRef<AtomicInteger>().also { it.element = page }, Ref.IntRef().also { it.element = 1 }, mutableListOf(), context))

        }


        internal fun getUserReservationsPage(context: Context,
                                             pageIdx: Int,
                                             completion: (page: JSONObject?, nextPageIdx: Int, err: String?) -> Unit) {
            // The page number goes into the query string, one request per page.
            val endpoint = "${getDomain()}/api/customer/v1/me/reservations?page=$pageIdx"
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserReservationsPage() $pageIdx")
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->
                reservationsPageRequest(context, completion, pageIdx, endpoint)
            })

        }



        fun validateActiveMembership(
            context: Context,
            completion: () -> Unit) {

            motiFitLib.debugLog("validateActiveMembership() Start")

            // Stamped before the check starts, so it records an attempt, not a success.
            appSettings.lastMarianaTekMembershipCheck = DateTime()

            // Runs on the Default dispatcher in a scope of its own, and the function returns
            // before any request is made.
            CoroutineScope(Dispatchers.Default).launch {

                validateMembershipSteps(context, completion)

            }

        }




        suspend fun getUserCreditsSuspend(
                           context: Context,
                           completion: (data: List<MarianaTekCredit>,
                                        err: String?) -> Unit) {
            // suspendCoroutine keeps the caller suspended until continuation is resumed. The work
            // is launched in a separate Default-dispatcher scope, and continuation is handed only
            // to UserCreditsSuspendBody through userCreditsCall.
            suspendCoroutine<Unit> { continuation ->
                CoroutineScope(Dispatchers.Default).launch{

                    userCreditsCall(context, completion, continuation)

                }
            }
        }





        fun getUserCredits(context: Context,
                           completion: (
                                        data: List<MarianaTekCredit>,
                                        err: String?) -> Unit) {

            motiFitLib.debugLog("MarianaTekAPIHelper > getUserCredits() START")
            // The page index is shared with UserCreditsHandler through an ObjectRef. creditsAll is
            // only the empty fallback used when the handler hands back a null list.
            val pageIdx: AtomicInteger = AtomicInteger()
            val creditsAll: ArrayList<MarianaTekCredit> = arrayListOf()

            // An IntRef at 1, an empty list and the context also go to UserCreditsHandler, and
            // paging starts at page 1.
            getUserCreditsPage(context, 1, UserCreditsHandler({ credits, err -> completion(credits ?: creditsAll, err) },
                Ref.ObjectRef<AtomicInteger>().also { it.element = pageIdx }, Ref.IntRef().also { it.element = 1 }, mutableListOf(), context))

        }

        internal fun getUserCreditsPage(
            context: Context,
            pageIdx: Int,
            completion: (page: JSONObject?, nextPageIdx: Int, err: String?) -> Unit) {
            // Same paging pattern as the reservations: the page number goes into the query, and
            // creditsPageRequest refreshes the token before UserCreditsPageFetcher sends it.
            val endpoint = "${getDomain()}/api/customer/v1/me/credits?page=$pageIdx"
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserCreditsPage() $pageIdx")
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                creditsPageRequest(context, completion, pageIdx, endpoint)

            })

        }



        suspend fun getUserMembershipsSuspend(context: Context,
                                              completion: (data: List<MarianaTekMembership>,
                                                           err: String?) -> Unit) {
            // Same suspension pattern as getUserCreditsSuspend. The continuation goes to
            // UserMembershipsSuspendBody through userMembershipsCall.
            suspendCoroutine<Unit> { continuation ->
                CoroutineScope(Dispatchers.Default).launch{

                    userMembershipsCall(context, completion, continuation)

                }
            }
        }


        fun getUserMemberships(context: Context,
                          completion: (data: List<MarianaTekMembership>,
                                       err: String?) -> Unit) {

            motiFitLib.debugLog("MarianaTekAPIHelper > getUserMemberships() START")

            val pageIdx: AtomicInteger = AtomicInteger()
            val membershipsAll: ArrayList<MarianaTekMembership> = arrayListOf()
            // Built like getUserCredits: a shared page index, an IntRef at 1, an empty list, and
            // membershipsAll as the fallback for a null list.
            getUserMembershipsPage(context, 1, UserMembershipsCallback({ memberships, err -> completion(memberships ?: membershipsAll, err) },
                Ref.ObjectRef<AtomicInteger>().also { it.element = pageIdx }, Ref.IntRef().also { it.element = 1 }, mutableListOf(), context))

        }


        fun getUserMembershipsPage(context: Context,
                                   pageIdx: Int,
                                   completion: (page: JSONObject?, nextPageIdx: Int, err: String?) -> Unit)  {

            // membershipsPageRequest refreshes the token again and passes this endpoint, inside an
            // ObjectRef, to UserMembershipsPageCallback.
            val endpoint = "${getDomain()}/api/customer/v1/me/memberships?page=$pageIdx"
            motiFitLib.debugLog("MarianaTek getUserMemberships() START")

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { authToken, idToken, err ->
                membershipsPageRequest(context, completion, pageIdx, endpoint)

            })

        }





        fun getValidUserMemberships(context: Context,
                                    completion: (data: List<MarianaTekMembership>?,
                                                 err: String?) -> Unit) {
            // validMembershipsCall asks for a token once more and hands it to
            // ValidMembershipsFetch, which reports to completion.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                motiFitLib.debugLog("getValidMemberships() START")

                validMembershipsCall(context, completion)

            })
        }


        fun getValidUserCredits(context: Context,
                                    completion: (data: List<MarianaTekCredit>,
                                                 err: String?) -> Unit) {
            // The credits path is built the same way, but a null list from ValidCreditsFetch
            // becomes an empty list before completion.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                validCreditsCall(context, completion)

            })
        }



        fun updateIsMarketingAllowed(context: Context,
                                     isMarketingAllowed: Boolean,
                                     completion:
                           (data: MarianaTekUser?, err: String?) -> Unit) {
            val attributes = mutableMapOf<String, Any>()
            // Sends one attribute through updateAccountInfo, and completion receives whatever that
            // update reports.
            attributes["is_marketing_allowed"] = isMarketingAllowed
            MarianaTekAPIHelper.updateAccountInfo(context, attributes, completion)
        }

        fun updateIsSmsAllowed(context: Context,
                               isSmsAllowed: Boolean,
                               completion:
                                     (data: MarianaTekUser?, err: String?) -> Unit) {
            val attributes = mutableMapOf<String, Any>()
            // Same as the marketing flag, but under the key is_opted_in_to_sms.
            attributes["is_opted_in_to_sms"] = isSmsAllowed
            MarianaTekAPIHelper.updateAccountInfo(context, attributes, completion)
        }





        private fun saveToInternalStorage(bitmapImage: Bitmap): String {

            // Uses the app-wide context, so it works without a Context from the caller.
            val cw = ContextWrapper(IXTEDORPulse.context)
            val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)

            // Every call writes this same file, so a profile image and a signature saved one after
            // the other replace each other.
            val profile = File(directory, "profile.png")

            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(profile)
                // PNG is lossless, so Bitmap.compress ignores the quality of 100.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: Exception) {
                motiFitLib.debugLog("saveToInternalStorage Error: $e")
                e.printStackTrace()
            } finally {
                // The finally block closes the stream whether or not compress threw, and a failure
                // to close is only logged.
                try {
                    fos?.close()
                } catch (e: IOException) {
                    motiFitLib.debugLog("saveToInternalStorage Error: $e")
                }

            }
            motiFitLib.debugLog("saveToInternalStorage Success: ${profile.path}")
            // The path is returned whether or not the write succeeded, since a failed write is
            // only logged.
            return profile.path
        }


        fun uploadProfileImage(imageBitmap: Bitmap) {
            // The bitmap is written to disk on the calling thread before the token is requested,
            // and the multipart part reads from this file later.
            val path = saveToInternalStorage(imageBitmap)

            motiFitLib.debugLog("MarianaTek uploadProfileImage() START")

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { authToken, idToken, err ->

                val paymentIdName = UUID.randomUUID().toString()
                val endpoint = "${getDomain()}/api/customer/v1/me/account/upload_profile_image"

                // The file goes up as the form part profile_image_file, named file.png, with no
                // media type given to asRequestBody.
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("profile_image_file", "file.png",
                        File(path).asRequestBody())
                    .build()

                motiFitLib.debugLog("MarianaTek parameters data $requestBody")

                // Without a token no upload starts, and nothing reports back, because this
                // function takes no completion.
                if (authToken != null) {
                    // GlobalScope ties the upload to no screen or lifecycle, so it keeps running
                    // even if the caller has gone away.
                    GlobalScope.launch(Dispatchers.IO) {
                        uploadProfileImageCall(imageBitmap, authToken, endpoint, requestBody)
                    }
                }

            })


        }


        fun signPaymentAgreement(signatureImage: Bitmap,
                                 signatureId: String,
                                 completion:
                           (data: Boolean?, err: String?) -> Unit) {
            // Written to the same profile.png file that uploadProfileImage uses.
            val path = saveToInternalStorage(signatureImage)

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { authToken, idToken, err ->

                val paymentIdName = UUID.randomUUID().toString()
                // Signing goes to the documents API path rather than the customer path used
                // elsewhere, with the signature id inside the path.
                val endpoint = "${getDomain()}/api/documents/v1/purchase_agreement_signatures/$signatureId/sign"

                motiFitLib.debugLog("AgreementTest MarianaTek endpoint: $endpoint")

                val dateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", IXTEDORPulse.mLocale).format(Date())

                val stream = ByteArrayOutputStream()
                signatureImage.compress(Bitmap.CompressFormat.PNG, 100, stream)

                // The signature file is sent as the form part signature_image_file, named
                // file.png.
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("signature_image_file", "file.png",
                        File(path).asRequestBody())
                    .build()

                motiFitLib.debugLog("AgreementTest MarianaTek parameters data $requestBody")

                // completion is handed to signAgreementCall only inside this branch.
                if (authToken != null) {
                    GlobalScope.launch(Dispatchers.IO) {
                        signAgreementCall(authToken, endpoint, requestBody, completion)
                    }
                }

            })


        }


        fun getPendingAgreements(
            marianaTekMembership: MarianaTekMembership,
            completion: (data: List<MarianaTekPurchaseAgreement>, err: String?) -> Unit) {

            // pendingAgreementsCall asks for a token again with a PendingAgreementsTokenCallback,
            // and a null list from that callback becomes an empty list.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { authToken, idToken, err ->

                pendingAgreementsCall(marianaTekMembership, completion)

            })
        }



        private fun updateAccountInfo(context: Context,
                                     data: Map<String, Any>,
                                     completion:
                                           (data: MarianaTekUser?, err: String?) -> Unit) {

            // Reads and updates of the account share this endpoint, and getUserProfile uses it as
            // well.
            val endpoint = "${getDomain()}/api/customer/v1/me/account"
            motiFitLib.debugLog("MarianaTek getUserMemberships() START")

            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                val newData = JSONObject(data)
                accountInfoRequest(context, newData, completion, endpoint)

            })

        }






        fun getStoredCreditCard(homeId: String,
                                completion:
                                           (data: MarianaTekPaymentOption?,
                                            err: String?) -> Unit) {

            // storedCreditCardCall refreshes the token with the app-wide context and hands homeId
            // and completion to StoredCreditCardTokenCallback.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { accessToken, idToken, err ->

               storedCreditCardCall(homeId, completion)

            })

        }

        fun purchaseChallenge(homeId: String,
                              paymentId: String,
                                completion:
                                           (data: Boolean?,
                                            err: String?) -> Unit) {

            // purchaseChallengeCall passes homeId, paymentId and completion to
            // PurchaseChallengeCallback after its own token refresh.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context, { accessToken, idToken, err ->

                purchaseChallengeCall(homeId, paymentId, completion)

            })

        }


        fun testGetMarianatekData(context: Context,
                                  path: String,
                                completion:
                           (data: String?, err: String?) -> Unit) {

            val queue = Volley.newRequestQueue(context)

            motiFitLib.debugLog("MarianaTekAPIHelper getMarianatekData( path: $path )")


            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, err ->

                val token = accessToken
                // path is appended to the domain exactly as given, so it must start with a slash.
                val endpoint = "${getDomain()}$path"
                val request = object : JsonObjectRequest(
                    Request.Method.GET, endpoint,
                    null,
                    { response ->
                        if (response != null) {
                            val data = response.toString()
                            motiFitLib.debugLog("TESTTEST Deeplinkc MarianaTekClass classJson($data)")
                            // The whole response goes back as one JSON string.
                            completion(data, null)
                        } else
                            completion(response.toString(), "No Data returned")

                    },
                    { err ->
                        motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive ERROR $err")
                        completion(null, err.message)
                    }) {
                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): Map<String, String> {
                        val params = java.util.HashMap<String, String>()
                        params["Authorization"] = "Bearer $token"
                        return params
                    }
                }

                queue.add(request)

            })

        }


        /**
         * Has no body. A call only makes the JVM load and initialise this class and its companion,
         * if that has not happened yet.
         */
        fun initialize() {}

        /**
         * The same domain as getDomain(), for the callback classes that read it as a property.
         */
        val domain: String
            /**
             * JvmName fixes the getter's JVM name as domain, so it does not clash with the
             * getDomain() function above, which has the same JVM signature.
             */
            @JvmName("domain") get() = getDomain()

        /**
         * Called with the result of getUserProfile. Only a failed profile request needs the user's
         * attention; its message is shown as a toast.
         */
        fun presentMessageToUserIfRequired(user: MarianaTekUser?, errorStatus: String?) {
            // A profile that arrives together with an error shows no toast, and neither does a
            // missing profile without error text.
            if (user == null && errorStatus != null) {
                motiFitLib.debugLog("MarianaTekAPIHelper > presentMessageToUserIfRequired() $errorStatus")
                // Toast.makeText needs a thread with a Looper, so this must be called from the
                // main thread.
                Toast.makeText(IXTEDORPulse.context, errorStatus, Toast.LENGTH_LONG).show()
            }
        }

        /*
         * The requests below are sent by the callback classes beside this file. Each one asks
         * MarianaTekAuthHelper for the current token first, as the functions above do.
         */

        private fun reservationRequest(context: Context,
                                       parametersJson: JSONObject,
                                       completion: (data: MarianaTekReservation?, registeredAlready: Boolean, err: String?) -> Unit) {
            // A null waitlisted value is treated as false, so registeredAlready is true only for
            // an explicit true.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                MakeReservationCallback(context, this, parametersJson) { reservation, waitlisted, err ->
                    completion(reservation, waitlisted == true, err)
                })
        }

        private fun cancelReservationRequest(context: Context,
                                             reservationId: String,
                                             completion: (data: Boolean?, err: String?) -> Unit) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                CancelReservationCallback(context, this, reservationId, completion))
        }

        private fun paymentOptionsRequest(context: Context,
                                          start: Date,
                                          options: MutableList<MarianaTekClassPaymentOption>,
                                          completion: (data: List<MarianaTekClassPaymentOption>, errDescr: String?) -> Unit,
                                          endpoint: String) {
            // The start time is wrapped in an ObjectRef, the form PaymentOptionsTokenCallback
            // takes, and a null list becomes empty before completion.
            val startRef = Ref.ObjectRef<Date>()
            startRef.element = start
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                PaymentOptionsTokenCallback(context, startRef, options, { data, errDescr ->
                    completion(data ?: listOf(), errDescr)
                }, endpoint))
        }

        @Suppress("UNCHECKED_CAST")
        private fun checkInRequest(context: Context,
                                   parameters: Map<Any, Any?>,
                                   parametersJson: JSONObject,
                                   completion: (success: Boolean?, errDescr: String?) -> Unit) {
            // The unchecked cast lets CheckInCallback take the map as Map<Any, Any>. Casting
            // copies and checks nothing, so null values stay in the map.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                CheckInCallback(context, parameters as Map<Any, Any>, this, parametersJson, completion))
        }

        private fun userProfileRequest(queue: RequestQueue,
                                       completion: (data: MarianaTekUser?, err: String?) -> Unit,
                                       endpoint: String) {
            // Uses the app-wide context, whatever context getUserProfile received, and passes the
            // fetch object as a bound invoke reference.
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context,
                UserProfileFetch(queue, completion, endpoint)::invoke)
        }

        private fun reservationsPageRequest(context: Context,
                                            completion: (page: JSONObject?, nextPageIdx: Int, err: String?) -> Unit,
                                            pageIdx: Int,
                                            endpoint: String) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                ReservationsPageFetch(context, completion, pageIdx, endpoint)::invoke)
        }

        private fun creditsPageRequest(context: Context,
                                       completion: (page: JSONObject?, nextPageIdx: Int, err: String?) -> Unit,
                                       pageIdx: Int,
                                       endpoint: String) {
            val endpointRef = Ref.ObjectRef<String>()
            endpointRef.element = endpoint
            // The endpoint is carried in an ObjectRef for UserCreditsPageFetcher, which is built
            // before the token is requested.
            val fetcher = UserCreditsPageFetcher(context, completion, pageIdx, endpointRef)
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, { accessToken, idToken, authError ->
                if (accessToken != null) {
                    // A null id token is replaced by an empty string before the fetcher runs.
                    fetcher(accessToken, idToken ?: "", authError)
                } else
                    completion(null, pageIdx, MarianaTekErrors.noToken.stringValue)
            })
        }

        private fun membershipsPageRequest(context: Context,
                                           completion: (page: JSONObject?, nextPageIdx: Int, err: String?) -> Unit,
                                           pageIdx: Int,
                                           endpoint: String) {
            val endpointRef = Ref.ObjectRef<String>()
            endpointRef.element = endpoint
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                UserMembershipsPageCallback(context, completion, pageIdx, endpointRef))
        }

        private fun userCreditsCall(context: Context,
                                    completion: (data: List<MarianaTekCredit>, err: String?) -> Unit,
                                    continuation: Continuation<Unit>) {
            // The body object is started at once, and a null list from it becomes an empty list
            // before the caller's completion.
            UserCreditsSuspendBody(context, { data, err -> completion(data ?: listOf(), err) }, continuation).start()
        }

        private fun userMembershipsCall(context: Context,
                                        completion: (data: List<MarianaTekMembership>, err: String?) -> Unit,
                                        continuation: Continuation<Unit>) {
            UserMembershipsSuspendBody(context, { data, err -> completion(data ?: listOf(), err) }, continuation).start()
        }

        private fun validMembershipsCall(context: Context,
                                         completion: (data: List<MarianaTekMembership>?, err: String?) -> Unit) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                ValidMembershipsFetch(context, completion)::invoke)
        }

        private fun validCreditsCall(context: Context,
                                     completion: (data: List<MarianaTekCredit>, err: String?) -> Unit) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                ValidCreditsFetch(context) { data, err -> completion(data ?: listOf(), err) }::invoke)
        }

        private fun uploadProfileImageCall(imageBitmap: Bitmap,
                                           authToken: String,
                                           endpoint: String,
                                           requestBody: MultipartBody) {
            // The full package name points at the package-level uploadProfileImage rather than
            // this companion's uploadProfileImage.
            com.ixtedor.drabelor.basecamp.uploadProfileImage(imageBitmap, authToken, endpoint, requestBody)
        }

        private suspend fun signAgreementCall(authToken: String,
                                              endpoint: String,
                                              requestBody: MultipartBody,
                                              completion: (data: Boolean?, err: String?) -> Unit) {
            // completion is handed straight to sendPaymentAgreement, which is the one that reports
            // the result.
            sendPaymentAgreement(authToken, endpoint, requestBody, completion)
        }

        private fun pendingAgreementsCall(marianaTekMembership: MarianaTekMembership,
                                          completion: (data: List<MarianaTekPurchaseAgreement>, err: String?) -> Unit) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context,
                PendingAgreementsTokenCallback(marianaTekMembership, this) { data, err ->
                    completion(data ?: listOf(), err)
                })
        }

        private fun accountInfoRequest(context: Context,
                                       newData: JSONObject,
                                       completion: (data: MarianaTekUser?, err: String?) -> Unit,
                                       endpoint: String) {
            // The JSON object is turned back into a key-to-value map, with opt returning each
            // value as stored in the JSONObject.
            val data = newData.keys().asSequence().associateWith { newData.opt(it) }
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context,
                UpdateAccountInfoCallback(context, data, completion, endpoint))
        }

        private fun storedCreditCardCall(homeId: String,
                                         completion: (data: MarianaTekPaymentOption?, err: String?) -> Unit) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context,
                StoredCreditCardTokenCallback(homeId, completion))
        }

        private fun purchaseChallengeCall(homeId: String,
                                          paymentId: String,
                                          completion: (data: Boolean?, err: String?) -> Unit) {
            MarianaTekAuthHelper.instance.refreshTokenIfNeeded(IXTEDORPulse.context,
                PurchaseChallengeCallback(homeId, paymentId, completion))
        }

        /**
         * Credits and memberships are read side by side by ValidateActiveMembership, which stores
         * the payment options and then calls completion.
         */
        private suspend fun validateMembershipSteps(context: Context, completion: () -> Unit) {
            // One check's results are held in Refs so ValidateActiveMembership can write them. The
            // options start as an empty list, the membership, credit and program type start as
            // null, and both BooleanRefs start as false.
            val validPaymentOptions = Ref.ObjectRef<MutableList<MarianaTekClassPaymentOption>>()
            validPaymentOptions.element = mutableListOf()
            val validMembership = Ref.ObjectRef<MarianaTekMembership>()
            val validCredit = Ref.ObjectRef<MarianaTekCredit>()
            val appleWatchProgramType = Ref.ObjectRef<AppleWatchProgramType>()
            val isEmployee = Ref.BooleanRef()
            val isAllowedGuest = Ref.BooleanRef()
            ValidateActiveMembership(validPaymentOptions, completion, context, validMembership, validCredit,
                appleWatchProgramType, isEmployee, isAllowedGuest).validate()
        }

        /**
         * Returns a function value that takes the join result and an Error, bound to this
         * challenge id.
         */
        private fun joinChallengeResultHandler(challengeSqlId: String): (Boolean, Error?) -> Unit {
            return BcfChallengeJoinCallback(challengeSqlId)
        }

        /**
         * Reservations whose cancel is still pending. getUpcomingReservationsRecursive drops each
         * one the server no longer lists and saves the rest back here.
         */
        private var cachedCancelReservations: List<MarianaTekReservation> = listOf()

        /**
         * Returns the list as last saved, which is empty at the start of each process.
         */
        private fun GetCachedCancelReservations(): List<MarianaTekReservation> {
            return cachedCancelReservations
        }

        private fun saveCancelReservations(reservations: List<MarianaTekReservation>) {
            // toList stores a copy, so later changes to the caller's list do not reach the cache.
            cachedCancelReservations = reservations.toList()
        }

        /**
         * The completed form of a listed reservation: the fresh reservation given, filled from the
         * listed one and no longer upcoming, with the listed class (or the fresh class when none
         * was parsed). The listed reservation itself is left as it was.
         */
        private fun MarkReservationCompleted(completed: MarianaTekReservationCompleted): MarianaTekReservation {
            val listed = completed.reservation
            motiFitLib.debugLog("MarianaTekAPIHelper MarkReservationCompleted() ${completed.reservationId} at ${completed.completedAt.toDate()}")
            return completed.completedReservation.also {
                it.reservationId = listed.reservationId
                // The listed reservation's class is used when present. The empty class passed in
                // by getUpcomingReservationsRecursive is used only when none was parsed.
                it.marianaTekClass = listed.marianaTekClass ?: completed.completedClass
                it.reservationType = listed.reservationType
                it.reservationStatus = listed.reservationStatus
                it.reservationEpochTime = listed.reservationEpochTime
                it.locationTimeZone = listed.locationTimeZone
                it.isBookedForMe = listed.isBookedForMe
                it.isCancelledOrNoShowed = listed.isCancelledOrNoShowed
                it.guestEmail = listed.guestEmail
                it.spotId = listed.spotId
                it.classId = listed.classId
                it.spotName = listed.spotName
                it.isUpcoming = false
            }
        }

        /**
         * Null when the string does not parse with the given pattern.
         */
        private fun String.convertToDateFormat(pattern: String): Date? {
            // A new formatter is made for each call, because SimpleDateFormat is not safe to share
            // between threads. Only ParseException is caught.
            return try {
                SimpleDateFormat(pattern, IXTEDORPulse.mLocale).parse(this)
            } catch (e: ParseException) {
                null
            }
        }
    }
}
