package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import org.joda.time.LocalDate

class FirebaseUserSettings {

    private var ref: DatabaseReference? = null
    private var defaultShowParseMigration = false

    private val defaultVoiceMetricsHeartRate = false
    private var defaultVoiceMetricsHeartRateAvg = false
    private var defaultVoiceMetricsHeartRateMax = false
    private val defaultVoiceMetricsHeartRateZone = false
    private var defaultVoiceMetricsIxtedorPoints = false
    private var defaultVoiceMetricsMets = false
    private val defaultVoiceMetricsDuration = false
    fun setVoiceMetricsDuration(newValue:Boolean){
        saveUserSettingBool("voiceMetricsDuration", voiceMetricsDuration, newValue, defaultVoiceMetricsDuration)
    }



    /**
     * A missing key, or a value of another type, yields the default.
     */
    var showParseMigration:Boolean
        get() {
            val value = readFromUserDefault("showParseMigration") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultShowParseMigration
            }
        }
        set(newValue) = saveUserSettingBool("showParseMigration", showParseMigration, newValue, defaultShowParseMigration)





    var voiceMetricsHeartRate:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRate") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRate
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRate", voiceMetricsHeartRate, newValue, defaultVoiceMetricsHeartRate)

    var voiceMetricsHeartRateAvg:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRateAvg") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRateAvg
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRateAvg", voiceMetricsHeartRateAvg, newValue, defaultVoiceMetricsHeartRateAvg)

    var voiceMetricsHeartRateMax:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRateMax") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRateMax
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRateMax", voiceMetricsHeartRateMax, newValue, defaultVoiceMetricsHeartRateMax)

    var voiceMetricsHeartRateZone:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRateZone") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRateZone
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRateZone", voiceMetricsHeartRateZone, newValue, defaultVoiceMetricsHeartRateZone)

    var voiceMetricsIxtedorPoints:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsIxtedorPoints") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsIxtedorPoints
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsIxtedorPoints", voiceMetricsIxtedorPoints, newValue, defaultVoiceMetricsIxtedorPoints)

    var voiceMetricsMets:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsMets") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsMets
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsMets", voiceMetricsMets, newValue, defaultVoiceMetricsMets)

    private val defaultNeedToVerifySearchAdsAttribution = false
    var needToVerifySearchAdsAttribution:Boolean
        get() {
            // The value is stored under "readSearchAds", not the property name. Changing the key
            // would leave already stored values unread.
            val value = readFromUserDefault("readSearchAds") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultNeedToVerifySearchAdsAttribution
            }
        }
        set(newValue) = saveUserSettingBool("readSearchAds", needToVerifySearchAdsAttribution, newValue, defaultNeedToVerifySearchAdsAttribution)

    /**
     * LocalDate(long) reads the milliseconds in the default time zone, so a date saved under one
     * zone can read back as a different day under another.
     */
    var searchAdsConversionDate:LocalDate?
        get() {
            // the date is stored locally as epoch milliseconds
            val value = (readFromUserDefault("adsDate") as? Long)?.let { LocalDate(it) }
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingDate("adsDate", searchAdsConversionDate, newValue)


    var searchAdsCampainId:String?
        get() {
            val value = readFromUserDefault("adsCampain") as? String
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingString("adsCampain", searchAdsCampainId, newValue)


    var searchAdsGroupId:String?
        get() {
            val value = readFromUserDefault("adsGroup") as? String
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingString("adsGroup", searchAdsGroupId, newValue)


    var searchAdsKeyword:String?
        get() {
            val value = readFromUserDefault("adsKeyword") as? String
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingString("adsKeyword", searchAdsKeyword, newValue)


    private val defaultDashboardType = 0
    var dashboardType:Int
        get() {
            val value = readFromUserDefault("dashboardType")
            if (value != null) {
                // This accepts an Int or its text form. Any other stored text throws
                // NumberFormatException instead of falling back to the default.
                return value.toString().toInt()
            } else {
                return defaultDashboardType
            }
        }
        set(newValue) {
            // Going back to the default dashboard also drops the stored "androidDashboardDetails"
            // entry before the type itself is saved.
            if (newValue == defaultDashboardType) {
                IXTEDORPulse.mSharedPrefs.edit().remove("androidDashboardDetails").apply()
            }
            saveUserSettingInt("dashboardType", dashboardType, newValue, defaultDashboardType)
        }


    private var defaultDidValidateAllWorkouts = false
    var didValidateAllWorkouts:Boolean
        get() {
            val value = readFromUserDefault("didValidateAllWorkoutsV4") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultDidValidateAllWorkouts
            }
        }
        set(newValue) {
            saveUserSettingBool("didValidateAllWorkoutsV4", didValidateAllWorkouts, newValue, defaultDidValidateAllWorkouts)
            // This runs after the save, which has just written the default locally, so dropping
            // the key makes the getter fall back to the default. Swapping the two steps would put
            // the key back.
            if (newValue == defaultDidValidateAllWorkouts) {
                IXTEDORPulse.mSharedPrefs.edit().remove("didValidateAllWorkoutsV4").apply()
            }
        }

    private val defaultNeedsToSaveWorkoutsToSql = false
    var needsToSaveWorkoutsToSql:Boolean
        get() {
            val value = readFromUserDefault("needsToSaveWorkoutsToSql") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultNeedsToSaveWorkoutsToSql
            }
        }
        set(newValue) {
            saveUserSettingBool("needsToSaveWorkoutsToSql", needsToSaveWorkoutsToSql, newValue, defaultNeedsToSaveWorkoutsToSql)
            // Same order as above: the save writes false locally, then the key is removed, so an
            // unset flag and a cleared one read the same.
            if (newValue == defaultNeedsToSaveWorkoutsToSql) {
                IXTEDORPulse.mSharedPrefs.edit().remove("needsToSaveWorkoutsToSql").apply()
            }
        }



    var weightGoal:Double?
        get() {
            // Locally the goal is kept as a Float, so precision is lost on the way back: 0.1 reads
            // as 0.10000000149011612. Reading it as a Number also accepts an Int or Long stored
            // under this key.
            val value = readFromUserDefault("weightGoal") as? Number
            if (value != null) {
                return value.toDouble()
            } else {
                return null
            }
        }
        set(newValue) {
            // A null goal is treated as 0.0, the default, so clearing a goal removes the remote
            // key rather than storing zero. The local copy still receives 0.0.
            val curValue:Double = weightGoal?.toDouble() ?: 0.0
            val newValue:Double = newValue?.toDouble() ?: 0.0
            saveUserSettingDouble("weightGoal", curValue, newValue, 0.0)
        }

    var bodyFatPercentGoal:Double?
        get() {
            val value = readFromUserDefault("bodyFatPercentGoal") as? Number
            if (value != null) {
                return value.toDouble()
            } else {
                return null
            }
        }
        set(newValue) {
            val curValue:Double = bodyFatPercentGoal?.toDouble() ?: 0.0
            val newValue:Double = newValue?.toDouble() ?: 0.0

            saveUserSettingDouble("bodyFatPercentGoal", curValue, newValue, 0.0)
        }

    var skeletalMuscleMassGoal:Double?
        get() {
            val value = readFromUserDefault("skeletalMuscleMassGoal") as? Number
            if (value != null) {
                return value.toDouble()
            } else {
                return null
            }
        }
        set(newValue) {
            val curValue:Double = skeletalMuscleMassGoal?.toDouble() ?: 0.0
            val newValue:Double = newValue?.toDouble() ?: 0.0

            saveUserSettingDouble("skeletalMuscleMassGoal", curValue, newValue, 0.0)
        }


    private val defaultAppVersionAndroid:String = ""
    var appVersionAndroid:String
        get() {
            val value = readFromUserDefault("appVersionAndroid") as? String
            if (value != null) {
                return value
            } else {
                return ""
            }
        }
        set(newValue) = saveUserSettingString("appVersionAndroid", appVersionAndroid, newValue, defaultAppVersionAndroid)


    private var defaultHasSyncedAndroidMembershipToRevenueCat = false
    var hasSyncedAndroidMembershipToRevenueCat:Boolean
        get() {
            val value = readFromUserDefault("hasSyncedAndroidMembershipToRevenueCat") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultHasSyncedAndroidMembershipToRevenueCat
            }
        }
        set(newValue) = saveUserSettingBool("hasSyncedAndroidMembershipToRevenueCat", hasSyncedAndroidMembershipToRevenueCat, newValue, defaultHasSyncedAndroidMembershipToRevenueCat)







    /// generic save methods

    fun saveUserSettingBool(key:String, curValue:Boolean, newValue:Boolean, defaultValue:Boolean) {
        // curValue is the getter's result, read from local storage before this call overwrites it.
        // The remote write happens only on a real change. A value equal to the default removes the
        // remote key instead, so absent and default mean the same. With a null ref the remote step
        // is skipped. The local copy is written every time.
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }

        saveToUserDefaults(newValue, key)
    }



    fun saveUserSettingInt(key:String, curValue:Int, newValue:Int, defaultValue:Int) {
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)

            }
        }

        saveToUserDefaults(newValue, key)
    }



    fun saveUserSettingLong(key:String, curValue:Long, newValue:Long, defaultValue:Long) {
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)

            }
        }

        saveToUserDefaults(newValue, key)

    }



    fun saveUserSettingIntOpt(key: String, curValue: Int?, newValue:Int?) {
        if (newValue != null) {
            if (curValue != null) {
                // The same both-non-null rule applies, but the remote value is sent as text while
                // the local copy stays an Int.
                saveKeyValuePair(key to newValue.toString())
                saveToUserDefaults(newValue, key)
                return
            }
        }
        ref?.child(key)?.removeValue()
        saveToUserDefaults(newValue, key)

    }

    /**
     * The remote side gets the full Double, while the local copy, which the getters read, is
     * narrowed to a Float.
     */
    fun saveUserSettingDouble(key:String, curValue:Double, newValue:Double, defaultValue:Double) {
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }
        saveToUserDefaults(newValue, key)
    }




    fun saveUserSettingFloat(key:String, curValue:Float, newValue:Float, defaultValue:Float) {
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }
        saveToUserDefaults(newValue, key)
    }

    fun saveUserSettingString(key: String, curValue: String?, newValue:String?) {
        if (newValue != null) {
            // The remote copy is written only when both the old and the new value are non-null. A
            // first value over null, or a null, removes the remote key instead. There is no
            // equality check, so an unchanged value is sent again. Locally, a null clears the key.
            if (curValue != null) {
                saveKeyValuePair(key to newValue)
                saveToUserDefaults(newValue, key)
                return
            }
        }
        ref?.child(key)?.removeValue()
        saveToUserDefaults(newValue, key)
    }

    fun saveUserSettingString(key: String, curValue: String?, newValue:String, defaultValue:String?) {
        if (curValue != newValue) {
            // This follows the same change and default rule as the Boolean version. newValue
            // cannot be null here, so the local key is always set.
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }
        saveToUserDefaults(newValue, key)

    }

    fun clearSharedPrefs() {
        // This is read before the clear, since clear() wipes it too, and written back afterwards
        // so it survives the reset.
        val onboardingCompleted = appSettings.onboardingCompleted
        IXTEDORPulse.mSharedPrefs.edit().clear().apply()
        appSettings.setOnboardingCompleted(onboardingCompleted)
    }

    fun saveUserSettingDate(key: String, curValue: LocalDate?, newValue:LocalDate?) {
        if (newValue != null) {
            if (curValue != null) {
                // The remote write happens only when the date changes or is set for the first
                // time. The local copy is rewritten on every call as the epoch milliseconds of
                // that date's midnight in the default time zone.
                if (curValue != newValue) {
                    saveKeyValuePair(key to newValue.toDate().time)
                }
            } else {
                saveKeyValuePair(key to newValue.toDate().time)
            }
            saveToUserDefaults(newValue.toDate().time, key)
        } else {
            userSettings.ref?.child(key)?.removeValue()
        }

    }


    /**
     * A null removes the key. Types without a SharedPreferences setter are saved as Gson JSON
     * text, so they read back as a String, not their original type.
     */
    fun saveToUserDefaults(value: Any?, key: String) {
        if (value != null) {
            if (value is Boolean) {
                IXTEDORPulse.mSharedPrefs.edit().putBoolean(key, value).apply()
            }else if (value is String) {
                IXTEDORPulse.mSharedPrefs.edit().putString(key, value).apply()
            } else if (value is Int) {
                IXTEDORPulse.mSharedPrefs.edit().putInt(key, value).apply()
            } else if (value is Long) {
                IXTEDORPulse.mSharedPrefs.edit().putLong(key, value).apply()
            } else if (value is Float) {
                IXTEDORPulse.mSharedPrefs.edit().putFloat(key, value).apply()
            } else if (value is Double) {
                // SharedPreferences has no double type, so doubles are kept as floats
                IXTEDORPulse.mSharedPrefs.edit().putFloat(key, value.toFloat()).apply()
            } else {
                val gson = Gson()
                val json = gson.toJson(value)
                IXTEDORPulse.mSharedPrefs.edit().putString(key, json).apply()
            }
        } else {
            IXTEDORPulse.mSharedPrefs.edit().remove(key).apply()
        }
    }

    fun existsInUserDefaults(key: String): Boolean {
        if (IXTEDORPulse.mSharedPrefs.contains(key)) {
            return true
        }
        return false
    }

    /**
     * This returns whatever type was stored. Getters cast with as?, so a type mismatch yields the
     * default instead of throwing.
     */
    fun readFromUserDefault(key: String): Any? {
        val value = IXTEDORPulse.mSharedPrefs.all[key]
        if (value != null) {
            return value
        } else {
            return null
        }
    }

}
