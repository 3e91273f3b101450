/*
 * Gathers a user's usable class payment options by running a credit lookup and a membership lookup
 * side by side, then caches them on MarianaTekServer. Both lookups get the same counter and the
 * same shared result refs. They run first, and only after both finish are the options turned into
 * data classes and filtered. The completion callback fires last.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.AppleWatchProgramType
import com.ixtedor.drabelor.firebase.motiFitLib
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class ValidateActiveMembership(private val validPaymentOptions: Ref.ObjectRef<MutableList<MarianaTekClassPaymentOption>>, private val completion: () -> Unit, private val context: Context, private val validMembership: Ref.ObjectRef<MarianaTekMembership>, private val validCredit: Ref.ObjectRef<MarianaTekCredit>, private val appleWatchProgramType: Ref.ObjectRef<AppleWatchProgramType>, private val isEmployee: Ref.BooleanRef, private val isAllowedGuest: Ref.BooleanRef) {

    /**
     * coroutineScope makes validate suspend until both children end; if one throws, the other is
     * cancelled and the exception propagates.
     */
    suspend fun validate() = coroutineScope {
        // A single AtomicInteger is handed to both concurrent jobs.
        val count = Ref.ObjectRef<AtomicInteger>()
        count.element = AtomicInteger()
        val creditJob = launch {
            getUserCreditJob(context, count, validMembership, validCredit, appleWatchProgramType, validPaymentOptions)
        }
        val membershipJob = launch {
            getUserMembershipJob(context, count, validMembership, validCredit, appleWatchProgramType, isEmployee, isAllowedGuest, validPaymentOptions)
        }
        motiFitLib.debugLog("validateActiveMembership() joinAll Before")
        // Shared refs are read only after both jobs have finished.
        joinAll(creditJob, membershipJob)
        motiFitLib.debugLog("validateActiveMembership() joinAll after validPaymentOptions count " + validPaymentOptions.element!!.size)
        val dataClasses: MutableList<MarianaTekClassPaymentOptionData> = ArrayList()
        // The !! throws if neither job left a list in validPaymentOptions.
        for (option in validPaymentOptions.element!!) {
            dataClasses.add(option.getDataClass())
        }
        // A lone option is cached unfiltered, even a challenge one.
        if (dataClasses.size == 1) {
            MarianaTekServer.cachedPaymentOptions = dataClasses
        } else {
            // Challenge options are dropped unless some option is marked "(nm)"
            val isNeedMembership = dataClasses.any {
                it.name.lowercase(Locale.ROOT)
                    .contains("(nm)")
            }
            if (isNeedMembership) {
                MarianaTekServer.cachedPaymentOptions = dataClasses
            } else {
                // Example: "Gold" and "Spring Challenge", with no "(nm)" name, leaves only "Gold"
                // cached. Locale.ROOT keeps the lowercasing independent of device language.
                MarianaTekServer.cachedPaymentOptions =
                    dataClasses.filter { it.name.lowercase(Locale.ROOT).contains("challenge") == false }.toMutableList()
            }
        }
        motiFitLib.debugLog("validateActiveMembership() size " + MarianaTekServer.cachedPaymentOptions?.size)
        // Runs only after the cache is set, and is skipped if a job throws.
        completion()
    }

}
