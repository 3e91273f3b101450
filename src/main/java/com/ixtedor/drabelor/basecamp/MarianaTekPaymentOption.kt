/*
 * Reads a payment id and the last four digits from an untyped map. Both are set only when both
 * values are Strings; otherwise both stay null.
 */
package com.ixtedor.drabelor.basecamp

class MarianaTekPaymentOption(data: Map<*, *>) {
    var paymentId: String? = null
    var lastFourDigits: String? = null

    init {
        (data["id"] as? String)?.let { id ->
            (data["last_four"] as? String)?.let { last_four ->
                this.paymentId = id
                this.lastFourDigits = last_four
            }
        }
    }

}
