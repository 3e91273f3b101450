/*
 * Handles one page of a paged reservations fetch and reports all pages once every page has
 * arrived. Every page's callback shares the same count, arrival counter, page total and slot list
 * through Ref boxes. Because of that sharing, pages may land in any order.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class ClassReservationsPageCallback(
    private val completion: (List<MarianaTekReservation>?, Int, String?) -> Unit,
    private val totalReservationCount: Ref.IntRef,
    private val allTasks: Ref.ObjectRef<AtomicInteger>,
    private val totalPages: Ref.IntRef,
    private val reservations: MutableList<List<MarianaTekReservation>>
) : (JSONObject?, Int, String?) -> Unit {

    override fun invoke(response: JSONObject?, page: Int, error: String?) {
        if (error != null) {
            // An error reports at once without bumping the counter, so the counter can then never
            // reach totalPages and no combined report follows.
            completion(null, totalReservationCount.element, error)
        } else {
            (response?.get("results") as? JSONArray)?.let { reservationRecords ->
                val pageReservations = mutableListOf<MarianaTekReservation>()
                for (i in 0 until reservationRecords.length()) {
                    val reservationRecord = reservationRecords[i] as? JSONObject
                    reservationRecord?.let {
                        val map = Gson().fromJson(
                            reservationRecord.toString(),
                            ReservationRecordMapTypeToken().type
                        ) as Map<Any, Any>

                        pageReservations.add(
                            MarianaTekReservation(
                                map,
                                "getClassReservations"
                            )
                        )
                    }
                }
                // Pages are 1-based and the list must already hold a slot per page, because set
                // only replaces an existing index; page 2 fills index 1.
                reservations[page - 1] = pageReservations
            }

            // Return all pages once the last one has arrived
            if (allTasks.element.incrementAndGet() == totalPages.element) {
                motiFitLib.debugLog("Returning Reservation ${reservations.size}")
                completion(
                    motiFitLib.debundleList(reservations) as? MutableList<MarianaTekReservation>,
                    totalReservationCount.element,
                    null
                )
            }
        }
    }
}
