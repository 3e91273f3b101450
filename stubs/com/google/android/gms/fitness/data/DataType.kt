// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: a kind of fitness data, its fields in order and the OAuth scope family it belongs to.
package com.google.android.gms.fitness.data

import com.google.android.gms.common.api.Scope

class DataType internal constructor(val name: String, private val scopeFamily: String, vararg fields: Field) {
    val fields: List<Field> = fields.toList()

    /** The Google Fit scope that reads (write = false) or writes this type. */
    internal fun scope(write: Boolean): Scope =
        Scope("https://www.googleapis.com/auth/fitness.$scopeFamily." + if (write) "write" else "read")

    override fun toString(): String = name

    companion object {
        val TYPE_CALORIES_EXPENDED = DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES)
        val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS)
        val TYPE_HEART_POINTS = DataType("com.google.heart_minutes", "activity", Field.FIELD_INTENSITY)
        val TYPE_MOVE_MINUTES = DataType("com.google.active_minutes", "activity", Field.FIELD_DURATION)
        val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE)
        val TYPE_WEIGHT = DataType("com.google.weight", "body", Field.FIELD_WEIGHT)
        val TYPE_SPEED = DataType("com.google.speed", "location", Field.FIELD_SPEED)
        val TYPE_LOCATION_SAMPLE = DataType("com.google.location.sample", "location",
            Field.FIELD_LATITUDE, Field.FIELD_LONGITUDE, Field.FIELD_ACCURACY, Field.FIELD_ALTITUDE)
        val TYPE_HEART_RATE_BPM = DataType("com.google.heart_rate.bpm", "heart_rate", Field.FIELD_BPM)
        /** Summaries are only asked for in FitnessOptions; their fields are not read. */
        val AGGREGATE_HEART_RATE_SUMMARY = DataType("com.google.heart_rate.summary", "heart_rate")
        val AGGREGATE_ACTIVITY_SUMMARY = DataType("com.google.activity.summary", "activity")
    }
}
