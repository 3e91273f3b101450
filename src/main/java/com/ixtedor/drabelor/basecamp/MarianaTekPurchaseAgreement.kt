/*
 * Reads a purchase agreement's signature id, agreement id, signed flag and compiled text from an
 * untyped map. getDataClass then copies these four values into a MarianaTekPurchaseAgreementData.
 */
package com.ixtedor.drabelor.basecamp

class MarianaTekPurchaseAgreement(data: Map<*, *>) {
    var signatureId: String = ""
    var purchaseAgreementId: String = ""
    var compiledAgreementText: String = ""
    var isSigned: Boolean = false

    /**
     * A missing key keeps the field's default. A value of the wrong type also falls back, to an
     * empty string or to false.
     */
    init {
        data["id"]?.let { signatureId = it as? String ?: "" }
        data["agreement_id"]?.let { purchaseAgreementId = it as? String ?: "" }
        data["is_signed"]?.let { isSigned = it as? Boolean ?: false }
        data["compiled_agreement_text"]?.let { compiledAgreementText = it as? String ?: "" }
    }

    fun getDataClass(): MarianaTekPurchaseAgreementData {
        return MarianaTekPurchaseAgreementData(signatureId = this.signatureId, purchaseAgreementId = this.purchaseAgreementId, isSigned = this.isSigned, compiledAgreementText = this.compiledAgreementText)
    }
}
