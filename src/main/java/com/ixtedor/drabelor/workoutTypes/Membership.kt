/*
 * Tracks a user's membership and decides whether they get full access, reading type, subscription
 * period, expiry and purchase time from stored user defaults on every read. The hasFullAccess
 * getter is the hub: it may log the purchases SDK in with the signed-in user's uid, start a local
 * trial, sync device purchases once, start a server check, then combine the stored subscription
 * with the membership type and broadcast MEMBERSHIP_UPDATED when the result changes. load copies
 * the database's membership node into the defaults, and saveToServer writes the reverse,
 * converting times between seconds and milliseconds.
 */
package com.ixtedor.drabelor.workoutTypes

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.firebase.database.DataSnapshot
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.restorePurchasesWith
import drabelor.getLocalizedString
import drabelor.isLessThanDate
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.SubscriptionPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Minutes

class Membership {
    private val tag = "Membership"

    private val defaultType = MembershipType.trial

    /**
     * None of these three values is cached here; each read goes straight to user defaults, so they
     * reflect whatever load or other code last stored.
     */
    val proSubscriptionPeriod: Int? get() = (userSettings.readFromUserDefault("ProSubscriptionPeriod") as Number?)?.toInt()
    /**
     * load stores ProExpiresOn as a Long of epoch milliseconds, which this cast and
     * LocalDateTime(long) expect.
     */
    val proExpiresOn: LocalDateTime? get() = (userSettings.readFromUserDefault("ProExpiresOn") as Long?)?.let { LocalDateTime(it) }
    val proPurchasedOn: LocalDateTime? get() = (userSettings.readFromUserDefault("ProPurchasedOn") as Number?)?.let { LocalDateTime(it.toLong()) }

    var type: MembershipType
        get() {
            // Falls back to defaultType (trial) when no number is stored or from gives null for
            // it.
            return (userSettings.readFromUserDefault("UserMembershipType") as Number?)?.let { j ->
                MembershipType.from(j.toInt())
            } ?: this.defaultType
        }

        set (newValue) {
            motiFitLib.debugLog("Membership is ${type} trying to set to ${newValue}")
            // Only writes on change, so setting the current type again stores nothing; the type
            // goes in as its Long code.
            if (type != newValue) {
                userSettings.saveToUserDefaults(value = newValue.value.toLong(), key = "UserMembershipType")
            }
        }

    val androidTrialExpired: Boolean
        get() {
            // No trial end date counts as not expired, so in hasFullAccess a trial that was never
            // given an end date still grants access.
            val id = userSettings.androidTrialExpiresOn ?: run {
                return false
            }

            // isBefore is strict, so the exact expiry instant already counts as expired.
            if (LocalDateTime.now().isBefore(id)) {
                motiFitLib.debugLog("${this.tag}: Trial ACTIVE")
                return false
            } else {
                motiFitLib.debugLog("${this.tag}: Trial EXPIRED")
                return true
            }
        }

    // Valid while a known subscription period is stored and its expiry lies in the future
    var hasValidSubscription: Boolean = false
        get() {
            // A period code SubscriptionPeriod.from doesn't recognise, or a missing expiry, yields
            // false even if the other value is stored.
            proSubscriptionPeriod?.let {
                if (SubscriptionPeriod.from(it) != null) {
                    proExpiresOn?.let { expiresOn ->
                        return expiresOn.isAfter(LocalDateTime.now())
                    }
                }
            }
            return false
        }
    /**
     * Held only in memory, so each new Membership instance starts a server check on its first
     * hasFullAccess read.
     */
    var lastSubscriptionCheck: LocalDate? = null

    var hasValidMembership: Boolean = false
        get() {
            // For these two app types only the membership held in appSettings counts; stored
            // subscriptions and the lifetime type are ignored.
            if (motiFitLib.getApplicationType() == ApplicationNameType.basecamp ||
                motiFitLib.getApplicationType() == ApplicationNameType.sumhiit) {
                appSettings.marianaTekMembership?.let {
                    if (it.hasValidMembership) {
                        return true
                    }
                }
            } else {
                // For every other app type, a live stored subscription or a proLifetime type is
                // enough.
                if (this.hasValidSubscription) {
                    return true;
                } else if (this.type == MembershipType.proLifetime) {
                    return true;
                }
            }
            return false;
        }

    /**
     * Null until hasFullAccess first runs, so the first read broadcasts MEMBERSHIP_UPDATED
     * whatever the result.
     */
    var previousAccess: Boolean? = null

    var hasFullAccess: Boolean = false
        get() {
            // Basecamp returns before any step below, so no login, trial start, sync or server
            // check happens for it.
            if (motiFitLib.getApplicationType() == ApplicationNameType.basecamp) {
                return true;
            }

            // --- Ensure RC is not anonymous and log in with Firebase UID
            if (Purchases.sharedInstance.isAnonymous) {
                // Logs in only when a Firebase user is signed in; otherwise the SDK stays
                // anonymous.
                IXTEDORPulse.mAuth.currentUser?.let { user ->
                    val uid = user.uid
                    Purchases.sharedInstance.logIn(uid)
                }
            }

            // --- Android: start a local trial when none has been set
            if (userSettings.membership.type == MembershipType.trial && userSettings.androidTrialExpiresOn == null) {
                if (motiFitLib.getApplicationType() == ApplicationNameType.basecamp) {
                    userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(30)
                } else {
                    userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(7)
                }

                motiFitLib.analyticsEvent(tag, "Purchases", "Actions", "IXTEDOR_TRIAL", 1L)
            }

            // --- Sync device purchases to RevenueCat if needed
            checkForSubscriptionToSync()

            // --- Compute entitlement from the stored subscription
            val isValid = hasValidSubscription
            // Re-checks with the server when the last check is more than a day old
            checkSubscription()

            // Without a valid subscription, every membership type except free and an expired trial keeps access
            val currentType = type
            // Example: no valid subscription and type trial with an end date yesterday gives
            // false; trial with no end date gives true; free gives false; proLifetime gives true.
            val finalAccess = isValid || (currentType != MembershipType.free &&
                !(currentType == MembershipType.trial && androidTrialExpired))

            // Notify UI when access state changes or is computed for the first time
            previousAccess?.let {
                if (finalAccess != it) {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("MEMBERSHIP_UPDATED")
                }
            } ?: kotlin.run {
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("MEMBERSHIP_UPDATED")
            }

            // Stored after the comparison so later reads broadcast only when the result flips.
            previousAccess = finalAccess
            return finalAccess
        }

    // ---- Smart Subscription Checker ----
    private fun checkSubscription(forceCheck: Boolean = false) {
        // A check never made is due at once.
        var shouldCheck = forceCheck || lastSubscriptionCheck == null
        // A check is also due when isLessThanDate reports the last-check date plus one day as
        // lying before today.
        lastSubscriptionCheck?.let {
            if (it.plusDays(1).isLessThanDate(LocalDate())) {
                shouldCheck = true
            }
        }

        if (shouldCheck) {
            // Stamped before launching, so repeated reads on the same day start no further checks
            // even if this one fails.
            lastSubscriptionCheck = LocalDate()
            logSubscriptionInfo()
            // A fresh scope is made per check and not kept, so the work can't be cancelled from
            // here; the callback only logs the result.
            val scope = CoroutineScope(Dispatchers.Default)
            scope.launch {
                firebaseFunctions.checkSubscription { valid ->
                    motiFitLib.debugLog("checkSubscription() success: $valid")
                }
            }
        }
    }

    // --- Sync device purchases to RevenueCat once ---
    private fun checkForSubscriptionToSync() {
        // The flag is set right after syncPurchases is called, without waiting for its outcome, so
        // the sync is requested once while the flag stays set.
        if (hasValidSubscription && !userSettings.hasSyncedAndroidMembershipToRevenueCat) {
            // Maps the Android Purchase to the Android user's RevenueCat record
            Purchases.sharedInstance.syncPurchases()

            userSettings.hasSyncedAndroidMembershipToRevenueCat = true;
        }
    }

    // --- Restore Purchases ---
    fun restorePurchases(completion: (isSuccessful: Boolean, error: PurchasesError?) -> Unit) {
        // On success the server check is forced past the daily rule before completion gets true;
        // on error completion gets false with the SDK error.
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { error: PurchasesError ->
                motiFitLib.debugLog("restorePurchases error ${error.message} underlying message: ${error.underlyingErrorMessage}")
                completion(false, error)
            },
            onSuccess = { info: CustomerInfo ->
                motiFitLib.debugLog("restorePurchases ${info}")
                checkSubscription(true)
                completion(true, null)
            }
        )
    }

    // Call this when RC gives you updated entitlement changes (e.g., from a listener)
    fun handleNewCustomerInfo(info: CustomerInfo) {
        // info is not read; any update just forces a server check.
        checkSubscription(true)
    }

    /**
     * Returns 100 for a trial with no end date and 200 for other types. daysBetween truncates, so
     * 1 day 23 hours left gives 1 and an expired trial gives zero or less.
     */
    val daysUntilExpired: Int
        get() {
            if (type == MembershipType.trial) {
                userSettings.androidTrialExpiresOn?.let {
                    return Days.daysBetween(LocalDateTime.now(),
                        it).getDays()
                } ?: run {
                    return 100
                }
            } else {
                return 200
            }
        }

    val daysUntilExpiredString: String
        get() {
            if (type == MembershipType.trial) {
                userSettings.androidTrialExpiresOn?.let {
                    // Each count calls now() on its own, so the three can differ slightly.
                    val until = Days.daysBetween(LocalDateTime.now(), it).getDays()
                    val hoursUntil = Hours.hoursBetween(LocalDateTime.now(), it).getHours()
                    val minutesUntil = Minutes.minutesBetween(LocalDateTime.now(), it).getMinutes()

                    // Example: 1 day 5 hours left gives the singular day string; 5 hours gives the
                    // plural hours string; 59 minutes gives hoursUntil 0 and falls to minutes,
                    // which go negative after expiry.
                    if (until > 1) {
                        return IXTEDORPulse.context.getString(R.string.OnboardingTrialDaysRemaining, until.getLocalizedString(IXTEDORPulse.mLocale))
                    } else if (until == 1) {
                        return IXTEDORPulse.context.getString(R.string.OnboardingTrialDayRemaining, until.getLocalizedString(IXTEDORPulse.mLocale))
                    } else {
                        if (hoursUntil > 1) {
                            return IXTEDORPulse.context.getString(R.string.OnboardingTrialHoursRemaining, hoursUntil.getLocalizedString(IXTEDORPulse.mLocale))
                        } else if (hoursUntil == 1) {
                            return IXTEDORPulse.context.getString(R.string.OnboardingTrialHourRemaining, hoursUntil.getLocalizedString(IXTEDORPulse.mLocale))
                        }

                        return IXTEDORPulse.context.getString(R.string.OnboardingTrialMinutesRemaining, minutesUntil.getLocalizedString(IXTEDORPulse.mLocale))
                    }
                } ?: kotlin.run {
                    // A trial with no stored end date shows the expired string.
                    return IXTEDORPulse.context.getString(R.string.MembershipTrialExpired)
                }
            } else {
                // Non-trial types get an empty string.
                return ""
            }
        }

    fun giveTrial() {
        // Reading hasFullAccess runs its side effects first (login, trial date, sync, server
        // check). Without access, the end date is reset from now, so an expired trial gets a fresh
        // 7 or 30 days.
        if(!this.hasFullAccess) {
            if (motiFitLib.getApplicationType() == ApplicationNameType.basecamp) {
                userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(30)
            } else {
                userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(7)
            }
            setTrialType()

            motiFitLib.analyticsEvent(tag, "Purchases", "Actions", "IXTEDOR_TRIAL", 1L)
        } else if (userSettings.membership.type == MembershipType.trial && userSettings.androidTrialExpiresOn == null) {
            if (motiFitLib.getApplicationType() == ApplicationNameType.basecamp) {
                userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(30)
            } else {
                userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(7)
            }

            setTrialType()

            motiFitLib.analyticsEvent(tag, "Purchases", "Actions", "IXTEDOR_TRIAL", 1L)
        }
    }

    private fun setTrialType() {
        // Never downgrades a lifetime member or anyone with a stored subscription period; type is
        // set first so toAnyObject sends the trial code.
        if (type != MembershipType.proLifetime && proSubscriptionPeriod == null) {
            type = MembershipType.trial
            saveToServer()
        }
    }

    private fun saveToServer() {
        val data = this.toAnyObject()
        userSettings.saveKeyValuePair(Pair("membership", data))
    }

    private fun toAnyObject(): Any {
        val data = mutableMapOf<String, Any>()

        motiFitLib.debugLog("${this.tag}: Saving Membership Info on Server")

        data["type"] = this.type.value

        // type is always sent; expiry, purchase time and period are added only when all three are
        // stored and the period is recognised.
        if (proExpiresOn != null && proPurchasedOn != null && proSubscriptionPeriod != null) {
            SubscriptionPeriod.from(proSubscriptionPeriod!!)?.let { period ->
                val expiresDate = (proExpiresOn?.toDate()?.time!! / 1000)
                data["expiresOn"] = expiresDate
                val purchasedDate = (proPurchasedOn?.toDate()!!.time / 1000)
                data["purchasedOn"] = purchasedDate
                data["period"] = period.value
            }
        }

        return data
    }

    fun load(snapshot: DataSnapshot) {
        val membership = snapshot.child("membership")

        // A membership node that is absent or not a map clears the three subscription keys but
        // leaves the stored type as it was.
        membership.getValue()?.let { data ->
            (data as? MutableMap<String, Any>)?.let { info ->
                info["type"]?.let {
                    (it as? Number)?.let {
                        userSettings.saveToUserDefaults(it, "UserMembershipType")
                    }
                } ?: run {
                    // Reached when type is missing, or when it isn't a Number and the inner let
                    // yields null; either way free is stored.
                    userSettings.saveToUserDefaults(MembershipType.free.value, "UserMembershipType")
                }

                var expiresOn: Long? = null
                info["expiresOn"]?.let {
                    (it as? Number)?.let { e ->
                        expiresOn = e.toLong()
                    }
                }

                var purchasedOn: Number? = null
                info["purchasedOn"]?.let {
                    (it as? Number)?.let { p ->
                        purchasedOn = p
                    }
                }

                var period: Number? = null
                info["period"]?.let {
                    (it as? Number)?.let { p ->
                        period = p
                    }
                }

                // Server seconds are stored as milliseconds, e.g. 1700000000 becomes
                // 1700000000000; if any value is missing or not a Number, all three keys are
                // cleared and hasValidSubscription reads false.
                if(expiresOn != null && purchasedOn != null && period != null && period != null) {
                    userSettings.saveToUserDefaults(expiresOn!! * (1000), "ProExpiresOn")
                    userSettings.saveToUserDefaults(purchasedOn!!.toLong() * (1000), "ProPurchasedOn")
                    userSettings.saveToUserDefaults(period!!.toInt(), "ProSubscriptionPeriod")
                } else {
                    userSettings.saveToUserDefaults(null, "ProExpiresOn")
                    userSettings.saveToUserDefaults(null, "ProPurchasedOn")
                    userSettings.saveToUserDefaults(null, "ProSubscriptionPeriod")
                }
            } ?: run {
                userSettings.saveToUserDefaults(null, "ProExpiresOn")
                userSettings.saveToUserDefaults(null, "ProPurchasedOn")
                userSettings.saveToUserDefaults(null, "ProSubscriptionPeriod")
            }
        } ?: run {
            userSettings.saveToUserDefaults(null, "ProExpiresOn")
            userSettings.saveToUserDefaults(null, "ProPurchasedOn")
            userSettings.saveToUserDefaults(null, "ProSubscriptionPeriod")
        }
    }

    private fun logSubscriptionInfo() {
        val now = LocalDateTime.now()

        // This line is logged whenever a check starts, whether or not the subscription is valid.
        motiFitLib.debugLog("${this.tag}: SUBSCRIPTION VALID!!!")
        motiFitLib.debugLog("${this.tag}: User Subscription Period: ${this.proSubscriptionPeriod}")
        motiFitLib.debugLog("${this.tag}: Expires On: ${this.proExpiresOn}")
        motiFitLib.debugLog("${this.tag}: Now: ${now}")
    }
}
