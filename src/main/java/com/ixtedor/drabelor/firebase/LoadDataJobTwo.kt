/*
 * Fills in a workout's location data only when it has a locations URL and a parent, and holds no
 * locations yet. It reads the samples, then builds speed and altitude lists from them and stores
 * the elevation minimum, maximum, gain and loss on the owner. If the read leaves the list empty,
 * those derived fields are cleared or set to null.
 */
package com.ixtedor.drabelor.firebase

import drabelor.motifitLibShared.FirebaseLocationSample

/**
 * Job to load locations data from firebase storage
 */
class LoadDataJobTwo(private val owner: FirebaseWorkout) {
    suspend operator fun invoke() {
        owner.locationsUrl?.let { locationsFilename ->
            owner.parent?.let {

                if (owner.locations.isEmpty()) {
                    owner.readLocations(locationsFilename, true)

                    val locationsCopy = ArrayList<FirebaseLocationSample?>().apply { addAll(owner.locations) }

                    // Create elevation and speed profiles
                    if (locationsCopy.isNotEmpty()) {
                        val speed = ArrayList<Double>()
                        val elevation = ArrayList<Double>()
                        locationsCopy.forEach {
                            // Null samples are skipped. For [a, null, b], speed and elevation each
                            // get two entries, in matching order.
                            it?.let {
                                speed.add(it.speed)
                                elevation.add(it.altitude)
                            }
                        }

                        owner.speeds = speed
                        owner.altitudes = elevation

                        // If every copied sample was null, altitudes is empty, so min and max come
                        // out null.
                        owner.elevationMin = owner.altitudes.minOrNull()
                        owner.elevationMax = owner.altitudes.maxOrNull()

                        motiFitLib.getElevationGainLossValues(owner.altitudes).let {
                            owner.elevationGain = it.first
                            owner.elevationLoss = it.second
                        }
                    } else { //Location samples are empty
                        owner.speeds.clear()
                        owner.altitudes.clear()

                        owner.elevationMin = null
                        owner.elevationMax = null

                        owner.elevationGain = null
                        owner.elevationLoss = null
                    }
                }
            }
        }
    }
}
