/*
 * Builds a credit record from a loosely typed map. Each known key is copied only when its value
 * has the expected type; otherwise the field keeps its default. All fields stay mutable after
 * construction.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.IXTEDORPulse
import java.text.SimpleDateFormat
import java.util.Date

class MarianaTekCredit(data: Map<*, *>) {

    var name: String = ""
    var productId: String = ""
    var paymentOptionId: String = ""
    var expiresOn: Date = Date()

    var creditId: ULong = 0u
    var creditsRemaining: Int = 0
    var creditsUsed: Int = 0
    var creditsTotal: Int = 0
    var isExpired = false
    var isActive = false
    var isAllowedGuest = false

    init {
        if ((data["id"] as? String) != null) {
            // A non-numeric or negative id makes toULong throw, so construction fails. An id of
            // "42" gives paymentOptionId "credit-42".
            creditId = (data["id"] as? String)?.toULong()!!
            paymentOptionId = "credit-${creditId}"
        }
        (data["name"] as? String)?.let {
            name = it
        }
        (data["credits_remaining"] as? Number)?.let {
            creditsRemaining = it.toInt()
        }
        (data["credits_used"] as? Number)?.let {
            creditsUsed = it.toInt()
        }
        (data["credits_total"] as? Number)?.let {
            creditsTotal = it.toInt()
        }
        (data["product_id"] as? Number)?.let {
            productId = it.toString()
        }
        (data["expiration_datetime"] as? String)?.let {
            // The pattern has no zone, so the text is read in the formatter's default time zone.
            // Unparseable text throws ParseException. Without this key, expiresOn stays at the
            // construction time.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", IXTEDORPulse.mLocale)
            val expire = format.parse(it)
            if(expire != null)
                expiresOn = expire
        }
        (data["is_expired"] as? Boolean)?.let {
            isExpired = it
            // isActive is set only here, so it stays false when is_expired is missing.
            isActive = !isExpired
        }
        (data["is_valid_for_guests"] as? Boolean)?.let {
            isAllowedGuest = it
        }
    }
}
