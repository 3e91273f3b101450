/*
 * Holds one membership's fields as mutable properties. Being a data class, it gets equals,
 * hashCode and copy over every constructor property, the agreement list included.
 */
package com.ixtedor.drabelor.basecamp

import java.util.Date

/**
 * The nullable fields may be absent, and the agreement list defaults to a new empty ArrayList when
 * it is omitted.
 */
data class MarianaTekMembershipData(
    var membershipId: ULong,
    var paymentOptionId: String,
    var name: String,
    var productId: String,
    var commitmentLength: Int?,
    var customerUsageLimit: Int?,
    var remainingUsageCount: Int,
    var startDate: Date,
    var endDate: Date?,
    var isActive: Boolean,
    var status: String,
    var nextPaymentAmount: String,
    var nextChargeDate: Date?,
    var dateIssued: Date,
    var isEmployee: Boolean,
    var isAllowedGuest: Boolean,
    var hasUnsignedAgreement: Boolean,
    var signatureId: ULong,
    var marianaTekPurchaseAgreements: List<MarianaTekPurchaseAgreement> = ArrayList()
)
