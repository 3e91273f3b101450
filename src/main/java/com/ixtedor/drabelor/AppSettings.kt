/*
 * AppSettings exposes user preferences, sign-in tokens and cached account data as properties whose
 * getters and setters read and write a shared key-value store through userSettings, using string
 * keys. Getters fall back to a default, often a private default field, when a key is missing or
 * holds a value of another type. Many setters then send "APP_SETTINGS_UPDATED" through
 * IXTEDORPulse.broadcastCenter so listeners can reload. Objects are stored as JSON text: AuthState
 * through its own JSON methods, lists through Gson. Some keys get an id or product id appended so
 * each item has its own flag, and a few fields live only in memory and reset with each instance.
 */
package com.ixtedor.drabelor

import com.ixtedor.drabelor.basecamp.MarianaTekMembershipData
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.basecamp.MarianaTekUser
import com.ixtedor.drabelor.firebase.FirebaseMarianaTekMembership
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import drabelor.getMilliseconds
import drabelor.models.IxtedorNotification
import drabelor.motifitLibShared.MusicSourceType
import net.openid.appauth.AuthState
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import java.time.Instant
import java.time.ZoneId

/**
 * Persisted properties hold no copy in the instance and hit storage on every access, so any
 * instance using the same userSettings sees the same values; only needToShowWhatsNew, the watch
 * connection fields and the default fields are per instance.
 */
class AppSettings {

    /**
     * Kept as epoch milliseconds; the getter accepts only a stored Long, so an Int or Double under
     * this key reads as null.
     */
    var lastAskedForSignature: DateTime?
    get(){
        val value = userSettings.readFromUserDefault("lastAskedForSignature")
        return if(value is Long) {
            DateTime(value)
        } else{
            null
        }
    }
    set(askedForSignature){
        // A null assignment stores null through the safe calls, which clears the date.
        userSettings.saveToUserDefaults(askedForSignature?.toDate()?.time,"lastAskedForSignature")
    }

    /**
     * Kept in memory only, so it is false again whenever a new AppSettings is created.
     */
    var needToShowWhatsNew = false

    // region Custom Variables
    var needToShowCreateAccountBanner: Boolean
        get(){
            // A missing or non-Boolean value reads as true, so the banner shows until it is
            // explicitly set to false.
            return userSettings.readFromUserDefault("kFieldNeedToShowCreateAccount") as? Boolean ?: true
        }
        set(needToShowCreateAccountBanner){
            userSettings.saveToUserDefaults(needToShowCreateAccountBanner,"kFieldNeedToShowCreateAccount")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var musicSource: MusicSourceType
        get(){
            val musicSource = userSettings.readFromUserDefault("MusicSource") as? Int

            if(musicSource != null){
                // Only appleMusic is matched by value; any other stored Int, including one that
                // matches no type, reads as spotify.
                return if (musicSource == MusicSourceType.appleMusic.value){
                    MusicSourceType.appleMusic
                }else{
                    MusicSourceType.spotify
                }
            }else{
                //Default To Apple Music
                return MusicSourceType.appleMusic
            }
        }
        set(musicSource){
            userSettings.saveToUserDefaults(musicSource.value,"MusicSource")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    // endregion

    // region Watch Related
    var samsungWatchHasPaired: Boolean
        get(){
            return userSettings.readFromUserDefault("samsungWatchHasPaired") as? Boolean ?: defaultSamsungWatchHasPaired
        }
        set(samsungWatchHasPaired){
            userSettings.saveToUserDefaults(samsungWatchHasPaired,"samsungWatchHasPaired")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * Kept only in memory; unlike wearOSWatchConnected, its setter sends no broadcast.
     */
    private var _samsungWatchConnected = false
    var samsungWatchConnected: Boolean
        get(){
            return _samsungWatchConnected
        }
        set(value) {
            _samsungWatchConnected = value
        }
    var wearOSWatchHasPaired: Boolean
        get(){
            return userSettings.readFromUserDefault("wearOSWatchHasPaired") as? Boolean ?: defaultWearOSWatchHasPaired
        }
        set(wearOSWatchHasPaired){
            userSettings.saveToUserDefaults(wearOSWatchHasPaired,"wearOSWatchHasPaired")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    private var _wearOSWatchConnected = false
    var wearOSWatchConnected: Boolean
        get(){
            return _wearOSWatchConnected
        }
        set(value) {
            _wearOSWatchConnected = value
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * Kept only in memory and starts empty until a watch name is assigned.
     */
    private var _wearOSWatchName = ""
    var wearOSWatchName: String
        get(){
            return _wearOSWatchName
        }
        set(value) {
            _wearOSWatchName = value
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var onboardingCompleted: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingCompleted") as? Boolean ?: defaultOnboardingCompleted
        }
        set(onboardingCompleted){
            userSettings.saveToUserDefaults(onboardingCompleted,"onboardingCompleted")
        }

    /**
     * Each read parses the stored JSON into a new AuthState, so changes made to a returned object
     * are not saved until it is assigned back.
     */
    var stravaAuthorization: AuthState?
    get(){
        val jsonString = userSettings.readFromUserDefault("stravaAuthorization") as? String
        return if (jsonString != null){
            // Any exception thrown while parsing the stored string is not caught here and reaches
            // the caller.
            AuthState.jsonDeserialize(jsonString)
        }else{
            null
        }
    }
    set(stravaAuthorization){
        // Either a serialized AuthState or null is written, so assigning null removes the stored
        // authorization.
        if (stravaAuthorization != null){
            userSettings.saveToUserDefaults(stravaAuthorization.jsonSerializeString(),"stravaAuthorization")
        }else{
            userSettings.saveToUserDefaults(null,"stravaAuthorization")
        }
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
    }
    // endregion

    var samsungHealthAuthCount: Int
        get(){
            return userSettings.readFromUserDefault("samsungHealthAuthCount") as? Int ?: defaultSamsungHealthAuthCount
        }
        set(samsungHealthAuthCount){
            userSettings.saveToUserDefaults(samsungHealthAuthCount,"samsungHealthAuthCount")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * Works like stravaAuthorization but under its own key, so each service keeps a separate
     * sign-in state.
     */
    var marianaTekAuthorization: AuthState?
        get(){
            val jsonString = userSettings.readFromUserDefault("marianaTekAuthorization") as? String

            return if (jsonString != null){
                AuthState.jsonDeserialize(jsonString)
            }else{
                null
            }
        }
        set(marianaTekAuthorization){
            if (marianaTekAuthorization != null){
                userSettings.saveToUserDefaults(marianaTekAuthorization.jsonSerializeString(),"marianaTekAuthorization")
            }else{
                userSettings.saveToUserDefaults(null,"marianaTekAuthorization")
            }
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var marianaTekMembership: FirebaseMarianaTekMembership?
        get(){
            val jsonString = userSettings.readFromUserDefault("marianaTekMembership") as? String

            // A missing or non-String value becomes the text "null" through toString(), which Gson
            // parses to null, so the getter then returns null. Gson reads numbers in an untyped
            // map as Double, so that is the form FirebaseMarianaTekMembership receives them in.
            val json = Gson().fromJson<Map<String, Any>>(jsonString.toString(), object : TypeToken<Map<String, Any>>() {}.type)

            return if (json != null){
                FirebaseMarianaTekMembership(json)
            }else{
                null
            }
        }
        set(marianaTekMembership){
            if (marianaTekMembership != null){
                userSettings.saveToUserDefaults(marianaTekMembership.toDict(),"marianaTekMembership")
            }else{
                userSettings.saveToUserDefaults(null,"marianaTekMembership")
            }
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var isBasecampEmployee: Boolean
        get(){
            return userSettings.readFromUserDefault("isBasecampEmployee") as? Boolean ?: defaultIsBasecampEmployee
        }
        set(isBasecampEmployee){
            userSettings.saveToUserDefaults(isBasecampEmployee,"isBasecampEmployee")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var askedForNotificationPermission: Boolean
        get(){
            return userSettings.readFromUserDefault("askedForNotificationPermission") as? Boolean ?: defaultAskedForNotificationPermission
        }
        set(askedForNotificationPermission){
            userSettings.saveToUserDefaults(askedForNotificationPermission,"askedForNotificationPermission")
        }

    var isAllowedGuest: Boolean
        get(){
            return userSettings.readFromUserDefault("isAllowedGuest") as? Boolean ?: defaultIsAllowedGuest
        }
        set(isAllowedGuest){
            userSettings.saveToUserDefaults(isAllowedGuest,"isAllowedGuest")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * No default: an absent token reads as null.
     */
    var refreshToken: String?
        get(){
            return userSettings.readFromUserDefault("refreshToken") as? String
        }
        set(refreshToken){
            userSettings.saveToUserDefaults(refreshToken,"refreshToken")
        }

    /**
     * Kept under its own key, so assigning it leaves refreshToken alone. Until one is assigned, it
     * reads refreshToken, the token fetched for the watch.
     */
    var wearableRefreshToken: String?
        get(){
            return userSettings.readFromUserDefault("wearableRefreshToken") as? String ?: refreshToken
        }
        set(refreshToken){
            userSettings.saveToUserDefaults(refreshToken,"wearableRefreshToken")
        }

    var idToken: String?
        get(){
            return userSettings.readFromUserDefault("idToken") as? String
        }
        set(idToken){
            userSettings.saveToUserDefaults(idToken,"idToken")
        }

    /**
     * Stored under a marianaTekUser key; saveMarianaTekInfo fills it along with lastName.
     */
    var firstName: String?
        get(){
            return userSettings.readFromUserDefault("marianaTekUserFirstName") as? String
        }
        set(firstName){
            userSettings.saveToUserDefaults(firstName,"marianaTekUserFirstName")
        }

    var lastName: String?
        get(){
            return userSettings.readFromUserDefault("marianaTekUserLastName") as? String
        }
        set(lastName){
            userSettings.saveToUserDefaults(lastName,"marianaTekUserLastName")
        }

    /**
     * Writes go through appSettings, not this instance, though both use the same stored keys.
     * Names are overwritten even when null. Null marketing or SMS flags leave the stored flags as
     * they were.
     */
    fun saveMarianaTekInfo(user: MarianaTekUser){
        appSettings.apply {
            marianaTekUserId = user.userId
            firstName = user.firstName
            lastName = user.lastName
            user.isMarketingAllowed?.let {
                marianaTekMarketingAllowed = it
            }
            user.isSmsAllowed?.let {
                marianaTekIsSmsAllowed = it
            }
        }
    }

    var marianaTekUserId: UInt?
        get(){
            // Any stored Number is accepted and converted through Double. A Double holds every
            // UInt exactly, so a stored 42.0 reads back as 42u; a negative value converts to 0u
            // under Kotlin's Double.toUInt rules.
            val i = userSettings.readFromUserDefault("marianaTekUserId") as? Number
            return i?.toDouble()?.toUInt()
        }
        set(marianaTekUserId){
            // Written as a Double, which is why the getter accepts any Number and does not cast to
            // UInt.
            userSettings.saveToUserDefaults(marianaTekUserId?.toDouble(),"marianaTekUserId")
        }

    var marianaTekMarketingAllowed: Boolean
        get(){
            return userSettings.readFromUserDefault("marianaTekMarketingAllowed") as? Boolean ?: defaultMarianaTekMarketingAllowed
        }
        set(marianaTekMarketingAllowed){
            // The current value passed along comes from this property's getter, so it is the
            // stored value or, if none is stored, the default.
            userSettings.saveUserSettingBool("marianaTekMarketingAllowed", this.marianaTekMarketingAllowed, marianaTekMarketingAllowed, defaultMarianaTekMarketingAllowed)
        }

    var marianaTekIsSmsAllowed: Boolean
        get(){
            return userSettings.readFromUserDefault("marianaTekIsSmsAllowed") as? Boolean ?: defaultMarianaTekIsSmsAllowed
        }
        set(marianaTekIsSmsAllowed){
            userSettings.saveUserSettingBool("marianaTekIsSmsAllowed", this.marianaTekIsSmsAllowed, marianaTekIsSmsAllowed, defaultMarianaTekIsSmsAllowed)
        }

    var openedPromoCode: Boolean
        get(){
            return userSettings.readFromUserDefault("openedPromoCode") as? Boolean ?: defaultOpenedPromoCode
        }
        set(openedPromoCode){
            userSettings.saveToUserDefaults(openedPromoCode,"openedPromoCode")
        }

    /**
     * The profile counters have no default; a missing value, or one stored as another number type,
     * reads as null.
     */
    var profileInfoFollowersCount: Int?
        get(){
            return userSettings.readFromUserDefault("profileInfoFollowersCount") as? Int
        }
        set(profileInfoFollowersCount){
            userSettings.saveToUserDefaults(profileInfoFollowersCount,"profileInfoFollowersCount")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }
    var profileInfoFollowingCount: Int?
        get(){
            return userSettings.readFromUserDefault("profileInfoFollowingCount") as? Int
        }
        set(profileInfoFollowingCount){
            userSettings.saveToUserDefaults(profileInfoFollowingCount,"profileInfoFollowingCount")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var profileInfoWorkoutCount: Int?
        get(){
            return userSettings.readFromUserDefault("profileInfoWorkoutCount") as? Int
        }
        set(profileInfoWorkoutCount){
            userSettings.saveToUserDefaults(profileInfoWorkoutCount,"profileInfoWorkoutCount")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var profileInfoIxtedorPoints: Int?
        get(){
            return userSettings.readFromUserDefault("profileInfoIxtedorPoints") as? Int
        }
        set(profileInfoIxtedorPoints){
            userSettings.saveToUserDefaults(profileInfoIxtedorPoints,"profileInfoIxtedorPoints")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var askedForGoogleFitPermissions: Boolean
        get(){
            return userSettings.readFromUserDefault("askedForGoogleFitPermissions") as? Boolean ?: defaultAskedForGoogleFitPermissions
        }
        set(askedForGoogleFitPermissions){
            userSettings.saveToUserDefaults(askedForGoogleFitPermissions,"askedForGoogleFitPermissions")
        }

    var basecampLocationId: Int?
        get() {
            // Cast to Int only, so a value that storage returns as Long or Double reads as null.
            return userSettings.readFromUserDefault("basecampLocationId") as? Int
        }
        set(basecampLocationId) {
            // The new id is stored before MarianaTekServer.getCart() runs and before the
            // broadcast, so any read of this setting made during either already sees the new id.
            // Assigning null, as clearNonAuthSettings does, also triggers getCart.
            userSettings.saveToUserDefaults(basecampLocationId,"basecampLocationId")
            MarianaTekServer.getCart()

            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var basecampHomeLocationId: Int?
        get() {
            return userSettings.readFromUserDefault("basecampHomeLocationId") as? Int
        }
        set(basecampHomeLocationId) {
            userSettings.saveToUserDefaults(basecampHomeLocationId,"basecampHomeLocationId")
        }

    var basecampHomeLocationName: String?
        get() {
            return userSettings.readFromUserDefault("basecampHomeLocationName") as? String
        }
        set(basecampHomeLocationName) {
            userSettings.saveToUserDefaults(basecampHomeLocationName,"basecampHomeLocationName")
        }

    var basecampClientId: Int?
        get() {
            return userSettings.readFromUserDefault("basecampClientId") as? Int
        }
        set(basecampClientId) {
            userSettings.saveToUserDefaults(basecampClientId,"basecampClientId")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    var basecampActive: Boolean?
        get() {
            return userSettings.readFromUserDefault("basecampActive") as? Boolean
        }
        set(basecampActive) {
            userSettings.saveToUserDefaults(basecampActive,"basecampActive")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * Defaults to true, so the modal is shown until set to false.
     */
    var needsToShowCurrentChallengeModal: Boolean
        get(){
            return userSettings.readFromUserDefault("needsToShowCurrentChallengeModal") as? Boolean ?: true
        }
        set(needsToShowCurrentChallengeModal){
            userSettings.saveToUserDefaults(needsToShowCurrentChallengeModal,"needsToShowCurrentChallengeModal")
        }

    fun hasJoinedCurrentChallenge(challengeId: String): Boolean{
        // One flag per challenge: for challengeId "abc" the key is "JoinedBCFabc". Unknown ids
        // read as false.
        return userSettings.readFromUserDefault("JoinedBCF"+challengeId) as? Boolean ?: false
    }
    fun setHasJoinedCurrentChallenge(hasBeenAdded: Boolean, challengeId: String){

        userSettings.saveToUserDefaults(hasBeenAdded,"JoinedBCF"+challengeId)
        // Only joining sends a broadcast; setting the flag to false, as clearNonAuthSettings does,
        // notifies no one.
        if(hasBeenAdded){
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("HAS_JOINED_CURRENT_CHALLENGE_UPDATED")
        }
    }

    /**
     * Uses the "AddedBCF" prefix, so this flag is kept apart from the joined flag for the same
     * challenge id.
     */
    fun hasBeenAddedToBCFChallenge(challengeId: String): Boolean{
        return userSettings.readFromUserDefault("AddedBCF"+challengeId) as? Boolean ?: false
    }
    fun setHasBeenAddedToBCFChallenge(hasBeenAdded: Boolean, challengeId: String){
        userSettings.saveToUserDefaults(hasBeenAdded,"AddedBCF"+challengeId)
    }

    var lastMarianaTekMembershipCheck: DateTime?
        get(){
            // The DateTime object itself is passed to storage rather than milliseconds, and the
            // getter returns it only if storage hands back a DateTime.
            return userSettings.readFromUserDefault("lastMarianaTekMembershipCheck") as? DateTime
        }
        set(lastMarianaTekMembershipCheck){
            userSettings.saveToUserDefaults(lastMarianaTekMembershipCheck,"lastMarianaTekMembershipCheck")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * Each read parses the stored JSON and drops expired entries from the returned list only. The
     * stored JSON keeps them until the setter is called, and changes to the returned list are not
     * saved until the list is assigned back.
     */
    var scheduledNotifications: MutableList<IxtedorNotification>
        get() {
            val scheduledNotificationsJson = userSettings.readFromUserDefault("scheduledNotifications") as? String
            return if (scheduledNotificationsJson != null){
                motiFitLib.debugLog("scheduledNotifications $scheduledNotificationsJson")
                val type = object : TypeToken<MutableList<IxtedorNotification>>() {}.type
                val notifications: MutableList<IxtedorNotification> = Gson().fromJson<MutableList<IxtedorNotification>>(scheduledNotificationsJson, type)

                // Remove Expired Notifications
                motiFitLib.debugLog("All Pending Notifications > $notifications")
                val notificationsToRemove: MutableList<IxtedorNotification> = mutableListOf()

                notifications.forEach {notification ->
                    notification.timeMillis?.let {timeMillis ->
                        if (timeMillis <= DateTime().millis){
                            motiFitLib.debugLog("Removing notification > time expired. $notification")
                            notificationsToRemove.add(notification)
                        }
                    }?: run {
                        motiFitLib.debugLog("Removing notification > time expired. $notification")
                        notificationsToRemove.add(notification)
                    }
                }
                // Removal happens after the loop because removing from the list while forEach
                // walks it would throw ConcurrentModificationException.
                notificationsToRemove.forEach {notification ->
                    notifications.remove(notification)
                }

                notifications
            }else{
                mutableListOf()
            }
        }
        set(notifications){
            motiFitLib.debugLog("Setting Notifications > $notifications")
            userSettings.saveToUserDefaults(Gson().toJson(notifications),"scheduledNotifications")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }
    /**
     * Stored and parsed like scheduledNotifications but with no filtering, and the setter sends no
     * broadcast.
     */
    var pendingMembershipWithAgreements: MutableList<MarianaTekMembershipData>
        get() {
            val scheduledNotificationsJson = userSettings.readFromUserDefault("pendingMembershipWithAgreements") as? String
            return if (scheduledNotificationsJson != null){
                motiFitLib.debugLog("pendingMembershipWithAgreements $scheduledNotificationsJson")
                val type = object : TypeToken<MutableList<MarianaTekMembershipData>>() {}.type
                val notifications: MutableList<MarianaTekMembershipData> = Gson().fromJson<MutableList<MarianaTekMembershipData>>(scheduledNotificationsJson, type)

                notifications
            }else{
                mutableListOf()
            }
        }
        set(notifications) {
            motiFitLib.debugLog("MarianaTek pendingMembershipWithAgreements Data > $notifications")
            userSettings.saveToUserDefaults(
                Gson().toJson(notifications),
                "pendingMembershipWithAgreements"
            )
        }

    var androidFeedbackNextAsk: Long
        get(){
            // Only a stored Long is accepted; an Int or a missing value reads as
            // defaultAndroidFeedbackNextAsk.
            return userSettings.readFromUserDefault("androidFeedbackNextAsk") as? Long ?: defaultAndroidFeedbackNextAsk
        }
        set(new){
            userSettings.saveUserSettingLong("androidFeedbackNextAsk", this.androidFeedbackNextAsk, new, defaultAndroidFeedbackNextAsk)
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    /**
     * Public and mutable, so changing it changes what an unset androidFeedbackNextAsk reads as.
     */
    var defaultAndroidFeedbackNextAsk: Long = 0L

    var hasNewWatch: Boolean
        get(){
            return userSettings.readFromUserDefault("hasNewWatch") as? Boolean ?: defaultHasNewWatch
        }
        set(hasNewWatch){
            userSettings.saveUserSettingBool("hasNewWatch", this.hasNewWatch, hasNewWatch, defaultHasNewWatch)
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
        }

    private var defaultHasNewWatch = false

    /**
     * These defaults are read by the getters only when a key is missing or holds the wrong type;
     * none of them are written to storage by themselves.
     */
    private var defaultLastShownGoogleReviewPrompt: Long? = null
    private var defaultHadPurchase: Boolean = false
    private var defaultAskedForGoogleFitPermissions: Boolean = false
    private var defaultIsBasecampEmployee: Boolean = false
    private var defaultSamsungWatchHasPaired: Boolean = false
    private var defaultOnboardingCompleted: Boolean = false
    private var defaultWearOSWatchHasPaired: Boolean = false
    private var defaultAskedForNotificationPermission: Boolean = false
    private var defaultIsAllowedGuest: Boolean = false
    private var defaultOpenedPromoCode: Boolean = false
    private var defaultMarianaTekIsSmsAllowed: Boolean = false
    private var defaultMarianaTekMarketingAllowed: Boolean = false
    val defaultSamsungHealthAuthCount: Int = 0

    /**
     * True, so a profile picture is treated as needing upload until
     * setNeedsToUploadProfilePicture(false) is stored.
     */
    val defaultNeedsToUploadProfilePicture: Boolean = true

    var lastShownGoogleReviewPrompt: Long?
    get(){
        // Any stored Number is widened to Long; a missing value reads as the null default.
        return (userSettings.readFromUserDefault("lastShownGoogleReviewPrompt") as? Number)?.toLong() ?: defaultLastShownGoogleReviewPrompt
    }
    set(new){
        // Null for the current, new or default value is passed to saveUserSettingLong as 0L, so a
        // null assignment and the null default reach it as the same number.
        userSettings.saveUserSettingLong("lastShownGoogleReviewPrompt",
            this.lastShownGoogleReviewPrompt?.toLong() ?: 0L,
            new?.toLong() ?: 0L,
            defaultLastShownGoogleReviewPrompt?.toLong() ?: 0L
        )
    }

    var versionOfLastRun: Int?
    get(){
        return userSettings.readFromUserDefault("versionOfLastRun") as? Int
    }
    set(versionOfLastRun){
        userSettings.saveToUserDefaults(versionOfLastRun,"versionOfLastRun")
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("APP_SETTINGS_UPDATED")
    }

    /**
     * Public and mutable; it is returned whenever the stored nextDebugLogUploadCheck is not a
     * Number.
     */
    var defaultNextDebugLogUploadCheck: Long? = null

    var nextDebugLogUploadCheck: Long?
        get() {
            // A stored 0 reads as null and any other Number reads as itself: 0 gives null, 1700
            // gives 1700L.
            return userSettings.readFromUserDefault("nextDebugLogUploadCheck").let { existingValue ->
                if (existingValue is Number) {
                    if (existingValue.toLong() == 0L) {
                        null
                    } else {
                        existingValue.toLong()
                    }
                } else {
                    defaultNextDebugLogUploadCheck
                }
            }
        }
        set(new) {
            // Assigning null writes nothing, so the earlier stored value stays in place.
            if (new != null) {
                userSettings.saveUserSettingLong(
                    "nextDebugLogUploadCheck",
                    this.nextDebugLogUploadCheck?.toLong() ?: 0L,
                    new,
                    defaultNextDebugLogUploadCheck?.toLong() ?: 0L
                )
            }
        }

    var hadPurchase: Boolean
    get(){
        return userSettings.readFromUserDefault("hadPurchase") as? Boolean ?: defaultHadPurchase
    }
    set(hadPurchase){
        userSettings.saveToUserDefaults(hadPurchase,"hadPurchase")
    }

    /**
     * The onboarding task flags default to false and send no broadcast when set.
     */
    var onboardingTaskLearnMoreCompleted: Boolean
    get(){
        return userSettings.readFromUserDefault("onboardingTaskLearnMoreCompleted") as? Boolean ?: false
    }
    set(onboardingTaskLearnMoreCompleted){
        userSettings.saveToUserDefaults(onboardingTaskLearnMoreCompleted,"onboardingTaskLearnMoreCompleted")
    }

    var onboardingTaskJoinCommunityCompleted: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskJoinCommunityCompleted") as? Boolean ?: false
        }
        set(onboardingTaskJoinCommunityCompleted){
            userSettings.saveToUserDefaults(onboardingTaskJoinCommunityCompleted,"onboardingTaskJoinCommunityCompleted")
        }

    var onboardingTaskInstallWearApp: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskInstallWearApp") as? Boolean ?: false
        }
        set(onboardingTaskInstallWearApp){
            userSettings.saveToUserDefaults(onboardingTaskInstallWearApp,"onboardingTaskInstallWearApp")
        }

    var onboardingTaskSyncWearWorkout: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskSyncWearWorkout") as? Boolean ?: false
        }
        set(onboardingTaskSyncWearWorkout){
            userSettings.saveToUserDefaults(onboardingTaskSyncWearWorkout,"onboardingTaskSyncWearWorkout")
        }

    var onboardingTaskWearSensorPermissions: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskWearSensorPermissions") as? Boolean ?: false
        }
        set(onboardingTaskWearSensorPermissions){
            userSettings.saveToUserDefaults(onboardingTaskWearSensorPermissions,"onboardingTaskWearSensorPermissions")
        }

    var onboardingTaskWearLocationPermissions: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskWearLocationPermissions") as? Boolean ?: false
        }
        set(onboardingTaskWearLocationPermissions){
            userSettings.saveToUserDefaults(onboardingTaskWearLocationPermissions,"onboardingTaskWearLocationPermissions")
        }

    var onboardingTaskSyncTizenWorkout: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskSyncTizenWorkout") as? Boolean ?: false
        }
        set(onboardingTaskSyncTizenWorkout){
            userSettings.saveToUserDefaults(onboardingTaskSyncTizenWorkout,"onboardingTaskSyncTizenWorkout")
        }

    var onboardingTaskDismissSHealth: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingTaskDismissSHealth") as? Boolean ?: false
        }
        set(onboardingTaskDismissSHealth){
            userSettings.saveToUserDefaults(onboardingTaskDismissSHealth,"onboardingTaskDismissSHealth")
        }

    var onboardingDismissAll: Boolean
        get(){
            return userSettings.readFromUserDefault("onboardingDismissAll") as? Boolean ?: false
        }
        set(onboardingDismissAll){
            userSettings.saveToUserDefaults(onboardingDismissAll,"onboardingDismissAll")
        }

    // Helpers for goal challenge picture caching
    fun getGoalChallengePictureCacheDate(goalChallengeId: String): LocalDateTime?{
        // One key per goal challenge, made by appending the id after a slash. The stored Number is
        // taken as milliseconds, and Joda's LocalDateTime(long) shows it in the default time zone.
        val value = userSettings.readFromUserDefault("kFieldGoalChallengePictureCacheDate/$goalChallengeId")
        return if(value is Number) {
            LocalDateTime(value.toLong())
        } else{
            null
        }
    }

    fun setGoalChallengePictureCacheDate(goalChallengeId: String){
        userSettings.saveToUserDefaults(LocalDateTime.now().getMilliseconds(),"kFieldGoalChallengePictureCacheDate/$goalChallengeId")
    }

    fun getNeedsToUploadProfilePicture(): Boolean{
        return userSettings.readFromUserDefault("needsToUploadProfilePicture") as? Boolean ?: defaultNeedsToUploadProfilePicture
    }

    fun setNeedsToUploadProfilePicture(newNeedsToUploadProfilePictureValue: Boolean){
        userSettings.saveToUserDefaults(newNeedsToUploadProfilePictureValue,"needsToUploadProfilePicture")
    }

    /**
     * Clears only the selected gym, selected class, current location, home location name and the
     * current challenge's joined flag. Tokens, basecampHomeLocationId and the other keys stay.
     * Selected gym and class are cleared before the basecampLocationId setter runs its getCart
     * call.
     */
    fun clearNonAuthSettings(){
        MarianaTekServer.selectedGym = null
        MarianaTekServer.selectedClass = null
        basecampLocationId = null
        basecampHomeLocationName = null
        // The joined flag is reset only when a current challenge id is known.
        MarianaTekServer.currentChallengeId?.let {
            setHasJoinedCurrentChallenge(false, it)
        }
    }

    // Membership agreements

    fun hasCheckedAgreement(productId: String): java.time.LocalDateTime?{
        // This value is in epoch seconds, unlike the millisecond dates elsewhere in the class, so
        // a stored 1000 means 1000 seconds. It is read back as a UTC LocalDateTime.
        val value = userSettings.readFromUserDefault("CheckedAgreement$productId")
        return if(value is Number) {
            val instant = Instant.ofEpochSecond(value.toLong())
            val localDateTime = instant.atZone(ZoneId.of("UTC")).toLocalDateTime()
            localDateTime
        } else{
            null
        }
    }

    /**
     * The device's local wall-clock time is treated as if it were UTC before conversion to
     * seconds, so hasCheckedAgreement, which converts back in UTC, returns that same local
     * wall-clock time.
     */
    fun setCheckedAgreement(productId: String){
        userSettings.saveToUserDefaults(java.time.LocalDateTime.now().atZone(
            ZoneId.of("UTC")).toInstant().epochSecond,"CheckedAgreement$productId")
    }

    fun getPendingAgreementCount(productId: String): Int?{
        // Any stored Number is narrowed to Int; a missing count reads as null rather than 0, so
        // callers can tell "never set" from zero.
        val value = userSettings.readFromUserDefault("AgreementCount$productId")
        return if(value is Number) {
            value.toInt()
        } else{
            null
        }
    }

    fun setPendingAgreementCount(pendingAgreementCount: Int, productId: String){
        userSettings.saveToUserDefaults(pendingAgreementCount,"AgreementCount$productId")
    }
}
