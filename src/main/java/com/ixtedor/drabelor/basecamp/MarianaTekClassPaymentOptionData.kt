/*
 * Holds the exported fields of MarianaTekClassPaymentOption as a value object. getDataClass
 * produces it, and objectFactory turns it back into a full object.
 */
package com.ixtedor.drabelor.basecamp

import java.util.Date

data class MarianaTekClassPaymentOptionData(var paymentOptionId: String, var productId: String, var membershipId: String, var name: String, var creditsReamining: Int, var remainingUsageCount: Int, var customerUsageLimit: Int?, var isActive: Boolean, var isAllowedGuest: Boolean, var dateIssued: Date, var hasUnsignedAgreement: Boolean, var signatureId: ULong, var marianaTekPurchaseAgreements: MutableList<MarianaTekPurchaseAgreement>)
