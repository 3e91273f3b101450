/*
 * Holds the app-wide class-booking state in a companion object: selected and home gym, stored
 * payment option, cart id, the reservation list and the gym list. initialize starts the cart and
 * stored-card lookups and then fetches upcoming reservations. Each fetched reservation list goes
 * through setUpcomingReservations, which diffs it against the previous list to patch classes in
 * selectedGym's class list and broadcast "CLASS_INFO_UPDATED". Payment options are cached as JSON
 * in user defaults, and getPendingSignatures checks memberships concurrently before showing the
 * agreement prompt at most once per 16-hour window. All of this is static state shared by every
 * caller, and the order of updates matters: the reservation diff must run before the stored list
 * is replaced.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.firestoreLiveUpdate
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Instances carry no state of their own; everything callers use lives in the companion object, so
 * every MarianaTekServer() shares the same values.
 */
class MarianaTekServer {

    companion object {
        var currentChallengeId: String? = null
        /**
         * Set to true in getCartInfo once the stored-card lookup has answered, whether or not a
         * card was found, so it marks that the lookup finished rather than that a payment option
         * exists.
         */
        var paymentOptionSet = false


        /**
         * Copied from appSettings.basecampHomeLocationId in getCartInfo. purchaseChallenge sends
         * it through toString(), which gives the text "null" while it is unset, and getHomeGym
         * matches gyms against it.
         */
        var homeLocationId: Int? = null
        /**
         * This is the gym whose class list updateViewsBasedOnNewReservations patches; while it is
         * null, reservation changes update no class.
         */
        var selectedGym: MarianaTekGym? = null
            set(gym) {
                motiFitLib.debugLog("ClassBooking MarianaTekServer SET selectedGym ${gym?.name}")
                field = gym
            }
        var paymentOption: MarianaTekPaymentOption? = null
        var cartId: String? = null
        /**
         * Replaced as a whole by setUpcomingReservations and initialize and never mutated in
         * place, so the public getter always shows the last complete list.
         */
        private var _marianaTekReservations: List<MarianaTekReservation> = mutableListOf()
        val marianaTekReservations: List<MarianaTekReservation>
            get() = _marianaTekReservations
        /**
         * Written only through setLocations and kept apart from the gyms cache that getLocations
         * fills.
         */
        private var _marianaTekLocations: List<MarianaTekGym> = mutableListOf()
        val marianaTekLocations: List<MarianaTekGym>
            get() = _marianaTekLocations

        var selectedClass: MarianaTekClass? = null

        /**
         * Stored as one JSON string in user defaults and decoded again on every read. The getter
         * returns null when nothing is stored or the stored value is not a String. Setting null
         * stores Gson's JSON "null", which decodes back to null.
         */
        var cachedPaymentOptions: List<MarianaTekClassPaymentOptionData>?
        get() {
            val defaultPaymentOption =
                userSettings.readFromUserDefault("cashedPaymentOptions") as? String

            defaultPaymentOption?.let {
                motiFitLib.debugLog("defaultPaymentOption $defaultPaymentOption")

                // A TypeToken keeps the generic element type, which erasure would drop, so Gson
                // builds MarianaTekClassPaymentOptionData items instead of generic maps.
                val listType: Type =
                    object : TypeToken<List<MarianaTekClassPaymentOptionData>>() {}.type
                return Gson().fromJson(defaultPaymentOption, listType)
            }
            return null
        }


        set(newValue) {
            motiFitLib.debugLog("MarianaTek defaultPaymentOption Data > " + newValue)

            userSettings.saveToUserDefaults(Gson().toJson(newValue), "cashedPaymentOptions")
        }


        /**
         * Needs an active basecamp challenge; without one, or with an empty list, nothing is
         * written. Each reservation becomes one document at
         * challengeReservationReccord/{challengeSqlId}/reservations/{marianaTekUserId_reservationId}.
         * The id is built from those two values, so writing the same reservation again targets the
         * same document, and merge keeps any fields already there.
         */
        private fun updateFirestoreChallengeReservations(marianaTekReservations: List<MarianaTekReservation>) {
            if (marianaTekReservations.isEmpty()) {
                motiFitLib.debugLog("BCFChallenge updateFirestoreChallengeReservations No reservations")
                return
            }

            motiFitLib.debugLog("BCFChallenge updateFirestoreChallengeReservations ${marianaTekReservations.size}")

            val activeChallenge = firebaseServer.activeBasecampChallengeDefinition
            activeChallenge?.let {
                val sqlUserId = userSettings.sqlId;
                val marianaTekUserId = appSettings.marianaTekUserId
                val challengeId = activeChallenge.challengeSqlId
                marianaTekReservations.forEach { reservation ->
                    val document =
                        marianaTekUserId.toString() + "_" + reservation.reservationId.toString()
                    val reservationReccordRef =
                        firebaseServer.firestore.collection("challengeReservationReccord")
                            .document(challengeId.toString()).collection("reservations")
                            .document(document)
                    // Stored in epoch seconds. For example, an end time of 1,700,000,000,123 ms
                    // becomes 1,700,000,000. When the class or its end time is missing, the
                    // current time is used.
                    val date = reservation.marianaTekClass?.endTime?.toDate() ?: Date()
                    print("BCFChallenge ChallengeParticipant toDict()")
                    val reservationData = mapOf(
                        "marianaTekUserId" to marianaTekUserId.toString(),
                        "reservationId" to reservation.reservationId.toString(),
                        "sqlUserId" to sqlUserId.toString(),
                        "classEndtimeEpoch" to date.time / 1000

                    )
                    // The write is asynchronous and the loop does not wait for it. Its outcome is
                    // only logged and is never reported back or retried.
                    reservationReccordRef
                        .set(reservationData, SetOptions.merge())
                        .addOnCompleteListener { task ->
                            when {
                                task.isSuccessful -> {
                                    motiFitLib.debugLog("BCFChallenge updateFirestoreChallengeReservations successfully wrote document: ${document} dateEpoch: ${date.time / 1000} cancelled: ${reservation.isCancelledOrNoShowed}")
                                }

                                task.exception != null -> {
                                    val exception = task.exception
                                    val dateEpoch = date.time / 1000
                                    motiFitLib.debugLog("BCFChallenge updateFirestoreChallengeReservations Failed to write document: ${document} it.exception $exception dateEpoch: $dateEpoch")
                                }

                                else -> {
                                    motiFitLib.debugLog("BCFChallenge updateFirestoreChallengeReservations Failed to write $document")
                                }
                            }
                        }
                }
            }
        }

        /**
         * Completion contract: (null, null) when no payment option with an id is set, (null,
         * error) when the helper reports an error, and (success, null) on success. If the helper
         * returns both values, completion is invoked twice.
         */
        fun purchaseChallenge(completion: (Boolean?, String?) -> Unit) {

            paymentOption?.paymentId?.let { paymentId ->
                MarianaTekAPIHelper.purchaseChallenge(
                    homeLocationId.toString(), paymentId
                ) { success, errorMessage ->
                    errorMessage?.let {
                        motiFitLib.debugLog("MarianaTekServer purchaseChallenge error: $errorMessage")
                        completion.invoke(null, errorMessage)
                    }
                    success?.let {
                        motiFitLib.debugLog("MarianaTekServer purchaseChallenge success: $success")
                        completion.invoke(success, null)
                    }
                }
            } ?: run {
                completion.invoke(null, null)
            }
        }


        /**
         * Fetches only while the filtered gyms view is empty, so if the live-update filter hides
         * every cached gym, the next call fetches again. Fetched gyms are first stripped of
         * admin-filtered location ids and then of gyms without classes.
         */
        fun getLocations(context: Context, completion: (List<MarianaTekGym>) -> Unit) {
            if (gyms.isEmpty()) {
                MarianaTekAPIHelper.getLocations(context = context) { returnedGyms ->
                    val list = returnedGyms.filterNot { eachGym ->
                        firebaseServer.firebaseAdminOptions?.filteredLocationIds?.contains(eachGym.id)
                            ?: false
                    }.toMutableList()
                    // Writes the backing field. Reads still pass through the live-update filter in
                    // the getter below.
                    gyms = list.filterTo(mutableListOf()) { gym ->
                        gym.hasClasses
                    }
                    completion.invoke(gyms)
                }
            } else {
                completion.invoke(gyms)
            }
        }

        // Gyms listed in the live-update filter are hidden
        var gyms: MutableList<MarianaTekGym> = mutableListOf()
            get() = if (firestoreLiveUpdate.filteredGymIds.isEmpty()) {
                field
            } else {
                field.filter { classGym ->
                    !firestoreLiveUpdate.filteredGymIds.contains(classGym.id.toString())
                } as MutableList<MarianaTekGym>
            }


        /**
         * context is not used here. Completion runs once for each gym in the filtered list whose
         * id equals homeLocationId, and never when homeLocationId is null or no gym matches, so
         * callers cannot rely on a reply.
         */
        fun getHomeGym(context: Context, completion: (MarianaTekGym) -> Unit) {
            val homeId = homeLocationId
            gyms.forEach { gym ->
                val id = gym.id
                if (homeId != null && id == homeId) {
                    completion.invoke(gym)
                }
            }


        }

        /**
         * getCart starts its requests first, and reservations are fetched only when authorization
         * exists. Both are asynchronous, so they can finish in either order. The completion's
         * assignment repeats what setUpcomingReservations has already stored.
         */
        fun initialize(from: String) {
            motiFitLib.debugLog("MTDATALOAD MarianaTekServer initialize(from: $from)  ")
            getCart()
            appSettings.marianaTekAuthorization?.let {
                getReservations {
                    _marianaTekReservations = it
                }
            }


        }

        /**
         * Skips the cart and stored-card lookups entirely while the user has no service
         * authorization.
         */
        fun getCart() {
            appSettings.marianaTekAuthorization?.let {
                getCartInfo()
            }
        }

        /**
         * An error is only logged. Completion runs only when a list comes back, and the list is
         * diffed and stored before the caller sees it.
         */
        fun getReservations(completion: (List<MarianaTekReservation>) -> Unit) {
            motiFitLib.debugLog("getReservations MarianaTekServer")
            MarianaTekAPIHelper.getUpcomingReservations { reservations, errorMessage ->
                errorMessage?.let { errorMessage ->
                    motiFitLib.debugLog("MarianaTekServer getReservations error: $errorMessage")
                }
                reservations?.let {
                    motiFitLib.debugLog("getReservations from MT total UpcomingReservations [${reservations.size}]")
                    setUpcomingReservations(reservations)
                    completion.invoke(it)
                }
            }
        }

        /**
         * The order is required: the diff compares against the current marianaTekReservations, so
         * replacing the list first would make old and new the same and hide every change.
         */
        fun setUpcomingReservations(marianaTekReservations: List<MarianaTekReservation>) {
            updateViewsBasedOnNewReservations(marianaTekReservations)
            _marianaTekReservations = marianaTekReservations
        }

        fun setLocations(marianaTekLocations: List<MarianaTekGym>) {
            _marianaTekLocations = marianaTekLocations
        }

        /**
         * The list counts pick the branch. Fewer new items means a cancellation, more means a
         * creation, and equal counts skip both branches. A list where one reservation was dropped
         * and another added keeps the same count and is therefore not seen as either. Example: old
         * [A, B, C] and new [A, C]; B has no match, so its class loses its reservation and gains
         * one free spot.
         */
        fun updateViewsBasedOnNewReservations(newReservations: List<MarianaTekReservation>) {
            motiFitLib.debugLog("updateViewsBasedOnNewReservations() compare new: ${newReservations.size} to old: ${marianaTekReservations.size}")
            if (newReservations.size < marianaTekReservations.size) {  // reservation cancled
                marianaTekReservations.forEach { oldReservation ->
                    val found =
                        newReservations.find { newReservation -> newReservation.reservationId == oldReservation.reservationId }
                    if (found == null) {
                        motiFitLib.debugLog("reservationCanceled remove ${oldReservation.reservationId} from class ${oldReservation.classId}");
                        // Only classes in selectedGym's current class list are touched, and each
                        // cancelled reservation triggers its own broadcast.
                        selectedGym?.getClassFromClassList(oldReservation.classId)?.let { mtClass ->
                            mtClass.reservation = null
                            mtClass.spotsRemaining++
                            selectedGym?.updateClassFromClassList(mtClass)
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("CLASS_INFO_UPDATED")
                        }
                    }
                }
            } else if (newReservations.size > marianaTekReservations.size) {
                newReservations.forEach { newReservation ->

                    val foundReservation = marianaTekReservations.find { oldReservation ->
                        oldReservation.reservationId == newReservation.reservationId
                    }

                    if (foundReservation == null) {
                        val classId = newReservation.classId;
                        motiFitLib.debugLog("reservationCreated updateClass ${newReservation.classId})")
                        val mtClass = selectedGym?.getClassFromClassList(classId)
                        mtClass?.let {
                            // An existing reservation on the class is never overwritten, so a
                            // class already showing a booking keeps it.
                            if (mtClass.reservation == null) {
                                motiFitLib.debugLog("adding reservation ${newReservation.reservationId} to class ${mtClass.classId}")
                                mtClass.reservation = newReservation;
                                selectedGym?.updateClassFromClassList(mtClass)
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("CLASS_INFO_UPDATED")
                            }
                        }
                    }
                }
            }

            // Runs on every call, whatever the counts were, and only looks at reservations present
            // in both lists, matched by reservationId.
            newReservations.forEach { newReservation ->
                val foundReservation = marianaTekReservations.find { oldReservation ->
                    oldReservation.reservationId == newReservation.reservationId
                }
                if (foundReservation != null) {
                    val newReservationSpotName = newReservation.spotName
                    // Acts only when the new spot name is non-null and differs from the old one.
                    // It edits the reservation object held by the class, not the list entry, and
                    // clears the partner names on it.
                    if (newReservationSpotName != null && newReservation.spotName != foundReservation.spotName) {
                        val classId =
                            newReservation.classId;
                        val mtClass = selectedGym?.getClassFromClassList(classId)
                        mtClass?.let {
                            motiFitLib.debugLog("setClassInfo classId ${newReservation.classId})")
                            mtClass.reservation?.let { newUserReservation ->
                                newUserReservation.partnerFirstName = null
                                newUserReservation.partnerLastName = null
                                newUserReservation.spotName = newReservationSpotName
                                motiFitLib.debugLog("Checkin newReservationSpotName ${newUserReservation.spotName}")
                                selectedGym?.updateClassFromClassList(mtClass)
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("CLASS_INFO_UPDATED")
                            }
                        }
                    }

                    val currentReservation = foundReservation
                    val newReservationStatus = newReservation.reservationStatus
                    // Equal statuses skip all of this. Cancel statuses are only logged, since a
                    // cancelled reservation is expected to disappear from the list and be handled
                    // by the count branch above.
                    if (newReservationStatus != currentReservation.reservationStatus) {
                        when (newReservationStatus) {

                            ReservationStatus.standardCancel,
                            ReservationStatus.penaltyCancel,
                            ReservationStatus.gracedCancel,
                            -> {
                                val spotName = newReservation.spotName
                                motiFitLib.debugLog("This probably Wont Fire the reservation should habeen deleteted Checkin newReservationStatus $newReservationStatus  spot: $spotName");
                            }

                            // pending marks the class booked by setting status directly, while
                            // checkIn goes through updateClassStatus. Both copy the new status
                            // onto the class's reservation, and nothing happens if the class has
                            // no reservation.
                            ReservationStatus.pending,
                            ReservationStatus.checkIn,
                            -> {
                                motiFitLib.debugLog("setClassInfo classId ${newReservation.classId}")
                                val mtClass = selectedGym?.getClassFromClassList(newReservation.classId)
                                mtClass?.let {
                                    mtClass.reservation?.let { newUserReservation ->
                                        newUserReservation.partnerFirstName = null
                                        newUserReservation.partnerLastName = null
                                        newUserReservation.reservationStatus = newReservationStatus;
                                        if (newReservationStatus == ReservationStatus.checkIn) {
                                           mtClass.updateClassStatus(MarianaTekClassStatus.checkedIn)
                                        }
                                        if (newReservationStatus == ReservationStatus.pending) {
                                            mtClass.status = MarianaTekClassStatus.booked
                                        }
                                        motiFitLib.debugLog("Checkin newReservationStatus ${newUserReservation.reservationStatus}")
                                        selectedGym?.updateClassFromClassList(mtClass)
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("CLASS_INFO_UPDATED")
                                    }
                                }
                            }

                            // These statuses change no class state; they are only logged.
                            ReservationStatus.penaltyNoShow,
                            ReservationStatus.gracedNoShow,
                            ReservationStatus.classCancelled,
                            ReservationStatus.penaltyRemoved,
                            ReservationStatus.removed,
                            -> {
                                motiFitLib.debugLog("Checkin newReservationStatus $newReservationStatus")
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        /**
         * Returns at once; the work runs in a new coroutine on Dispatchers.Default. A child job is
         * launched for each active membership with an unsigned agreement, and all of them are
         * joined before the results are used.
         */
        fun getPendingSignatures(mtMembershipList: List<MarianaTekMembership>) {
            motiFitLib.debugLog("getPendingSignatures AgreementTest mtMembershipList.count() ${mtMembershipList.count()}")
                val membershipsWithAgreements = mutableListOf<MarianaTekMembership>()
                CoroutineScope(Dispatchers.Default).launch {
                    val jobs = mutableListOf<Job>()
                    mtMembershipList.forEach { membership ->
                        if (membership.isActive && membership.hasUnsignedAgreement) {
                            motiFitLib.debugLog("AgreementTest ${membership.membershipId} validMembership?.checkAgreementTest() hasUnsignedAgreement");
                            jobs.add(launch { // launch a new coroutine and keep a reference to its Job
                                membership.checkAgreementTask { membershipWithAgreement ->
                                    membershipWithAgreement?.let {
                                        membershipsWithAgreements.add(membershipWithAgreement)
                                    }
                                }
                            })
                        }
                    }
                    jobs.forEach { job ->
                        job.join() // wait until all test jobs are done
                    }

                    if (!membershipsWithAgreements.isEmpty()) {
                        val checkAgreementStart =
                            firebaseServer.firebaseAdminOptions?.checkAgreementStart
                        motiFitLib.debugLog("getPendingSignatures AgreementTest membershipsWithAgreements.count(): ${membershipsWithAgreements.count()} broadcastUpdate() lastAskedForSignature ${appSettings.lastAskedForSignature}")

                        // When checkAgreementStart is null, every found membership is kept;
                        // otherwise only memberships issued after it. Data-class copies are stored
                        // in appSettings.
                        appSettings.pendingMembershipWithAgreements =
                            membershipsWithAgreements.filter { membership ->
                                checkAgreementStart == null || membership.dateIssued > checkAgreementStart
                            }.map { membership -> membership.getDataClass() }.toMutableList()

                        // lastAskedForSignature holds the earliest time of the next prompt, not
                        // the time of the last one. Example: a prompt at 08:00 sets it to 00:00
                        // the next day, so a call at 20:00 only logs and shows nothing.
                        if (appSettings.lastAskedForSignature != null && DateTime.now() <= appSettings.lastAskedForSignature) {
                            motiFitLib.debugLog("AgreementTest To soon to prompt. It is ${DateTime.now()} again Ask after: ${appSettings.lastAskedForSignature}")
                        } else {
                            val dateForNextPrompts = DateTime.now().plusHours(16)
                            appSettings.lastAskedForSignature = dateForNextPrompts
                            motiFitLib.debugLog("AgreementTest Set date dateNow: [${DateTime.now()}] dateForNextPrompts: [$dateForNextPrompts] lastAskedForSignature: ${appSettings.lastAskedForSignature} Show agreement")
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("SHOW_PAYMENT_AGREEMENT_VIEW")
                        }
                    } else {
                        motiFitLib.debugLog("AgreementTest no memberships need signatures")
                    }

                }
        }

        /**
         * Does nothing without a home location id. The stored-card and cart requests run
         * independently. CREDIT_CARD_INFO_UPDATED is broadcast after every stored-card reply, even
         * on error, and an earlier paymentOption is kept when no card is returned.
         */
        private fun getCartInfo() {
            appSettings.basecampHomeLocationId?.let { locationId ->
                homeLocationId = locationId;
                MarianaTekAPIHelper.getStoredCreditCard(locationId.toString()) { paymentOption, errorMessage ->
                    errorMessage?.let { errorMessage ->
                        motiFitLib.debugLog("MarianaTekServer getStoredCreditCard error: $errorMessage")
                    }
                    paymentOption?.let { paymentOption ->
                        motiFitLib.debugLog("MarianaTekServer getStoredCreditCard found paymentOption")
                        this.paymentOption = paymentOption;

                    }
                    paymentOptionSet = true
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("CREDIT_CARD_INFO_UPDATED")
                }
                MarianaTekAPIHelper.getCartForLocation(locationId.toString()) { cartId, errorMessage ->
                    errorMessage?.let { errorMessage ->
                        motiFitLib.debugLog("MarianaTekServer getCartForLocation error: $errorMessage")
                    }
                    cartId?.let {
                        motiFitLib.debugLog("MarianaTekServer getCartForLocation found cart id: $cartId")
                        this.cartId = cartId
                    }
                }
            }
        }

        /**
         * The text must match the pattern, including an ISO 8601 zone offset at the end; otherwise
         * parse throws ParseException. A new formatter is built on each call, using the app
         * locale.
         */
        fun getDateTime(dateString: String, timezoneString: String): DateTime {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", IXTEDORPulse.mLocale)
            sdf.timeZone = java.util.TimeZone.getTimeZone(timezoneString)
            return DateTime(sdf.parse(dateString))
        }
    }

    /**
     * Only logs the current selectedGym; creating an instance changes no shared state.
     */
    init {

        motiFitLib.debugLog("ClassBooking MarianaTekServer init() reset selectedGym $selectedGym")
    }

}
