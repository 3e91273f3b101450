/*
 * Fetches the user's credits in a background coroutine and passes on only those that are unexpired
 * with credits left. The result list is made once per call and filled inside the fetch callback,
 * so it stays empty when the fetch fails or no credit qualifies. The fetch's error message is
 * forwarded unchanged.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.motiFitLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException

class ValidCreditsFetch(
    private val context: Context,
    private val completion: (List<MarianaTekCredit>?, String?) -> Unit
) {
    operator fun invoke(accessToken: String?, idToken: String?, error: AuthorizationException?) {
        val validCredits: ArrayList<MarianaTekCredit> = ArrayList()
        // launch returns at once, so invoke does not wait for the fetch and the completion runs
        // later on whatever thread the callback uses.
        CoroutineScope(Dispatchers.Default).launch {
            val job1 = launch {
                MarianaTekAPIHelper.getUserCredits(context){
                        creditList, errorMsg ->
                    if(creditList != null && creditList.isEmpty()){
                        // An empty list is logged here and again in the branch below.
                        motiFitLib.debugLog("validateActiveMembership() No Credits Retrieved.")
                    }
                    if(creditList != null){
                        if(creditList.isEmpty()){
                            motiFitLib.debugLog("validateActiveMembership() No Credits")
                        }else{
                            // Only the first credit is logged; the loop below still checks all of
                            // them.
                            motiFitLib.debugLog("validateActiveMembership() Credits Retrieved: ${creditList[0]}")

                            for(credit in creditList){
                                // Both conditions must hold: a credit with 3 left but expired is
                                // dropped, as is an unexpired one with 0 left.
                                if(!credit.isExpired && credit.creditsRemaining > 0){
                                    validCredits.add(credit)
                                }
                            }

                            motiFitLib.debugLog("Valid Credit $validCredits")
                        }
                    }else{
                        motiFitLib.debugLog("validateActiveMembership() No Credits Error > $errorMsg")
                    }

                    // Reached in every branch; a failed fetch carries its error message, so an
                    // empty list with a null message means no credits or no valid credits.
                    completion(validCredits, errorMsg)
                }
            }
            job1.join()
        }
    }
}
