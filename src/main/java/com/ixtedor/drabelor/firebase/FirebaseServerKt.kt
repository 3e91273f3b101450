/*
 * Holds app-wide shared instances as top-level properties, so every caller reaches the same
 * objects by name. All are built in declaration order when any property here is first accessed,
 * which is also when bootStart is stamped; reassigning a var swaps that instance for every caller.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.AppSettings
import com.ixtedor.drabelor.MotiFitLib
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.room.RoomDaoHelperPhone
import com.ixtedor.drabelor.sql.SqlServer
import com.ixtedor.drabelor.wearOS.WearableDataListener
import com.ixtedor.drabelor.workoutTypes.FirestoreCustomWorkoutHelper
import drabelor.motifitLibShared.MotiFitLibCommon
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

val bootStart = ZonedDateTime.now( ZoneId.systemDefault() )

// The getter always reports the seconds elapsed since bootStart; the stored value is never read back.
var timeSinceBoot : String = ""
    get() {
        val time = ZonedDateTime.now( ZoneId.systemDefault() )
        // SECONDS.between counts whole seconds and drops any fraction, so 1.9 s elapsed reads as 1
        // seconds.
        return "timeSinceBoot: " + ChronoUnit.SECONDS.between(bootStart, time) + " seconds"
    }

var userSettings : FirebaseUserSettings = FirebaseUserSettings()

var motiFitLib = MotiFitLib()
var firebaseServer = FirebaseServer()
var appSettings = AppSettings()
var motiFitLibCommon = MotiFitLibCommon()
var firebaseFunctions = FirebaseFunctions()
var sqlServer = SqlServer()
var firebaseDynamicLinks = FirebaseDynamicLinks()
var wearableDataListener = WearableDataListener()
var firestoreCustomWorkoutHelper = FirestoreCustomWorkoutHelper()

var authenticationHelper = AuthenticationHelper()

var firestoreLiveUpdate = FirestoreLiveUpdate()
/**
 * Unlike the others, this instance cannot be replaced.
 */
val roomDaoHelper = RoomDaoHelperPhone()
