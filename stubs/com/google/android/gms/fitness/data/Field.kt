// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: a named value of a data type.
package com.google.android.gms.fitness.data

class Field internal constructor(val name: String, val format: Int) {
    override fun toString(): String = name

    companion object {
        const val FORMAT_INT32 = 1
        const val FORMAT_FLOAT = 2

        val FIELD_CALORIES = Field("calories", FORMAT_FLOAT)
        val FIELD_STEPS = Field("steps", FORMAT_INT32)
        val FIELD_INTENSITY = Field("intensity", FORMAT_FLOAT)
        /** Milliseconds. */
        val FIELD_DURATION = Field("duration", FORMAT_INT32)
        /** Metres. */
        val FIELD_DISTANCE = Field("distance", FORMAT_FLOAT)
        /** Kilograms. */
        val FIELD_WEIGHT = Field("weight", FORMAT_FLOAT)
        /** Metres per second. */
        val FIELD_SPEED = Field("speed", FORMAT_FLOAT)
        val FIELD_LATITUDE = Field("latitude", FORMAT_FLOAT)
        val FIELD_LONGITUDE = Field("longitude", FORMAT_FLOAT)
        val FIELD_ALTITUDE = Field("altitude", FORMAT_FLOAT)
        val FIELD_ACCURACY = Field("accuracy", FORMAT_FLOAT)
        val FIELD_BPM = Field("bpm", FORMAT_FLOAT)
    }
}
