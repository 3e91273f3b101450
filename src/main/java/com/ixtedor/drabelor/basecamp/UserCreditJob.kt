/*
 * Fetches the user's credits and picks the valid credit that expires latest. Results go into Ref
 * boxes supplied by the caller: validCredit holds the chosen credit, and validPaymentOptions
 * receives each credit that became the best so far. An AtomicInteger counter is incremented only
 * when the fetch returns no error. The completion that brings the counter to exactly 2 calls
 * updateActiveMembership with the current membership, credit and program type.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.AppleWatchProgramType
import com.ixtedor.drabelor.firebase.motiFitLib
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * validPaymentOptions.element must already hold a mutable list, and validCredit may arrive preset,
 * in which case new credits are compared against it.
 */
suspend fun CoroutineScope.getUserCreditJob(context: Context, count: Ref.ObjectRef<AtomicInteger>, validMembership: Ref.ObjectRef<MarianaTekMembership>, validCredit: Ref.ObjectRef<MarianaTekCredit>, appleWatchProgramType: Ref.ObjectRef<AppleWatchProgramType>, validPaymentOptions: Ref.ObjectRef<MutableList<MarianaTekClassPaymentOption>>) {
    motiFitLib.debugLog("MarianaTekAPIHelper > validateActiveMembership() JOB getUserCreditJob")
    MarianaTekAPIHelper.getUserCreditsSuspend(context){ creditList, error ->
        if(creditList!=null){
            if(creditList.size==0)
                motiFitLib.debugLog("MarianaTekAPIHelper > validateActiveMembership() No Credits Retrieved.")
        }

        creditList?.let{ CreditList ->
            if(CreditList.size==0)
                motiFitLib.debugLog("validateActiveMembership() No Credits")
            else {

                motiFitLib.debugLog("validateActiveMembership() Credits Retrieved: " + CreditList.get(0))
                //region get latest-expiring valid Credit

                for (credit: MarianaTekCredit in CreditList) {

                    // A credit qualifies only if it is not expired and has at least one credit
                    // remaining.
                    if (credit.isExpired == false && credit.creditsRemaining > 0) {
                        // we have a credit
                        if(validCredit.element!=null){
                            // Example: valid credits expiring on days 10, 5 and 20, in that order.
                            // Day 10 is taken, day 5 is skipped, and day 20 replaces it, so the
                            // options list gets days 10 and 20 but not day 5. An equal expiry date
                            // never replaces the chosen credit.
                            if(credit.expiresOn.after(validCredit.element!!.expiresOn)){
                                // this is farther out in time then the one we have.
                                validCredit.element = credit
                                validPaymentOptions.element.add(
                                    MarianaTekClassPaymentOption.objectFactory(
                                        credit
                                    )
                                )
                            }
                        }else {

                            validCredit.element = credit
                            validPaymentOptions.element.add(
                                MarianaTekClassPaymentOption.objectFactory(
                                    credit
                                )
                            )
                        }
                    }
                }
                //endregion
                motiFitLib.debugLog("MarianaTekAPIHelper > validateActiveMembership() Valid Credit " + validCredit.element)
            }

        }?:run{
            //region null credit array
            motiFitLib.debugLog("validateActiveMembership() No Credits Error > "+error)
            //endregion
        }
        // An error leaves the counter unchanged, so this path never triggers the update. An empty
        // list with no error still counts.
        if (error == null) {
            //region update membership once count reaches 2
            if (count.element.incrementAndGet() == 2) {
                MarianaTekAPIHelper.updateActiveMembership(
                    validMembership.element,
                    validCredit.element,appleWatchProgramType.element
                )

            }
            //endregion
        }
    }
}
