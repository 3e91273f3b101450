/*
 * Converts a membership record between a Firestore map and typed fields. Reading a map also sets
 * the shared userSettings membership type as a side effect. toDict writes a field only when it is
 * non-null.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.Timestamp
import drabelor.motifitLibShared.MembershipType
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class FirebaseMarianaTekMembership(
    var hasValidMembership: Boolean,
    var validMembershipExpiresOn: DateTime?,
    var appleWatchProgram: AppleWatchProgramType?
) {
    constructor(data: Map<String, Any?>) : this(false, null, null) {
        // A missing or null membership entry leaves all three fields at their defaults and leaves
        // userSettings untouched.
        if (data["membership"] == null) { return }

        // A non-Boolean value under this key throws ClassCastException.
        hasValidMembership = data["membership"] as Boolean
        if (hasValidMembership) {
            userSettings.membership.type = MembershipType.proLifetime
        } else if (LocalDateTime.now().isAfter(userSettings.androidTrialExpiresOn)) {
            userSettings.membership.type = MembershipType.free
        } else {
            userSettings.membership.type = MembershipType.trial
        }

        (data["expiresOn"] as? Timestamp)?.let {
            // Only whole seconds are kept, so the Timestamp's nanoseconds are lost on a round trip
            // through toDict.
            validMembershipExpiresOn = DateTime(it.seconds * 1000)
        }

        (data["appleWatchProgramV2"] as? Number)?.let {
            appleWatchProgram = AppleWatchProgramType.fromInt(it.toInt())
        }
    }

    fun toDict(): Map<String, Any?> {
        val data = mutableMapOf<String, Any?>()

        data["membership"] = hasValidMembership
        validMembershipExpiresOn?.let { expiresOn ->
            data["expiresOn"] = Timestamp(expiresOn.toDate())
        }
        appleWatchProgram?.let { data["appleWatchProgramV2"] = it.value }

        return data
    }
}
