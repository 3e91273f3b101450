/*
 * Holds one payment option for a class, either a credit pack or a membership. It is built from a
 * raw key-value map or copied from a data snapshot, a membership or a credit. The map constructor
 * sets the active flag in a fixed order, so the last rule that applies wins. getDataClass and the
 * first factory move the same fields to and from MarianaTekClassPaymentOptionData, so a new field
 * must be added on both sides.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.motiFitLib
import java.text.SimpleDateFormat
import java.util.Date

class MarianaTekClassPaymentOption() {
    var paymentOptionId: String = ""
    var productId: String = ""
    var membershipId: String = ""
    var name: String = ""
    /**
     * Only the factories set this; for a credit it holds the credits left.
     */
    var remainingUsageCount: Int = 0
    var isActive: Boolean = false
    var creditsRemaining: Int = 0
    /**
     * The map constructor never sets this, so it stays null unless a factory copies in a limit.
     */
    var customerUsageLimit: Int? = null
    var isAllowedGuest: Boolean = false
    var hasUnsignedAgreement: Boolean = false
    /**
     * Defaults to the moment of construction and keeps that value when no purchase date is given
     * or the date fails to parse.
     */
    var dateIssued: Date = Date()
    var signatureId: ULong = 0u
    var dateFirstPrompted: Date? = null
    var marianaTekPurchaseAgreements: MutableList<MarianaTekPurchaseAgreement> = ArrayList()

    /**
     * Each key is read with a safe cast, so a missing key or a value of the wrong type is skipped
     * and the field keeps its default instead of throwing.
     */
    constructor(data: Map<String, Any>) : this() {
        // The membership id is cut at the first dash only, so "a-b-c" gives "b-c", and an id with
        // no dash is used whole.
        val paymentOption = data

        (paymentOption["id"] as? String)?.also { id ->
            paymentOptionId = id
            // The membership id is the part of the payment option id after the first dash
            membershipId = id.substringAfter("-")
        }

        (paymentOption["name"] as? String)?.also { name = it }

        (paymentOption["credit_payment"] as? MutableMap<String, Any>)?.also { creditPayment ->
            (creditPayment["credits_remaining"] as? Number)?.also { creditsRemainingNumber ->
                (creditPayment["is_expired"] as? Boolean)?.also { isCreditPaymentExpired ->
                    creditsRemaining = creditsRemainingNumber.toInt()
                    // Credits count only when both credits_remaining and is_expired are present;
                    // for example, 3 credits with is_expired false makes the option active, and 3
                    // with true makes it inactive.
                    if (creditsRemaining > 0) {
                        isActive = !isCreditPaymentExpired
                    } else {
                        // Zero or negative credits make the option inactive even if it has not
                        // expired, though a later is_active from membership_payment still
                        // overrides this.
                        isActive = false
                    }
                }
            }
        }

        (paymentOption["membership_payment"] as? MutableMap<String, Any>)?.also { membershipPayment ->
            (membershipPayment["is_active"] as? Boolean)?.also { isActive = it }

            (membershipPayment["purchase_date"] as? String)?.also { purchaseDate ->
                try {
                    // Parses in the default time zone, so "2020-05-01" becomes local midnight of
                    // that day.
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    dateIssued = formatter.parse(purchaseDate)
                } catch (ex: Exception) {
                    motiFitLib.debugLog("Error trying to format purchase date purchaseDate: $purchaseDate")
                }
            }
        }

        // This runs last, so any error message turns the option off whatever the credit or
        // membership data said.
        if ((paymentOption["error_message"] as? String) != null) {
            isActive = false
        }
    }

    /**
     * The arguments are positional: creditsRemaining fills creditsReamining, and the agreements
     * list is passed by reference, so both objects share it.
     */
    fun getDataClass(): MarianaTekClassPaymentOptionData {
        return MarianaTekClassPaymentOptionData(paymentOptionId, productId, membershipId, name, creditsRemaining, remainingUsageCount, customerUsageLimit, isActive, isAllowedGuest, dateIssued, hasUnsignedAgreement, signatureId, marianaTekPurchaseAgreements)
    }

    companion object {
        fun objectFactory(marianaTekClassPaymentOptionData: MarianaTekClassPaymentOptionData): MarianaTekClassPaymentOption {
            // The map has none of the keys the constructor reads, so parsing changes nothing and
            // the defaults stay until they are overwritten below.
            val marianaTekClassPaymentOption = MarianaTekClassPaymentOption(mutableMapOf("" to ""))
            marianaTekClassPaymentOption.paymentOptionId = marianaTekClassPaymentOptionData.paymentOptionId
            marianaTekClassPaymentOption.membershipId = marianaTekClassPaymentOptionData.membershipId
            marianaTekClassPaymentOption.productId = marianaTekClassPaymentOptionData.productId
            marianaTekClassPaymentOption.name = marianaTekClassPaymentOptionData.name
            marianaTekClassPaymentOption.remainingUsageCount = marianaTekClassPaymentOptionData.remainingUsageCount
            marianaTekClassPaymentOption.customerUsageLimit = marianaTekClassPaymentOptionData.customerUsageLimit
            marianaTekClassPaymentOption.isActive = marianaTekClassPaymentOptionData.isActive
            marianaTekClassPaymentOption.isAllowedGuest = marianaTekClassPaymentOptionData.isAllowedGuest
            marianaTekClassPaymentOption.dateIssued = marianaTekClassPaymentOptionData.dateIssued
            marianaTekClassPaymentOption.hasUnsignedAgreement = marianaTekClassPaymentOptionData.hasUnsignedAgreement
            marianaTekClassPaymentOption.signatureId = marianaTekClassPaymentOptionData.signatureId
            marianaTekClassPaymentOption.marianaTekPurchaseAgreements = marianaTekClassPaymentOptionData.marianaTekPurchaseAgreements
            return marianaTekClassPaymentOption
        }

        /**
         * membershipId is converted with toString, and the agreements list is shared rather than
         * copied.
         */
        fun objectFactory(marianaTekMembership: MarianaTekMembership): MarianaTekClassPaymentOption {
            val marianaTekClassPaymentOption = MarianaTekClassPaymentOption(mutableMapOf("" to ""))
            marianaTekClassPaymentOption.paymentOptionId = marianaTekMembership.paymentOptionId
            marianaTekClassPaymentOption.membershipId = marianaTekMembership.membershipId.toString()
            marianaTekClassPaymentOption.productId = marianaTekMembership.productId
            marianaTekClassPaymentOption.name = marianaTekMembership.name
            marianaTekClassPaymentOption.remainingUsageCount = marianaTekMembership.remainingUsageCount
            marianaTekClassPaymentOption.customerUsageLimit = marianaTekMembership.customerUsageLimit
            marianaTekClassPaymentOption.isActive = marianaTekMembership.isActive
            marianaTekClassPaymentOption.isAllowedGuest = marianaTekMembership.isAllowedGuest
            marianaTekClassPaymentOption.dateIssued = marianaTekMembership.dateIssued
            marianaTekClassPaymentOption.hasUnsignedAgreement = marianaTekMembership.hasUnsignedAgreement
            marianaTekClassPaymentOption.signatureId = marianaTekMembership.signatureId
            marianaTekClassPaymentOption.marianaTekPurchaseAgreements = marianaTekMembership.marianaTekPurchaseAgreements
            return marianaTekClassPaymentOption
        }

        /**
         * Maps credit fields onto the general shape: creditId becomes membershipId,
         * creditsRemaining fills remainingUsageCount, and creditsTotal fills customerUsageLimit.
         * dateIssued, the agreements and hasUnsignedAgreement keep their defaults.
         */
        fun objectFactory(marianaTekCredit: MarianaTekCredit): MarianaTekClassPaymentOption {
            val marianaTekClassPaymentOption = MarianaTekClassPaymentOption(mutableMapOf("" to ""))
            marianaTekClassPaymentOption.paymentOptionId = marianaTekCredit.paymentOptionId
            marianaTekClassPaymentOption.membershipId = marianaTekCredit.creditId.toString()
            marianaTekClassPaymentOption.productId = marianaTekCredit.productId
            marianaTekClassPaymentOption.name = marianaTekCredit.name
            marianaTekClassPaymentOption.remainingUsageCount = marianaTekCredit.creditsRemaining
            marianaTekClassPaymentOption.customerUsageLimit = marianaTekCredit.creditsTotal
            marianaTekClassPaymentOption.isActive = marianaTekCredit.isActive
            marianaTekClassPaymentOption.isAllowedGuest = marianaTekCredit.isAllowedGuest
            return marianaTekClassPaymentOption
        }
    }
}
