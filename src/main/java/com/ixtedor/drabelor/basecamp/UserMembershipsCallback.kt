/*
 * Handles the response for the first memberships page and then fetches and merges the remaining
 * pages. It reads the page count from the "last" link and parses that page's results into
 * MarianaTekMembership objects. It then requests pages 2 onward concurrently. The caller shares
 * three pieces of state with this callback through Ref wrappers: allTasks counts pages that
 * finished successfully, totalPages holds the page count, and memberships keeps one list per page.
 * When the count reaches totalPages, the per-page lists are flattened by motiFitLib.debundleList
 * and handed to completion. Errors are reported as completion(null, message).
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * memberships must start empty, because page n's list is expected at index n-1 and the first page
 * is appended at index 0.
 */
internal class UserMembershipsCallback(private val  completion: (List<MarianaTekMembership>?, String?) -> Unit,
                              private val allTasks: kotlin.jvm.internal.Ref.ObjectRef<AtomicInteger>,
                              private val totalPages: kotlin.jvm.internal.Ref.IntRef,
                              private val memberships: MutableList<List<MarianaTekMembership?>>,
                              private val context: Context) : (JSONObject?, Int, String?) -> Unit
{
    override fun invoke(response: JSONObject?, n: Int, errorMessage: String?) {
        // An error on the first page stops here, so no further pages are requested.
        if (errorMessage != null)
        {
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserMemberships() error " + errorMessage)
            completion.invoke(null, errorMessage)
        } else {
            //Get num pages
            if (response != null) {
                val linksObj = response.get("links") as? JSONObject
                if (linksObj != null) {
                    val nextLink = linksObj.get("last") as? String
                    if (nextLink != null)
                    {
                        // Everything after "page=" up to the end of the link is taken as the last
                        // page number, e.g. "...?page=3" gives idxPage just past '=' and
                        // lastPageNumber 3.
                        val idxPage = nextLink.indexOf("page=") + 5
                        val lastPageNumber = nextLink.substring(idxPage, nextLink.length).toInt()
                        totalPages.element = lastPageNumber
                        motiFitLib.debugLog("AgreementTest MarianaTekAPIHelper > getUserMemberships() Total Pages ${totalPages.element} nextLink: $nextLink" )
                    }
                }

                val resultsArray = response.get("results") as? JSONArray
                if (resultsArray != null) {
                    val membershipList = ArrayList<MarianaTekMembership>()
                    For(0, resultsArray.length()) { i ->
                        run {
                            val membershipObj = resultsArray.get(i) as? JSONObject
                            if (membershipObj != null) {
                                // The anonymous TypeToken subclass keeps the generic Map type at
                                // runtime, so Gson turns the JSON object into a plain map for the
                                // MarianaTekMembership constructor.
                                val membershipType = object : TypeToken<Map<*, *>>() {}.type
                                val membershipTokenMap: Map<*, *> = Gson().fromJson(membershipObj.toString(), membershipType)

                                val membershipNew = MarianaTekMembership(membershipTokenMap)
                                membershipList.add(MarianaTekMembership(membershipTokenMap))
                                motiFitLib.debugLog("MarianaTekAPIHelper > getUserMemberships() Membership ${membershipNew.name} startDate: ${membershipNew.startDate} endDate: ${membershipNew.endDate} ")
                            }
                        }
                    }
                    // The first page's list is appended even when it is empty, which keeps later
                    // pages aligned with index page-1.
                    memberships.add(membershipList)
                }
            }

            //Check all tasks
            if (allTasks.element.incrementAndGet() == totalPages.element) {
                motiFitLib.debugLog("MarianaTekAPIHelper > getUserMemberships() Only 1 page, returning")
                completion.invoke(motiFitLib.debundleList(memberships) as? MutableList<MarianaTekMembership>, null)
            }

            //Concurrent
            For(1, totalPages.element) { pageIndex -> //Add an empty list as a placeholder
                memberships.add(ArrayList())
                MarianaTekAPIHelper.getUserMembershipsPage(context, pageIndex + 1, { responsePage, page, errorMessagePage ->
                    if (errorMessagePage != null)
                    {
                        // A failed page does not increment allTasks, so the counter can no longer
                        // reach totalPages and the merged success result is not delivered after
                        // this.
                        completion.invoke(null, errorMessagePage)

                    }
                    else
                    {
                        val resultsArray = responsePage?.get("results") as? JSONArray
                        if (resultsArray != null) {
                            val membershipList = java.util.ArrayList<MarianaTekMembership>()
                            For(0, resultsArray.length()) { i ->
                                run {
                                    val membershipObj = resultsArray.get(i) as? JSONObject
                                    if (membershipObj != null) {
                                        //Deserialize
                                        val membershipType = object : TypeToken<Map<*, *>>() {}.type
                                        val membershipTokenMap: Map<*, *> = Gson().fromJson(membershipObj.toString(), membershipType)
                                        val membershipData = MarianaTekMembership(membershipTokenMap)
                                        membershipList.add(membershipData)
                                        motiFitLib.debugLog("MarianaTekAPIHelper > getUserMemberships() ${ membershipObj.get("name")}")
                                    }
                                }
                            }
                            // page is the page number passed to getUserMembershipsPage (pageIndex
                            // + 1), so this overwrites the placeholder added for that page.
                            memberships.set(page - 1, membershipList)
                        }
                        // The increment also runs when a page has no "results" array; that page's
                        // placeholder stays empty.
                        if (allTasks.element.incrementAndGet() == totalPages.element) {
                            motiFitLib.debugLog("MarianaTekAPIHelper > getUserMemberships() Returning memberships")
                            completion.invoke(motiFitLib.debundleList(memberships) as? MutableList<MarianaTekMembership>, null)
                        }
                    } //End of else
                })
            }
        }

        return
    } //End of callback
}
