/*
 * Holds one location sample, which is Serializable; only workoutStarted can change after
 * construction, and it starts false.
 */
package drabelor.models

import java.io.Serializable

data class LocationDTO(
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Double,
    val accuracy: Float,
    var workoutStarted: Boolean = false
) : Serializable
