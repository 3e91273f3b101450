/*
 * Exercises the phone's Room-backed workout store through roomDaoHelper. One test writes a workout
 * together with a location sample, a pause event and one km and one mile lap, then reads the whole
 * workout back and checks every part. The other test inserts a workout, deletes it and confirms
 * that it is gone. Each store call runs on a separate thread through offMain, and installApp runs
 * before each test, ahead of any store call. Samples are attached by the workout's roomId string,
 * so the insert and every later call must use the same id.
 */
package com.ixtedor.drabelor

import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.roomDaoHelper
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.LapType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import kotlin.concurrent.thread

/** The phone's local workout store: RoomDaoHelperPhone over the AppDatabase that IXTEDORPulse builds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomWorkoutStoreTest {
    @Before
    fun install() {
        installApp()
    }

    /** Room refuses the main thread, as the app's callers know (they use background dispatchers). */
    private fun <T> offMain(block: () -> T): T {
        // The worker thread sets result and this thread reads it only after join(), which makes
        // the write visible here. runCatching carries any failure across, so getOrThrow rethrows
        // it on the test thread instead of losing it on the worker.
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        // The !! holds because join() returns only after the lambda has assigned result.
        return result!!.getOrThrow()
    }

    @Test
    fun workoutWithItsSamplesIsReadBackWhole() {
        val workout = FirebaseWorkout()
        workout.type = FirestoreWorkoutType(DefaultWorkoutType.running)
        workout.roomId = "room-run-1"
        workout.heartRate = 131
        // All the writes and the final read run in order on one background thread; the workout row
        // is inserted first and the samples are attached after it under "room-run-1".
        val read = offMain {
            roomDaoHelper.insertWorkoutData(workout)
            roomDaoHelper.updateLocationData("room-run-1", FirebaseLocationSample(10.0, 52.5, 13.4, 34.0, 2.8))
            roomDaoHelper.insertWorkoutEvent("room-run-1", FirebaseWorkoutEvent(20.0, FirebaseWorkoutEventType.pause))
            // Both laps have number 1 but different LapTypes, and each comes back in its own list:
            // 300.0 in kmLaps and 480.0 in mileLaps.
            roomDaoHelper.insertLap("room-run-1", FirebaseLap(1, 300.0, 300.0), LapType.Km)
            roomDaoHelper.insertLap("room-run-1", FirebaseLap(1, 480.0, 480.0), LapType.Mile)
            roomDaoHelper.getWorkout("room-run-1")
        }!!
        assertEquals("wktRunning", read.type.key)
        // A heartRate of 131 set on the workout reads back as a one-entry heartRates list.
        assertEquals(listOf(131), read.heartRates.map { it.value })
        assertEquals(13.4, read.locations.single().longitude, 0.0)
        assertEquals(FirebaseWorkoutEventType.pause, read.workoutEvents.single().type)
        assertEquals(300.0, read.kmLaps.single().duration, 0.0)
        assertEquals(480.0, read.mileLaps.single().duration, 0.0)
    }

    @Test
    fun deletingAWorkoutLeavesNothingToRebuild() {
        val workout = FirebaseWorkout()
        workout.roomId = "room-gone-1"
        offMain { roomDaoHelper.insertWorkoutData(workout) }
        assertTrue(offMain { roomDaoHelper.checkWorkoutExists("room-gone-1") })
        offMain { roomDaoHelper.deleteWorkoutData("room-gone-1") }
        assertFalse(offMain { roomDaoHelper.checkWorkoutExists("room-gone-1") })
        // Once the row is deleted, getWorkout returns null rather than an empty workout.
        assertNull(offMain { roomDaoHelper.getWorkout("room-gone-1") })
    }
}
