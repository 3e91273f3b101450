// Stand-in for Google Fit (com.google.android.gms.fitness), not the real library: the health data types the app uses.
package com.google.android.gms.fitness.data

object HealthDataTypes {
    val TYPE_BLOOD_PRESSURE = DataType("com.google.blood_pressure", "blood_pressure",
        HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC)
}
