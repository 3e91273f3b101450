/*
 * Turns a loosely typed key-value map into a membership with typed fields, using a default for
 * each key that is missing or has the wrong type, and deriving the employee, guest and
 * unsigned-agreement flags. checkAgreementTest asks MarianaTekAPIHelper for pending agreements,
 * stores them on the instance and records the check in appSettings. checkAgreementTask wraps that
 * callback in a suspending call. objectFactory and getDataClass copy the fields to and from
 * MarianaTekMembershipData one by one. checkInProgress is the only state kept between calls, so a
 * second check on the same instance reports null at once.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Each key is read separately, so a map with only some keys still yields a usable object with the
 * rest at their defaults.
 */
class MarianaTekMembership(data: Map<*, *>) {
    /**
     * Parsed from the "id" string, so a value that is not a decimal number cannot be stored here.
     */
    var membershipId: ULong
    /**
     * Derived from membershipId, for example id "42" gives "membership-42". It is left as the
     * initial default when "id" is absent.
     */
    var paymentOptionId: String
    var name: String
    var productId: String
    /**
     * Starts as 0 but is set again from "commitment_length" later in init, so after construction
     * it is the number or null.
     */
    var commitmentLength: Int?
    var customerUsageLimit: Int?
    var remainingUsageCount: Int
    var isActive: Boolean
    var isEmployee: Boolean
    var isAllowedGuest: Boolean
    /**
     * Defaults to the moment of construction when "start_date" is missing.
     */
    var startDate: Date
    var endDate: Date?
    var status: String
    /**
     * Kept as the raw "renewal_rate_incl_tax" string, with no number parsing.
     */
    var nextPaymentAmount: String
    /**
     * Set only when the map has both a "next_charge_date" string and a numeric
     * "commitment_length".
     */
    var nextChargeDate: Date?
    var dateIssued: Date
    var hasUnsignedAgreement: Boolean
    var signatureId: ULong
    /**
     * Filled by checkAgreementTest from the API. The constructor never reads agreements from the
     * map.
     */
    var marianaTekPurchaseAgreements: MutableList<MarianaTekPurchaseAgreement>
    /**
     * Guards checkAgreementTest against re-entry.
     */
    var checkInProgress = false

    /**
     * Every field gets a default first so that each of the key reads below can be skipped without
     * leaving a property unset.
     */
    init {
        this.membershipId = 0u
        this.paymentOptionId = ""
        this.name = ""
        this.productId = ""
        this.commitmentLength = 0
        this.startDate = Date()
        this.dateIssued = Date()
        this.status = ""
        this.nextPaymentAmount = ""
        this.marianaTekPurchaseAgreements = mutableListOf<MarianaTekPurchaseAgreement>()
        this.hasUnsignedAgreement = false
        this.signatureId = 0u
        this.customerUsageLimit = null
        this.remainingUsageCount = 0
        this.isActive = false
        this.isEmployee = false
        this.isAllowedGuest = false
        this.endDate = null
        this.nextChargeDate = null

        data["id"].let {
            if (it is String) {
                this.membershipId = it.toULong()
                this.paymentOptionId = "membership-$membershipId"
            }
        }
        data["name"].let {
            if (it is String) {
                this.name = it
            }
        }
        data["product_id"].let {
            if (it is String) {
                this.productId = it
            }
        }
        // Each map in the list can set the unsigned flag and the signature id. For example,
        // [{is_signed true, id 5.0}, {is_signed false, id 7.0}] gives hasUnsignedAgreement true
        // and signatureId 7.
        data["purchase_signatures"].let {
            if (it != null) {
                (it as? MutableList<*>)?.apply{
                    forEach loop@{ item ->
                        ( item as? MutableMap<*, *>)?.let {
                            it["is_signed"].let { isSigned ->
                                if (isSigned is Boolean) {
                                    // Any entry with "is_signed" false sets this flag, and later
                                    // signed entries do not clear it.
                                    if (!isSigned) hasUnsignedAgreement = true

                                }
                            }
                            // Only a Double is accepted. Each Double overwrites signatureId, so
                            // the last such entry in the list wins.
                            it["purchase_agreement_signature_id"].let { sigId ->
                                if (sigId is Double) {
                                    signatureId = sigId.toULong()
                                }
                            }
                        }
                    }
                }
            }
        }
        data["commitment_length"].let {
            // This always runs. An absent key or a value that is not a Number leaves null, replacing
            // the default 0.
            commitmentLength = (it as? Number)?.toInt()
        }
        data["customer_usage_limit"].let {

            if (it != null && it is Number) {
                customerUsageLimit = it.toInt()
            }
        }
        data["remaining_usage_count"].let {
            if (it != null && it is Number) {
                remainingUsageCount = it.toInt()
            }
        }
        data["is_active"].let {
            if (it is Boolean) {
                isActive = it
            }
        }
        // Decided from the parsed name rather than a map key, for example "Staff Employee Pass"
        // gives true. It must run after "name" is read.
        isEmployee = name.lowercase().contains("employee")

        // Any guest usage limit present means guests are not allowed
        data["guest_usage_limit"].let {
            // Any Number counts as a limit. Null, a missing key or a non-numeric value all allow
            // guests.
            if (it != null && it is Number) {
                isAllowedGuest = false
            } else {
                isAllowedGuest = true
            }
        }
        // Shared by the start, end and next-charge dates, all in year-month-day form.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", IXTEDORPulse.mLocale)
        data["start_date"].let {
            if (it is String) {
                // parse either returns a Date or throws, so a string that parses always replaces
                // the construction-time default.
                dateFormat.parse(it)?.let {date ->
                    startDate = date
                }
            }
        }
        data["end_date"].let {
            if (it is String) {
               // When "end_date" is missing or not a String, the value stays null.
               endDate = dateFormat.parse(it)
            }
        }
        data["status"].let {
            if (it is String) {
                status = it
            }
        }
        data["renewal_rate_incl_tax"].let {
            if (it is String) {
                nextPaymentAmount = it
            }
        }
        data["purchase_date"].let {
            if (it is String) {
                try {
                    // This format uses the device default locale, not IXTEDORPulse.mLocale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    // On a parse failure the catch logs the string, and dateIssued keeps the
                    // construction time.
                    val date = sdf.parse(it)
                    this.dateIssued = date
                } catch (e: java.lang.Exception) {
                    motiFitLib.debugLog("Error trying to format purchase date purchaseDate: $it")

                }

            }
        }
        data["next_charge_date"].let {
            if (it is String) {
                // This reads the raw map value, not the commitmentLength field, so the rule is the
                // same whether or not the field was parsed.
                data["commitment_length"].let { commitmentlength ->
                    if (commitmentlength is Number) {
                        // A missing admin options object counts as 0, which takes the unshifted
                        // branch.
                        val endDateModifier = firebaseServer.firebaseAdminOptions?.endDateModifier ?: 0
                        when {
                            endDateModifier > 0 -> {
                                // Parse the date string into a Date object
                                val calendar = Calendar.getInstance()
                                // Calendar rolls over month ends, so the last day of a month
                                // becomes the first of the next month.
                                calendar.time = dateFormat.parse(it)  // Parse using the same dateFormat

                                // Add one day
                                calendar.add(Calendar.DAY_OF_MONTH, 1)

                                // Set the new date to nextChargeDate
                                nextChargeDate = calendar.time
                            }
                            else -> {
                                nextChargeDate = dateFormat.parse(it)
                            }
                        }
                    } else {
                        nextChargeDate = null
                    }
                }
            } else {
                nextChargeDate = null
            }
        }
    }

    /**
     * Runs checkAgreementTest on Dispatchers.Default and suspends the caller until its callback
     * fires. The completion receives the same membership or null before the coroutine resumes.
     */
    suspend fun checkAgreementTask(completion: (MarianaTekMembership?) -> Unit) {
        // Resumes only after checkAgreementTest calls its completion.
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.Default).launch {
                checkAgreementTest { membership ->
                    when {
                        membership != null -> {
                            completion(membership)
                            continuation.resume(Unit)
                        }
                        else -> {
                            completion(null)
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }
    }
    /**
     * Reports this instance only when the API returns a non-empty list without error. An error, a
     * null list or an empty list all report null.
     */
    fun checkAgreementTest( completion: (MarianaTekMembership?) -> Unit ) {

        // Once set, this flag is never cleared here, so any later call on the same instance
        // reports null at once without a new check.
        if (checkInProgress) {completion(null); return}
        checkInProgress = true
        // Read before the request, so the log shows the previous check time for this product.
        var datelastChecked: LocalDateTime? = appSettings.hasCheckedAgreement(productId)


        motiFitLib.debugLog("getPendingAgreements for Membership: ${productId} name: ${name} datelastChecked: ${datelastChecked}")

        MarianaTekAPIHelper.getPendingAgreements(this) {
            purchaseAgreements, error ->

            motiFitLib.debugLog("MarianaTekMembership purchaseAgreements: ${purchaseAgreements?.count()} error: ${error}")

            // The check time is stored before the error is inspected, so failed requests are
            // recorded as checked too.
            appSettings.setCheckedAgreement(productId)

            when {
                (error != null) -> {
                    motiFitLib.debugLog("MarianaTekMembership ERROR: ${error}")
                    completion(null)
                }
                else -> {
                    purchaseAgreements?.let {
                        // The stored agreements are replaced even when the new list is empty. On
                        // an error or a null list, the earlier list is kept.
                        marianaTekPurchaseAgreements = it.toMutableList()
                        when {
                            it.isNotEmpty() -> {
                                completion(this)
                            }
                            else -> {
                                completion(null)
                            }
                        }
                    } ?: kotlin.run {
                        completion(null)
                    }
                }
            }
        }
    }
    /**
     * Only the calendar day is compared, so times on the same date match regardless of hour. The
     * month is compared as an enum.
     */
    fun isSameDay(dateTime1: LocalDateTime, dateTime2: LocalDateTime): Boolean {
        return dateTime1.year == dateTime2.year &&
                dateTime1.month == dateTime2.month &&
                dateTime1.dayOfMonth == dateTime2.dayOfMonth
    }

    companion object {
        /**
         * Builds an instance from the data class by overwriting every field after a constructor
         * run that applied only defaults. checkInProgress is not copied and starts false.
         */
        public fun objectFactory(marianaTekMembershipData: MarianaTekMembershipData) : MarianaTekMembership {
            // The map has none of the keys the constructor reads, so every field starts at its
            // default before it is overwritten below.
            val newPuchaseAgreement = mutableMapOf<Any, Any>("" to "")
            val newAgreement = MarianaTekMembership(newPuchaseAgreement)
            marianaTekMembershipData.apply {
                newAgreement.membershipId = this.membershipId
                newAgreement.paymentOptionId = this.paymentOptionId
                newAgreement.name = this.name
                newAgreement.productId = this.productId
                newAgreement.commitmentLength = this.commitmentLength
                newAgreement.customerUsageLimit = this.customerUsageLimit
                newAgreement.remainingUsageCount = this.remainingUsageCount
                newAgreement.startDate = this.startDate
                newAgreement.endDate = this.endDate
                newAgreement.isActive = this.isActive
                newAgreement.status = this.status
                newAgreement.nextPaymentAmount = this.nextPaymentAmount
                newAgreement.nextChargeDate = this.nextChargeDate
                newAgreement.dateIssued = this.dateIssued
                newAgreement.isEmployee = this.isEmployee
                newAgreement.isAllowedGuest = this.isAllowedGuest
                newAgreement.hasUnsignedAgreement = this.hasUnsignedAgreement
                newAgreement.signatureId = this.signatureId
                // The cast does not copy, so the new instance holds the data object's own list.
                newAgreement.marianaTekPurchaseAgreements = this.marianaTekPurchaseAgreements as MutableList<MarianaTekPurchaseAgreement>
            }
            return newAgreement
        }
    }

    /**
     * Inverse of objectFactory. The agreement list is copied into a new list, so adding or
     * removing entries later on either side does not affect the other, although the agreement
     * objects themselves are shared.
     */
    fun getDataClass() : MarianaTekMembershipData {
        val agreementlist = mutableListOf<MarianaTekPurchaseAgreement>()
        marianaTekPurchaseAgreements.forEach { agreement ->
            agreementlist.add(agreement)
        }
        return MarianaTekMembershipData(
            membershipId = membershipId,
            paymentOptionId = paymentOptionId,
            name = name,
            productId = productId,
            commitmentLength = commitmentLength,
            customerUsageLimit = customerUsageLimit,
            remainingUsageCount = remainingUsageCount,
            startDate = startDate,
            endDate = endDate,
            isActive = isActive,
            status = status,
            nextPaymentAmount = nextPaymentAmount,
            nextChargeDate = nextChargeDate,
            dateIssued = dateIssued,
            isEmployee = isEmployee,
            isAllowedGuest = isAllowedGuest,
            hasUnsignedAgreement = hasUnsignedAgreement,
            signatureId = signatureId,
            marianaTekPurchaseAgreements = agreementlist
        )
    }
}
