/*
 * Models one class reservation, built either from a server reservation map in the constructor or
 * from a Firestore document in fromSnapshot, and written back as a Firestore map by toDict. Both
 * Firestore paths walk DictKey in declaration order, so they use the same key strings. Assigning
 * classId or spotName calls getPartnerName, which may ask firebaseServer for the name of whoever
 * holds the paired spot and then broadcasts an update. The spot helpers read a four-character spot
 * name: a group character, a two-digit number, then a bike/floor letter.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.firestore.DocumentSnapshot
import org.joda.time.DateTime

/**
 * The init block reads the keys id, status, is_upcoming, class_session, reservation_type,
 * is_booked_for_me, guest_email and spot from data. An absent or differently typed entry leaves
 * the field default, and a nested spot.spot id or name overrides the outer spot values.
 */
class MarianaTekReservation (data: Map<*, *>, from: String) {

    enum class SpotType(value: String) {
        bike("bike"),
        floor("floor");
        /**
         * Yields the uppercase text "BIKE" or "FLOOR", not the lowercase string passed to each
         * constant.
         */
        fun value(): String {
            return when (this) {
                bike -> "BIKE"
                floor -> "FLOOR"
            }
        }
    }


    /**
     * Each value() equals its constant's name. fromSnapshot and toDict iterate these in
     * declaration order, and spotName stays last so its setter's partner lookup sees classId,
     * reservationStatus and reservationEpochTime already read from the snapshot.
     */
    enum class DictKey(value: String) {
        classId("classId"),
        customerFirstName("customerFirstName"),
        customerLastName("customerLastName"),
        reservationType("reservationType"),
        firebaseUserId("firebaseUserId"),
        reservationId("reservationId"),
        marianatekUserId("marianatekUserId"),
        reservationStatus("reservationStatus"),
        locationTimeZone("locationTimeZone"),
        reservationEpochTime("reservationEpochTime"),
        spotId("spotId"),
        spotName("spotName");
        fun value(): String {
            return when (this) {
                classId -> "classId"
                customerFirstName -> "customerFirstName"
                customerLastName -> "customerLastName"
                reservationType -> "reservationType"
                firebaseUserId -> "firebaseUserId"
                reservationId -> "reservationId"
                marianatekUserId -> "marianatekUserId"
                reservationStatus -> "reservationStatus"
                locationTimeZone -> "locationTimeZone"
                reservationEpochTime -> "reservationEpochTime"
                spotId -> "spotId"
                spotName -> "spotName"
            }
        }
    }

    var spotId: String? = null

    /**
     * Every assignment, even of the same value, calls getPartnerName, which returns early unless
     * classId, a check-in status and a future start time are already set.
     */
    var spotName: String? = null
        set(value) {
            field = value
            getPartnerName()
        }

    companion object {
        fun fromSnapshot(snapshot: DocumentSnapshot): MarianaTekReservation {
            // The empty map still runs init, which fills marianatekUserId and the customer names
            // from appSettings; snapshot values present below overwrite them, and missing keys
            // keep those defaults.
            var reservation = MarianaTekReservation(mutableMapOf<String, Any?>(), "fromSnapshot")
            // A document with null data yields a reservation holding only the defaults.
            snapshot.data?.also { dict ->
                for (key in MarianaTekReservation.DictKey.values()) {
                    // firebaseUserId falls to the empty else branch, so toDict writes it but it is
                    // never read back.
                    when (key) {
                        // The ids are stored as strings; a non-numeric string makes toInt throw
                        // NumberFormatException, which is not caught here.
                        DictKey.reservationId -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.reservationId = str.toInt()
                            }
                        }
                        DictKey.classId -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.classId = str.toInt()
                            }
                        }
                        DictKey.customerFirstName -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.customerFirstName = str
                            }
                        }
                        DictKey.customerLastName -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.customerLastName = str
                            }
                        }
                        DictKey.reservationType -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.reservationType = ReservationType.getReservationType(str)
                            }
                        }
                        DictKey.marianatekUserId -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.marianatekUserId = str.toInt()
                            }
                        }
                        DictKey.reservationStatus -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.reservationStatus = ReservationStatus.getStatus(str)
                            }
                        }
                        DictKey.locationTimeZone -> {

                            (dict[key.value()] as? String)?.also { str ->
                                reservation.locationTimeZone = str
                            }
                        }
                        DictKey.reservationEpochTime -> {
                            (dict[key.value()] as? Number)?.also { epoch ->
                                var epochms = epoch.toLong() * 1000
                                reservation.reservationEpochTime = DateTime(epochms)
                                // isUpcoming is only ever raised here; a past or equal time leaves
                                // it false, since the empty map gave init no is_upcoming.
                                if (reservation.reservationEpochTime > DateTime())
                                    reservation.isUpcoming = true
                            }
                        }
                        DictKey.spotId -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.spotId = str
                            }
                        }
                        DictKey.spotName -> {
                            (dict[key.value()] as? String)?.also { str ->
                                reservation.spotName = str
                            }
                        }
                        else -> {}
                    }
                }
            }

            return reservation
        }

    }

    var partnerFirstName: String? = null
    var partnerLastName: String? = null
    /**
     * -1 marks an unset id: id returns null for it, toDict writes "-1", and getPartnerName skips a
     * classId of -1.
     */
    var reservationId: Int = -1
    var marianatekUserId: Int = -1
    /**
     * Like spotName, each assignment triggers getPartnerName, so the constructor and fromSnapshot
     * both fire it at least once.
     */
    var classId: Int = -1
        set(value) {
            field = value
            getPartnerName()
        }
    var reservationType: ReservationType = ReservationType.standard
    var reservationStatus: ReservationStatus = ReservationStatus.pending
    var isBookedForMe: Boolean = true
    /**
     * Defaults to the construction moment, so an unset time is never later than a DateTime() taken
     * afterwards and does not count as upcoming.
     */
    var reservationEpochTime: DateTime = DateTime()
    var isCancelledOrNoShowed: Boolean = false
    var isUpcoming: Boolean = false
    var marianaTekClass: MarianaTekClass? = null
    var guestEmail: String? = null
    var locationTimeZone: String? = null
    var customerFirstName: String? = null
    var customerLastName: String? = null

    /**
     * The reservation id in the text form the server's JSON uses, or null while it is unset (-1).
     */
    val id: String?
        get() = if (reservationId != -1) "$reservationId" else null

    /**
     * When the class starts, and the day/time of the class end (the start when no class session
     * was parsed); getUpcomingReservationsRecursive compares both with now.
     */
    val start_time: java.util.Date?
        get() = reservationEpochTime.toDate()
    val date: java.util.Date?
        get() = (marianaTekClass?.endTime ?: reservationEpochTime).toDate()

    init {
        (data["id"] as? String)?.also { reservation_id ->
            reservationId = reservation_id.toInt()
        }
        (data["status"] as? String)?.also { str ->
            if ((str.contains("cancel")) || (str.contains("no show")) ||  (str.contains("removed"))) {
                isCancelledOrNoShowed = true
            }
            // Only checkIn lets getPartnerName contact the server.
            reservationStatus = when(str) {
                "graced cancel" -> ReservationStatus.gracedCancel
                "penalty removed" -> ReservationStatus.penaltyRemoved
                "pending" -> ReservationStatus.pending
                "penalty no show" -> ReservationStatus.penaltyNoShow
                "standard cancel" -> ReservationStatus.standardCancel
                "removed" -> ReservationStatus.removed
                "penalty cancel" -> ReservationStatus.penaltyCancel
                "graced no show" -> ReservationStatus.gracedNoShow
                "check in" -> ReservationStatus.checkIn
                "class cancelled" -> ReservationStatus.classCancelled
                else -> ReservationStatus.pending
            }
        }
        (data["is_upcoming"] as? Boolean)?.also { upcoming ->
            isUpcoming = upcoming

        }
        (data["class_session"] as? MutableMap<String, Any?>)?.also { aClassSession ->
            marianaTekClass =
                MarianaTekClass(aClassSession)
            // The classId setter fires here, but spotName is still null at this point, so
            // getPartnerName returns without a request; the spot assignments below trigger it.
            marianaTekClass?.also { aClass ->
                classId = aClass.classId
                reservationEpochTime = aClass.startTime
                locationTimeZone = aClass.timeZoneName
            }
        }
        (data["reservation_type"] as? String)?.also { reservationTypeStr ->
            reservationType = when (reservationTypeStr) {
                "standby" -> ReservationType.standby
                "waitlist" -> ReservationType.waitlist
                else -> ReservationType.standard
            }
        }
        (data["is_booked_for_me"] as? Boolean)?.also { booked_for_me ->
            isBookedForMe = booked_for_me
        }
        (data["guest_email"] as? String)?.also { guest_email ->
            guestEmail = guest_email
        }
        // debugging
        if (classId == 211905) {
            motiFitLib.debugLog("Stop")
        }
        (data["spot"] as? MutableMap<String, Any?>)?.also { spot_map ->
            (spot_map["id"] as? String)?.also { spotId = it }
            (spot_map["name"] as? String)?.also { spotName = it }
            (spot_map["spot"] as? MutableMap<String, Any?>)?.also { another_spot_map ->
                (another_spot_map["id"] as? String)?.also { spotId = it }
                (another_spot_map["name"] as? String)?.also { spotName = it }
            }
        }
        // Runs last, so the stored app settings always supply the user id and names; a null user
        // id gives -1.
        marianatekUserId = appSettings.marianaTekUserId?.toInt() ?: -1
        customerFirstName = appSettings.firstName
        customerLastName = appSettings.lastName
    }

    /**
     * Returns "first last" only when both parts are non-null; either missing gives null.
     */
    fun getCustomerName(): String? {
        customerFirstName?.also { first ->
            customerLastName?.also { last ->
                return "$first $last"
            }
        }
        return null
    }

    // The partner's spot keeps the first three characters and swaps the bike/floor letter
    fun getMyPartnersSpotName(): String? {
        spotName?.also { name ->
            if (name.length < 4)
                return null
            // Example: "A12B" keeps "A12" and its fourth letter b gives "A12F"; "A12F" gives
            // "A12B". Any fourth character other than b or B yields a B, and characters after the
            // fourth are dropped.
            var letterIndex = 3
            var letterStartIndex = 0
            var letterLength = 1
            var myLetter: String = name.substring(letterIndex, letterIndex + letterLength)


            var partnerSpotName = name.substring(letterStartIndex, letterStartIndex + letterIndex)

            if (myLetter.lowercase() == "b")
                partnerSpotName += "F"
            else
                partnerSpotName += "B"
            return partnerSpotName
        }
        return null
    }

    fun getSpotType(): SpotType? {
        spotName?.also { name ->
            if (name.length == 4) {
                val letter = name.substring(3, 4)

                return if (letter.lowercase() == "b")
                    SpotType.bike
                else
                    SpotType.floor
            }
        }
        return null
    }

    fun getSpotGroup(): String? {
        spotName?.also { name ->
            if (name.length == 4) {
                // For "C07F" this returns "C".
                return name.substring(0, 1)
            }
        }
        return null
    }

    fun getSpotNumber(): Int? {
        spotName?.also { name ->
            if (name.length == 4) {
                // For "C07F" the characters "07" give 7; non-digit characters make toInt throw
                // NumberFormatException.
                val digits = name.substring(1, 3)
                return digits.toInt()
            }
        }
        return null
    }

    fun toDict(): Map<String, Any?> {
        var dict: MutableMap<String, Any?> = mutableMapOf()
        // The when below covers every DictKey with no else branch, so adding a key does not
        // compile until a case for it is written.
        for (key in DictKey.values()) {
            when (key) {
                DictKey.reservationId -> {
                    dict[key.value()] = "$reservationId"
                }
                DictKey.classId -> {
                    dict[key.value()] = "$classId"
                }
                DictKey.customerFirstName -> {
                    // A null name or time zone is written as null, and an unset id as
                    // "-1".
                    dict[key.value()] = customerFirstName
                }
                DictKey.customerLastName -> {
                    dict[key.value()] = customerLastName
                }
                DictKey.reservationType -> {
                    dict[key.value()] = reservationType.value()
                }
                DictKey.firebaseUserId -> {
                    // The uid is written only while a user is signed in; otherwise the key is
                    // absent from the map.
                    IXTEDORPulse.mAuth.currentUser?.also { user ->
                        user.uid?.also { uid ->
                            dict[key.value()] = uid
                        }
                    }
                }
                DictKey.marianatekUserId -> {
                    dict[key.value()] = "$marianatekUserId"
                }
                DictKey.reservationStatus -> {
                    dict[key.value()] = reservationStatus.value()
                }
                DictKey.locationTimeZone -> {
                    dict[key.value()] = locationTimeZone
                }
                DictKey.reservationEpochTime -> {
                    // Converts milliseconds to whole seconds, truncating: 90500 ms gives 90, the
                    // unit fromSnapshot multiplies back by 1000.
                    dict[key.value()] = reservationEpochTime.millis / 1000
                }
                DictKey.spotId -> {
                    // A null spot id or name leaves its key out of the map rather than storing
                    // null.
                    spotId?.also {
                        dict[key.value()] = it
                    }
                }
                DictKey.spotName -> {
                    spotName?.also {
                        dict[key.value()] = it
                    }
                }
            }
        }
        motiFitLib.debugLog("toDict() ID: $reservationId")
        return dict
    }

    /**
     * Returns with no request unless a partner spot name can be derived, classId is set, the
     * status is checkIn and the start time is still in the future.
     */
    fun getPartnerName() {
        getMyPartnersSpotName()?.also { spot_name ->
            if (classId == -1)
                return
            if ((reservationStatus == ReservationStatus.checkIn) && (reservationEpochTime > DateTime())) {
                motiFitLib.debugLog("getPartnerName()")
                // On error the callback only logs and keeps any earlier partner names. On success
                // it stores both names and broadcasts CLASS_INFO_UPDATED so listeners can refresh.
                firebaseServer.getPartnerName(
                    partnerSpotName = spot_name,
                    classId = classId.toString()
                ) { first, last, error ->
                    error?.also { errorMessage ->
                        motiFitLib.debugLog("getPartnerName error: $errorMessage")
                    } ?: run {
                        partnerFirstName = first
                        partnerLastName = last
                        motiFitLib.debugLog("getPartnerName() set $partnerFirstName partnerLastName $partnerLastName")
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate(action = "CLASS_INFO_UPDATED")
                    }
                }
            }
        }
    }
}
