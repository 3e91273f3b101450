/*
 * Holds admin settings that start from built-in defaults, which the constructor overrides from an
 * optional Firestore document snapshot. Init reads the snapshot's data map once and assigns a
 * field only when its key is present. A value of the wrong type yields null or is ignored,
 * depending on the field.
 */
package com.ixtedor.drabelor.basecamp

import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date

class FirebaseAdminOptions(snapshot: DocumentSnapshot?) {
    /**
     * Null unless the document holds a numeric string under endDateModifier.
     */
    var endDateModifier: Int? = null
    var checkAgreementStart: Date? = null
    /**
     * Defaults to one location id, and init swaps in only a non-empty list.
     */
    var filteredLocationIds = mutableListOf(48949)
    var basecampBuddyLinks = mutableMapOf(
            "48717" to "https://location-a.checkout.example/challenge.html",
            "48718" to "https://location-b.checkout.example/challenge.html",
            "48719" to "https://location-c.checkout.example/challenge.html",
            "48720" to "https://location-d.checkout.example/challenge.html",
            "48722" to "https://location-e.checkout.example/challenge.html",
            "48723" to "https://location-f.checkout.example/challenge.html",
            "48724" to "https://location-g.checkout.example/challenge.html",
            "48750" to "https://location-h.checkout.example/challenge.html",
            "48751" to "https://location-i.checkout.example/challenge.html",
            "48816" to "https://location-j.checkout.example/challenge.html",
            "48849" to "https://location-k.checkout.example/challenge.html",
            "48882" to "https://location-l.checkout.example/challenge.html",
            "48915" to "https://location-m.checkout.example/challenge.html",
            "48916" to "https://location-n.checkout.example/challenge.html",
            "48948" to "https://location-o.checkout.example/challenge.html",
            "48950" to "https://location-p.checkout.example/challenge.html",
            "48951" to "https://location-q.checkout.example/challenge.html",
            "48952" to "https://location-r.checkout.example/challenge.html",
            "48953" to "https://location-s.checkout.example/challenge.html",
            "48954" to "https://location-t.checkout.example/challenge-buddy-pass.html",
            "48981" to "https://location-u.checkout.example/challenge-buddy-pass.html")

    init {
        // A null snapshot or null data makes the receiver null, so every lookup below is skipped
        // and all defaults survive.
        with(snapshot?.data as? MutableMap<String, Any?>) {
            this?.get("endDateModifier")?.let {
                // A string such as "3" becomes 3, a non-string value assigns null, and a
                // non-numeric string throws NumberFormatException.
                endDateModifier = (it as? String)?.toInt()
            }
            this?.get("checkAgreementStart")?.let {
                // Converts a Firestore Timestamp to a Date, and any other type assigns null.
                checkAgreementStart = (it as? com.google.firebase.Timestamp)?.toDate()
            }
            this?.get("basecampBuddyLinks")?.let {
                (it as? MutableList<Int>)?.apply {
                    if (this.isNotEmpty())
                        filteredLocationIds = this
                }
            }
            this?.get("basecampBuddyLinks")?.let {
                (it as? MutableMap<*, *>)?.apply {
                    // keep only entries whose key and value are both strings
                    if (this.isNotEmpty())
                        // The filtered copy replaces the defaults wholesale. For example,
                        // {"48717": url, "48718": 7} keeps only 48717, and a map with no string
                        // pairs leaves an empty map.
                        basecampBuddyLinks = this.filterKeys { key -> key is String }
                                .filterValues { value -> value is String }
                                .mapKeys { entry -> entry.key as String }
                                .mapValues { entry -> entry.value as String }
                                .toMutableMap()
                }
            }
        }
    }
}
