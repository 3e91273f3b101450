/*
 * Turns the workouts held in firebaseServer.workouts into totals, averages and per-interval series
 * for the given date ranges. Each method copies that list, keeps workouts whose start time (or,
 * for the interval methods, whose span) falls in range, sums or averages one field, and calls its
 * completion synchronously before returning. The calorie, time and point interval methods step a
 * LocalDateTime cursor through hour, day or month buckets, emitting one HealthValue per bucket.
 * Most methods pass null instead of zero when nothing matches. No state is kept between calls, so
 * they can be called in any order.
 */
package com.ixtedor.drabelor.providers

import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.IntervalType

import java.util.Date

import kotlin.math.roundToInt

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class WorkoutStatProvider {

    fun getTodayWorkoutDetails(now: Date, completion: (total: Int, duration: Int) -> Unit) {
        // Works on its own list rather than on firebaseServer.workouts directly.
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)
        // Day bounds come from the default time zone, so the window runs from midnight today to
        // midnight tomorrow.
        val startDate  = DateTime(now.time).withTimeAtStartOfDay()
        val endDate = DateTime(now.time).plusDays(1).withTimeAtStartOfDay()

        var totalWorkouts = 0
        var totalDuration = 0
        for (w in workouts) {
            // Both bounds are exclusive, so a workout starting exactly at midnight is not counted.
            if (w.startTime.after(startDate.toDate()) && w.startTime.before(endDate.toDate()) ) {
                // The duration is rounded, so 90.6 counts as 91, whereas getWorkoutDetails
                // truncates it to 90.
                totalDuration += w.duration.roundToInt()
                totalWorkouts += 1
            }
        }

        completion(totalWorkouts, totalDuration)
    }

    fun getWorkoutDetails(from: Date, to: Date, completion: (total: Int, duration: Int) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)
        val startDate  = DateTime(from.time).withTimeAtStartOfDay()
        // The window widens to whole days: from Mon 15:00 to Wed 08:00 covers Mon 00:00 up to Thu
        // 00:00, so all of the last day counts.
        val endDate = DateTime(to.time).plusDays(1).withTimeAtStartOfDay()

        var totalWorkouts = 0
        var totalDuration = 0
        for (w in workouts) {
            if (w.startTime.after(startDate.toDate()) && w.startTime.before(endDate.toDate()) ) {
                totalDuration += w.duration.toInt()
                totalWorkouts += 1
            }
        }

        completion(totalWorkouts, totalDuration)
    }

    fun getWorkoutActiveCalories(from: Date, to: Date, completion: (calories: Double?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        var totalCalories = 0.0
        for (w in workouts) {
            // Unlike the day-based methods, the exact from and to instants are used, both
            // exclusive.
            if (w.startTime.after(from) && w.startTime.before(to) ) {
                totalCalories += w.caloriesActive
            }
        }

        // A real total of zero is also reported as null, so callers cannot tell "no workouts" from
        // "zero calories".
        if (totalCalories == 0.0) {
            completion(null)
        } else {
            completion(totalCalories)
        }
    }

    fun getWorkoutActiveCaloriesIntervalSamples(intervalType: IntervalType, startDate: Date, endDate: Date, completion: (List<HealthValue>?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        val healthSamples = arrayListOf<HealthValue>()

        var ld = LocalDateTime(startDate.time)
        var ldl = LocalDateTime(endDate.time)

        var valueFound = false

        // Only the bucket start is checked against endDate, so the last bucket can run past it.
        // Day buckets from Mon 00:00 to Wed 12:00 give Mon, Tue and Wed, the last ending Thu
        // 00:00.
        while (ld.toDate().before(endDate)) {
            val ldl = when (intervalType) {
                IntervalType.hour -> ld.plusHours(1)
                IntervalType.day -> ld.plusDays(1)
                IntervalType.month -> ld.plusMonths(1)
            }

            val tempWorkouts = workouts
            if (workouts.count() > 1) {
                tempWorkouts.sortBy { it.startTime }
            }

            var totalCalories = 0.0
            for (t in tempWorkouts) {
                val end = t.endTime
                if (end != null) {
                    // The workout must overlap the bucket, and must either start at or after the
                    // bucket start or end at or before the bucket end. A workout from 10:30 to
                    // 11:30 with hourly buckets meets this for both the 10:00 and the 11:00
                    // buckets, so its full calories go into each. A workout that starts before and
                    // ends after the bucket is not counted in it. Workouts without an endTime are
                    // skipped.
                    if ((end.after(ld.toDate()) && t.startTime.before(ldl.toDate()) && (t.startTime.after(ld.toDate()) || t.startTime == ld.toDate() ||
                                end.before(ldl.toDate()) || end == ldl.toDate()))) {
                        totalCalories += t.caloriesActive
                    }
                }
            }

            if (totalCalories > 0) valueFound = true
            // Every bucket is emitted, including zero ones, so the series has no gaps.
            healthSamples.add(HealthValue(totalCalories, ld.toDate(), ldl.toDate()))

            when (intervalType) {
                IntervalType.hour -> ld = ld.plusHours(1)
                IntervalType.day -> ld = ld.plusDays(1)
                IntervalType.month -> ld = ld.plusMonths(1)
            }
        }

        // Even with buckets present, null is returned when every bucket summed to zero.
        if (healthSamples.count() > 0 && valueFound) {
            completion(healthSamples)
        } else {
            completion(null)
        }
    }

    fun getWorkoutTimeIntervalSamples(intervalType: IntervalType, startDate: Date, endDate: Date, completion: (List<HealthValue>?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        val healthSamples = arrayListOf<HealthValue>()

        var ld = LocalDateTime(startDate.time)
        var valueFound = false

        // Same bucket walk and overlap rule as getWorkoutActiveCaloriesIntervalSamples, summing
        // durations instead.
        while (ld.toDate().before(endDate)) {
            val ldl = when (intervalType) {
                IntervalType.hour -> ld.plusHours(1)
                IntervalType.day -> ld.plusDays(1)
                IntervalType.month -> ld.plusMonths(1)
            }

            val tempWorkouts = workouts
            if (workouts.count() > 1) {
                tempWorkouts.sortBy { it.startTime }
            }

            var totalTime = 0.0
            for (t in tempWorkouts) {
                val end = t.endTime
                if (end != null) {
                   if ((end.after(ld.toDate()) && t.startTime.before(ldl.toDate()) && (t.startTime.after(ld.toDate()) || t.startTime == ld.toDate() ||
                            end.before(ldl.toDate()) || end == ldl.toDate()))) {
                       totalTime += t.duration
                       // Leave out the seconds that fall outside the requested range
                       if (t.startTime.before(startDate)) {
                           // The trim is against the whole requested range, not the bucket. With
                           // startDate 10:00 and a workout that started 09:50, 600 seconds are
                           // removed.
                           totalTime -= (startDate.time - t.startTime.time) / 1000
                       }
                       if (end.after(endDate)) {
                           totalTime -= (end.time - endDate.time) / 1000
                       }
                   }
                }
            }

            if (totalTime > 0) valueFound = true

            // Seconds become minutes here, so 5400 seconds is stored as 90.0.
            healthSamples.add(HealthValue(totalTime / 60, ld.toDate(), ldl.toDate()))

            when (intervalType) {
                IntervalType.hour -> ld = ld.plusHours(1)
                IntervalType.day -> ld = ld.plusDays(1)
                IntervalType.month -> ld = ld.plusMonths(1)
            }
        }

        if (healthSamples.count() > 0 && valueFound) {
            completion(healthSamples)
        } else {
            completion(null)
        }
    }

    fun getWorkoutIxtedorPoints(from: Date, to: Date, completion: (points: Int?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        var workoutTotal = 0
        for (w in workouts) {
            // The from and to instants are exclusive, and a zero point total gives null.
            if (w.startTime.after(from) && w.startTime.before(to) ) {
                workoutTotal += w.ixtedorPoints
            }
        }

        if (workoutTotal == 0) {
            completion(null)
        } else {
            completion(workoutTotal)
        }
    }

    fun getBasecampTotalWorkouts(from: Date, to: Date, completion: (totalWorkouts: Int?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        // ixtedorPulse counts basecamp workouts, the same as the basecamp application.
        val typeKey = when (motiFitLib.applicationType) {
            ApplicationNameType.sumhiit -> {
                FirestoreWorkoutType(DefaultWorkoutType.sumhiit).key
            }
            ApplicationNameType.ixtedorPulse -> {
                FirestoreWorkoutType(DefaultWorkoutType.basecamp).key
            }
            ApplicationNameType.basecamp -> {
                FirestoreWorkoutType(DefaultWorkoutType.basecamp).key
            }
        }

        motiFitLib.debugLog("Getting basecamp workouts from " + from + " <-> " + to)

        var workoutTotal = 0
        for (w in workouts) {
            // Only workouts started strictly inside the range and with the matching type key are
            // counted and logged.
            if (w.startTime.after(from) && w.startTime.before(to) && w.typeKey == typeKey) {
                motiFitLib.debugLog(w.name + " " + w.startTime)
                workoutTotal += 1
            }
        }

        if (workoutTotal == 0) {
            completion(null)
        } else {
            completion(workoutTotal)
        }
    }

    fun getWorkoutIxtedorPointsIntervalSamples(intervalType: IntervalType, startDate: Date, endDate: Date, completion: (List<HealthValue>?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        val healthSamples = arrayListOf<HealthValue>()

        var ld = LocalDateTime(startDate.time)
        var valueFound = false

        // Same bucket walk and overlap rule as the calorie series, adding whole ixtedorPoints per
        // bucket and storing them as Double.
        while (ld.toDate().before(endDate)) {
            val ldl = when (intervalType) {
                IntervalType.hour -> ld.plusHours(1)
                IntervalType.day -> ld.plusDays(1)
                IntervalType.month -> ld.plusMonths(1)
            }

            val tempWorkouts = workouts
            if (workouts.count() > 1) {
                tempWorkouts.sortBy { it.startTime }
            }

            var totalPoints = 0
            for (t in tempWorkouts) {
                val end = t.endTime
                if (end != null) {
                    if ((end.after(ld.toDate()) && t.startTime.before(ldl.toDate()) && (t.startTime.after(ld.toDate()) || t.startTime == ld.toDate() ||
                                end.before(ldl.toDate()) || end == ldl.toDate()))) {
                        totalPoints += t.ixtedorPoints
                    }
                }
            }

            if (totalPoints > 0) valueFound = true

            healthSamples.add(HealthValue(totalPoints.toDouble(), ld.toDate(), ldl.toDate()))

            when (intervalType) {
                IntervalType.hour -> ld = ld.plusHours(1)
                IntervalType.day -> ld = ld.plusDays(1)
                IntervalType.month -> ld = ld.plusMonths(1)
            }
        }

        if (healthSamples.count() > 0 && valueFound) {
            completion(healthSamples)
        } else {
            completion(null)
        }
    }

    fun getWorkoutAverageMets(from: Date, to: Date, completion: (mets: Double?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        var totalWorkouts = 0.0
        var totalMet = 0.0
        for (w in workouts) {
            // Workouts with no MET value are skipped so they do not pull the mean down. For 3.0,
            // 0.0 and 5.0 the result is (3.0 + 5.0) / 2 = 4.0.
            if (w.avgMet == 0.0) continue
            if (w.startTime.after(from) && w.startTime.before(to) ) {
                totalMet += w.avgMet
                totalWorkouts += 1.0
            }
        }

        // With no counted workout the division is never reached and null is returned.
        if (totalWorkouts > 0.0) {
            completion(totalMet / totalWorkouts)
        } else {
            completion(null)
        }
    }

    fun getWorkoutAverageMetsSamples(intervalType: IntervalType, startDate: Date, endDate: Date, completion: (List<HealthValue>?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)


        val healthSamples = arrayListOf<HealthValue>()

        // Unlike the other series, this gives one sample per qualifying workout rather than per
        // bucket, and intervalType is not read.
        for (t in workouts) {
            if (t.avgMet == 0.0) continue
            val end = t.endTime
            // Workouts without an endTime are left out, although endTime is not otherwise used.
            if (end != null) {
                if (t.startTime.after(startDate) && t.startTime.before(endDate)) {
                    // Each sample carries the requested startDate and endDate, not the workout's
                    // own times.
                    healthSamples.add(HealthValue(t.avgMet, startDate, endDate))
                }
            }
        }

        if (healthSamples.count() > 0) {
            if (healthSamples.count() > 1) {
                healthSamples.sortBy { it.startDate }
            }
            completion(healthSamples)
        } else {
            completion(null)
        }
    }

    /**
     * Seconds of workout time per workout name for workouts started between from and to, with the
     * names in the order first met. Both are null when no workout falls in the range.
     */
    fun getWorkoutDurationsByName(from: Date, to: Date, completion: (durations: Map<String, Int>?, names: List<String>?) -> Unit) {
        val workouts = arrayListOf<FirebaseWorkout>()
        workouts.addAll(firebaseServer.workouts)

        // A linked map keeps names in first-met order, which the names list passed to completion
        // relies on.
        val durations = linkedMapOf<String, Int>()
        for (w in workouts) {
            if (w.startTime.after(from) && w.startTime.before(to) ) {
                // Workouts with the same name are merged by adding their truncated durations, so
                // 30.9 and 20.5 give 50.
                durations[w.name] = (durations[w.name] ?: 0) + w.duration.toInt()
            }
        }

        if (durations.isEmpty()) {
            completion(null, null)
        } else {
            completion(durations, durations.keys.toList())
        }
    }
}
