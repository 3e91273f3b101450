// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the health fields the app reads.
package com.google.android.gms.fitness.data

object HealthFields {
    /** mmHg. */
    val FIELD_BLOOD_PRESSURE_SYSTOLIC = Field("blood_pressure_systolic", Field.FORMAT_FLOAT)
    val FIELD_BLOOD_PRESSURE_DIASTOLIC = Field("blood_pressure_diastolic", Field.FORMAT_FLOAT)
}
