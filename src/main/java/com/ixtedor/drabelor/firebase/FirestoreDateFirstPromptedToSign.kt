/*
 * Converts between a Firestore document and a record of a membership id, two user ids and the date
 * a user was first prompted to sign. The constructor reads string fields from a snapshot, and the
 * companion factory passes null and then sets every field itself. toDict writes all four back as
 * strings, using the same date pattern as the reader.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.firestore.DocumentSnapshot
import java.text.SimpleDateFormat
import java.util.Date

class FirestoreDateFirstPromptedToSign(value: DocumentSnapshot?) {
    var membershipId: ULong = 0UL
    var firebaseUserId = ""
    var marianaTekUserId: ULong = 0UL
    var dateFirstPrompted: Date? = null

    init {
        val data = value?.data as? MutableMap<String, Any>
        if (data != null) {
            (data["membershipId"] as? String)?.let {
                // Ids are stored as decimal strings, and toLong throws on any other text. A
                // negative value wraps, so "-1" becomes 18446744073709551615.
                membershipId = it.toLong().toULong()
            }
            (data["dateFirstPrompted"] as? String)?.let {
                motiFitLib.debugLog("AgreementTest dateFirstPrompted $it")
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", IXTEDORPulse.mLocale)
                // parse throws ParseException when the start of the text does not match the
                // pattern.
                dateFirstPrompted = df.parse(it)
            }
            (data["marianaTekUserId"] as? String)?.let {
                marianaTekUserId = it.toLong().toULong()
            }
            (data["firebaseUserId"] as? String)?.let {
                firebaseUserId = it
            }
        }
    }

    fun toDict(): MutableMap<String, Any> {
        val dict: MutableMap<String, Any> = LinkedHashMap()
        dict.put("membershipId", membershipId.toString())
        dict.put("marianaTekUserId", marianaTekUserId.toString())
        dict.put("firebaseUserId", firebaseUserId)
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", IXTEDORPulse.mLocale)
        // A null date is written as the current time.
        dict.put("dateFirstPrompted", df.format(dateFirstPrompted ?: Date()))

        return dict
    }

    companion object {
        fun getFirestoreDateFirstPromptedToSign(membershipId: ULong, marianaTekUserId: ULong, firebaseUserId: String, dateFirstPrompted: Date): FirestoreDateFirstPromptedToSign {
            val dateFirstPromptedToSign = FirestoreDateFirstPromptedToSign(null)
            dateFirstPromptedToSign.membershipId = membershipId
            dateFirstPromptedToSign.marianaTekUserId = marianaTekUserId
            dateFirstPromptedToSign.firebaseUserId = firebaseUserId
            dateFirstPromptedToSign.dateFirstPrompted = dateFirstPrompted
            return dateFirstPromptedToSign
        }
    }
}
