package com.ixtedor.drabelor

import androidx.room.Room
import com.ixtedor.drabelor.room.AppDatabase
import com.ixtedor.drabelor.room.RoomHeartRate
import com.ixtedor.drabelor.room.RoomLap
import com.ixtedor.drabelor.room.RoomLocation
import com.ixtedor.drabelor.room.RoomWorkoutEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local workout store: rows written through the DAOs come back from the tables AppDatabase_Impl creates. */
@RunWith(RobolectricTestRunner::class)
class RoomStoreTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun samplesAreStoredPerWorkoutAndDeleted() {
        db.heartRateDao().insertAll(RoomHeartRate("w1", 120, 1.0), RoomHeartRate("w1", 130, 2.0), RoomHeartRate("w2", 90, 1.0))
        db.locationDao().insertAll(RoomLocation("w1", 1.0, 52.5, 13.4, 34.0, 2.5))
        db.lapDao().insertAll(RoomLap("w1", 0, 1, 300.0, 300.0), RoomLap("w2", 0, 1, 280.0, 280.0))
        db.workoutEventDao().insertAll(RoomWorkoutEvent("w1", 5.0, 2))

        assertEquals(listOf(120, 130), db.heartRateDao().loadAllById("w1").map { it.heartRate })
        assertEquals(listOf(1, 2), db.heartRateDao().loadAllById("w1").map { it.heartRateId })
        assertEquals(13.4, db.locationDao().loadAllById("w1").single().longitude, 0.0)
        assertEquals(2, db.workoutEventDao().loadAllById("w1").single().workoutEventType)

        db.lapDao().deleteById("w1")
        assertEquals(listOf("w2"), db.lapDao().getAll().map { it.workoutId })
        db.heartRateDao().deleteAll()
        assertEquals(0, db.heartRateDao().getAll().size)
    }
}
