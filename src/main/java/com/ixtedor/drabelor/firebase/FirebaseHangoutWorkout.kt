/*
 * Flattens one workout into a map under short keys for upload, with dates as whole Unix seconds
 * and enums as their value fields. Before building the map, toDict refreshes the userName field
 * from sqlServer, so the stored name can change between calls.
 */
package com.ixtedor.drabelor.firebase

import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.HeartRateZone
import java.util.Date

class FirebaseHangoutWorkout(
    private var userName: String,
    var activityType: IxtedorActivityType,
    var startTime: Date,
    var duration: Double,
    var totalCalories: Double,
    var activeCalories: Double,
    var heartRate: Int,
    var intensity: Double,
    private var heartRateZone: HeartRateZone,
    private var mets: Double,
    var ixtedorPoints: Int,
    var timestamp: Date = Date()
) {
    /**
     * These strings are the key names in the output map, so renaming one changes what readers of
     * the stored data must look up.
     */
    private val userNameKey: String = "na"
    private val activityTypeKey: String = "ty"
    private val startTimeKey: String = "st"
    private val durationKey: String = "du"
    private val totalCaloriesKey: String = "tc"
    private val activeCaloriesKey: String = "ac"
    private val heartRateKey: String = "hr"
    private val intensityKey: String = "in"
    private val heartRateZoneKey: String = "hrz"
    private val metsKey: String = "mt"
    private val ixtedorPointsKey: String = "pt"
    private val timestampKey: String = "ti"

    fun toDict(): Any {
        val data = mutableMapOf<String, Any>()

        // Without a cached user, the name is updated once the user has been fetched
        sqlServer.currentUser?.let {
            // A cached user with no first name stores "Unknown" rather than keeping the earlier
            // name.
            userName = it.firstName ?: "Unknown"
        }
            ?: run {
                // The map is built straight after this call, so it holds the earlier userName
                // unless the callback has already run.
                sqlServer.getCurrentUser() { user, _ ->
                    user?.let {
                        userName = it.firstName ?: "Unknown"
                    }
                }
            }

        data[userNameKey] = userName
        data[activityTypeKey] = activityType.value
        // Integer division of epoch milliseconds drops the sub-second part: 1500 ms becomes 1.
        data[startTimeKey] =  startTime.time / 1000
        data[durationKey] = duration
        data[totalCaloriesKey] = totalCalories
        data[activeCaloriesKey] = activeCalories
        data[heartRateKey] = heartRate
        // Stored as a fraction: an intensity of 75.0 is written as 0.75.
        data[intensityKey] = intensity / 100
        data[heartRateZoneKey] = heartRateZone.value
        data[metsKey] = mets
        data[ixtedorPointsKey] = ixtedorPoints
        data[timestampKey] = timestamp.time / 1000

        return data
    }
}
