package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.database.DatabaseReference
import drabelor.motifitLibShared.MetricType
import java.util.Calendar
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Each setting is read from the local key-value store and falls back to its default when the key
 * is missing or holds another type. The MetricType setters write to both the remote node and
 * SharedPreferences, and remove the key from both when a value equals its default.
 */
class FirebaseUserSettings {

    /**
     * Typed Nothing?, so this default is always null.
     */
    private val defaultAndroidOrderId: Nothing? = null
    private var defaultAndroidParseMigrationCompleted: Boolean
    private var defaultFbGroupDialogShown: Boolean
    private var defaultTrialExtended: Boolean
    private val defaultDetailsTopLeftIxtedor: MetricType
    private val defaultDetailsTopRightIxtedor: MetricType
    private val defaultDetailsCenterIxtedor: MetricType
    private val defaultDetailsBottomLeftIxtedor: MetricType
    private val defaultDetailsBottomRightIxtedor: MetricType
    private val defaultDetailsTop: MetricType
    private val defaultDetailsBottom: MetricType
    private val defaultDetailsLeft: MetricType
    private val defaultDetailsCenter: MetricType
    private val defaultDetailsRight: MetricType
    private val defaultMotifitMembership: String
    private var defaultWantEmails: Boolean
    /**
     * When ref is null, the ref?. calls below skip the remote removal, while the local
     * SharedPreferences key is still removed.
     */
    private var ref: DatabaseReference?

    var androidParseMigrationCompleted: Boolean
        get() {
            // A stored value that is not a Boolean is treated like a missing key.
            val userSetting = readFromUserDefault("androidParseMigrationCompleted") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultAndroidParseMigrationCompleted
        }
        set(value) {
            // The getter's result is passed as the current value, so the helper gets the effective
            // value, including the default when nothing is stored.
            saveUserSettingBool("androidParseMigrationCompleted", androidParseMigrationCompleted, value, defaultAndroidParseMigrationCompleted)
        }

    /**
     * The ten MetricType properties below repeat the same getter and setter logic; only the key
     * and the default differ.
     */
    var detailsTopLeftIxtedor: MetricType
        get() {
            // The stored value is an Int code, and anything else falls back to the default.
            val userSetting = readFromUserDefault("wvdetTopLeftIxtedor") as? Int
            if (userSetting != null) {
                // fromInt returns null for a code with no matching MetricType, and the default is
                // used then too.
                val detailsTopLeft = MetricType.fromInt(userSetting)
                if (detailsTopLeft != null) {
                    return detailsTopLeft
                }
                return defaultDetailsTopLeftIxtedor
            }
            return defaultDetailsTopLeftIxtedor
        }
        set(value) {
            // Comparing with the effective value makes re-setting the current value a no-op, so
            // unchanged assignments cause no remote or local writes.
            if (detailsTopLeftIxtedor != value) {
                // A default value is stored as a missing key, so the getter's fallback returns it
                // and the default is never written out.
                if (value == defaultDetailsTopLeftIxtedor) {
                    // The remote node is cleared before the local key, and both must go. A
                    // leftover local key would keep being returned by the getter.
                    getUserSettings().ref?.child("wvdetTopLeftIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetTopLeftIxtedor").apply()
                } else {
                    // Only the Int code is stored, so the getter's fromInt must be able to map it
                    // back.
                    getUserSettings().saveKeyValuePair(Pair("wvdetTopLeftIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetTopLeftIxtedor")
                }
            }
        }

    var detailsTopRightIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetTopRightIxtedor") as? Int
            if (userSetting != null) {
                val detailsTopRight = MetricType.fromInt(userSetting)
                if (detailsTopRight != null) {
                    return detailsTopRight
                }
                return defaultDetailsTopRightIxtedor
            }
            return defaultDetailsTopRightIxtedor
        }
        set(value) {
            if (detailsTopRightIxtedor != value) {
                if (value == defaultDetailsTopRightIxtedor) {
                    getUserSettings().ref?.child("wvdetTopRightIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetTopRightIxtedor").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetTopRightIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetTopRightIxtedor")
                }
            }
        }

    var detailsCenterIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetCenterIxtedor") as? Int
            if (userSetting != null) {
                val detailsCenter = MetricType.fromInt(userSetting)
                if (detailsCenter != null) {
                    return detailsCenter
                }
                return defaultDetailsCenterIxtedor
            }
            return defaultDetailsCenterIxtedor
        }
        set(value) {
            if (detailsCenterIxtedor != value) {
                if (value == defaultDetailsCenterIxtedor) {
                    getUserSettings().ref?.child("wvdetCenterIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetCenterIxtedor").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetCenterIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetCenterIxtedor")
                }
            }
        }

    var detailsBottomLeftIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetBottomLeftIxtedor") as? Int
            if (userSetting != null) {
                val detailsBottomLeft = MetricType.fromInt(userSetting)
                if (detailsBottomLeft != null) {
                    return detailsBottomLeft
                }
                return defaultDetailsBottomLeftIxtedor
            }
            return defaultDetailsBottomLeftIxtedor
        }
        set(value) {
            if (detailsBottomLeftIxtedor != value) {
                if (value == defaultDetailsBottomLeftIxtedor) {
                    getUserSettings().ref?.child("wvdetBottomLeftIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetBottomLeftIxtedor").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetBottomLeftIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetBottomLeftIxtedor")
                }
            }
        }

    var detailsBottomRightIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetBottomRightIxtedor") as? Int
            if (userSetting != null) {
                val detailsBottomRight = MetricType.fromInt(userSetting)
                if (detailsBottomRight != null) {
                    return detailsBottomRight
                }
                return defaultDetailsBottomRightIxtedor
            }
            return defaultDetailsBottomRightIxtedor
        }
        set(value) {
            if (detailsBottomRightIxtedor != value) {
                if (value == defaultDetailsBottomRightIxtedor) {
                    getUserSettings().ref?.child("wvdetBottomRightIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetBottomRightIxtedor").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetBottomRightIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetBottomRightIxtedor")
                }
            }
        }

    var detailsTop: MetricType
        get() {
            // These keys must match the ones the setter below writes and removes, or saved values
            // will not be read back.
            val userSetting = readFromUserDefault("wvdett") as? Int
            if (userSetting != null) {
                val detailsTop = MetricType.fromInt(userSetting)
                if (detailsTop != null) {
                    return detailsTop
                }
                return defaultDetailsTop
            }
            return defaultDetailsTop
        }
        set(value) {
            if (detailsTop != value) {
                if (value == defaultDetailsTop) {
                    getUserSettings().ref?.child("wvdett")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdett").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdett", value.value))
                    saveToUserDefaults(value.value, "wvdett")
                }
            }
        }

    var detailsBottom: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetb") as? Int
            if (userSetting != null) {
                val detailsBottom = MetricType.fromInt(userSetting)
                if (detailsBottom != null) {
                    return detailsBottom
                }
                return defaultDetailsBottom
            }
            return defaultDetailsBottom
        }
        set(value) {
            if (detailsBottom != value) {
                if (value == defaultDetailsBottom) {
                    getUserSettings().ref?.child("wvdetb")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetb").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetb", value.value))
                    saveToUserDefaults(value.value, "wvdetb")
                }
            }
        }

    var detailsLeft: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetl") as? Int
            if (userSetting != null) {
                val detailsLeft = MetricType.fromInt(userSetting)
                if (detailsLeft != null) {
                    return detailsLeft
                }
                return defaultDetailsLeft
            }
            return defaultDetailsLeft
        }
        set(value) {
            if (detailsLeft != value) {
                if (value == defaultDetailsLeft) {
                    getUserSettings().ref?.child("wvdetl")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetl").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetl", value.value))
                    saveToUserDefaults(value.value, "wvdetl")
                }
            }
        }

    var detailsCenter: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetc") as? Int
            if (userSetting != null) {
                val detailsCenter = MetricType.fromInt(userSetting)
                if (detailsCenter != null) {
                    return detailsCenter
                }
                return defaultDetailsCenter
            }
            return defaultDetailsCenter
        }
        set(value) {
            if (detailsCenter != value) {
                if (value == defaultDetailsCenter) {
                    getUserSettings().ref?.child("wvdetc")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetc").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetc", value.value))
                    saveToUserDefaults(value.value, "wvdetc")
                }
            }
        }

    var detailsRight: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetr") as? Int
            if (userSetting != null) {
                val detailsRight = MetricType.fromInt(userSetting)
                if (detailsRight != null) {
                    return detailsRight
                }
                return defaultDetailsRight
            }
            return defaultDetailsRight
        }
        set(value) {
            if (detailsRight != value) {
                if (value == defaultDetailsRight) {
                    getUserSettings().ref?.child("wvdetr")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetr").apply()
                } else {
                    getUserSettings().saveKeyValuePair(Pair("wvdetr", value.value))
                    saveToUserDefaults(value.value, "wvdetr")
                }
            }
        }

    var motifitMembership: String
        get() {
            // A stored value that is not a String falls back to the default.
            val userSetting = readFromUserDefault("motifitMembership") as? String
            if (userSetting != null) {
                return userSetting
            }
            return defaultMotifitMembership
        }
        set(value) {
            saveUserSettingString("motifitMembership", motifitMembership, value, defaultMotifitMembership)
        }

    var androidOrderId: String?
        get() {
            val userSetting = readFromUserDefault("androidOrderId") as? String
            if (userSetting != null) {
                return userSetting
            }
            return defaultAndroidOrderId
        }
        set(value) {
            // A null assignment is ignored, so this setter never clears a stored order id.
            if (value != null) {
                saveUserSettingString("androidOrderId", androidOrderId, value, defaultAndroidOrderId)
            }
        }

    var fbGroupDialogShown: Boolean
        get() {
            val userSetting = readFromUserDefault("fbDialogShown") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultFbGroupDialogShown
        }
        set(value) {
            saveUserSettingBool("fbDialogShown", fbGroupDialogShown, value, defaultFbGroupDialogShown)
        }

    var trialExpiresOn: LocalDate?
        get() {
            // Returns null when no value is stored or when the stored value is not a Double.
            val userSetting = readFromUserDefault("trialExpiresOn") as? Double
            if (userSetting != null) {
                return LocalDate(userSetting * 1000)
            }
            return null
        }
        set(value) {
            // A null assignment is ignored, so the stored date can be replaced but never cleared
            // through this setter.
            if (value != null) {
                val curExpiresOn = trialExpiresOn
                // Only an earlier date, or replacing the 1970-10-17 date, is saved
                val willSave = if (curExpiresOn != null) (value.isBefore(curExpiresOn) || curExpiresOn == LocalDate(1970, 10, 17)) else true
                if (willSave) {
                    // The remote store and the local store get the same millisecond value from
                    // value.toDate().
                    saveKeyValuePair(Pair("trialExpiresOn", value.toDate().time))
                    saveToUserDefaults(value.toDate().time, "trialExpiresOn")
                }
            }
        }

    var androidTrialExpiresOn: LocalDateTime?
        get() {
            // The stored value is read back as Long milliseconds, the same form the setter writes
            // with toDate().time.
            val userSetting = readFromUserDefault("androidTrialExpiresOn") as? Long
            if (userSetting != null) {
                return LocalDateTime(userSetting)
            }
            return null
        }
        set(value) {
            // A null assignment is ignored and leaves the stored date unchanged.
            if (value != null) {
                val curExpiresOn = androidTrialExpiresOn
                // The first value is always saved. After that, only an earlier date-time replaces
                // it, so the saved expiry can move earlier but never later.
                val willSave = if (curExpiresOn != null) value.isBefore(curExpiresOn) else true
                if (willSave) {
                    saveKeyValuePair(Pair("androidTrialExpiresOn", value.toDate().time))
                    saveToUserDefaults(value.toDate().time, "androidTrialExpiresOn")
                }
            }
        }

    // The trial is taken to begin 14 days before it expires
    var trialBeginsOn: LocalDate? = null
        get() {
            // Computed from trialExpiresOn on each read, so it follows any change to that date and
            // is null whenever that date is null.
            val expiresOn = trialExpiresOn
            if (expiresOn != null) {
                // Calendar.getInstance uses the default time zone, so the shift happens in that
                // zone.
                val calendar = Calendar.getInstance()
                calendar.time = expiresOn.toDate()
                // Calendar.DATE with -14 crosses month and year boundaries. For example, an expiry
                // on day 30 of a month gives day 16, and an expiry on day 5 gives a day in the
                // previous month.
                calendar.add(Calendar.DATE, -14)
                val time: Date = calendar.time
                return LocalDate(time.time)
            }
            return null
        }

    var trialExtended: Boolean
        get() {
            // A stored value that is not a Boolean falls back to the default.
            val userSetting = readFromUserDefault("trialExtended") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultTrialExtended
        }
        set(value) {
            saveUserSettingBool("trialExtended", trialExtended, value, defaultTrialExtended)
        }

    var wantEmails: Boolean
        get() {
            // A stored value that is not a Boolean falls back to the default.
            val userSetting = readFromUserDefault("wantEmails") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultWantEmails
        }
        set(value) {
            saveUserSettingBool("wantEmails", wantEmails, value, defaultWantEmails)
        }
}
