/*
 * Mutable data class holding an agreement's signature ID, agreement ID, signed flag and text.
 */
package com.ixtedor.drabelor.basecamp

data class MarianaTekPurchaseAgreementData (
    var signatureId: String,
    var purchaseAgreementId: String,
    var isSigned: Boolean,
    var compiledAgreementText: String
)
