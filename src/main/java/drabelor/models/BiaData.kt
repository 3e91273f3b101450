/*
 * Holds one body-composition reading taken at a timestamp; weight is required and every other
 * measurement may be null.
 */
package drabelor.models

data class BiaData(
    val timestamp: Long,
    val weight: Double,
    val height: Double?,
    val muscleMass: Double?,
    val bmr: Int?,
    val bodyFat: Double?,
    val bodyFatMass: Double?,
    val fatFree: Double?,
    val fatFreeMass: Double?,
    val skeletalMuscle: Double?,
    val skeletalMuscleMass: Double?,
    val totalBodyWater: Double?
)
