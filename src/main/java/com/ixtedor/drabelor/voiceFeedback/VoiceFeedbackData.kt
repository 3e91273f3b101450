/*
 * Holds one mutable set of workout metrics: five heart-rate zone times, calories, distance, pace,
 * speed, elevation and points, all writable after construction.
 */
package com.ixtedor.drabelor.voiceFeedback

import drabelor.motifitLibShared.FirebaseSampleInt

class VoiceFeedbackData {
    var duration: Double = 0.0
    var zone1Seconds: Double = 0.0
    var zone2Seconds: Double = 0.0
    var zone3Seconds: Double = 0.0
    var zone4Seconds: Double = 0.0
    var zone5Seconds: Double = 0.0
    /**
     * Heart-rate values start as null, unlike the other metrics, which start at zero and so cannot
     * mark a missing reading.
     */
    var avgHeartRate: Double? = null
    var maxHeartRate: Int? = null
    var caloriesActive: Double = 0.0
    var caloriesTotal: Double = 0.0
    var heartRate: FirebaseSampleInt? = null
    var distance: Double = 0.0
    var pace: Double = 0.0
    var avgPace: Double = 0.0
    var lastMileKmPace: Double = 0.0
    var speed: Double = 0.0
    var avgSpeed: Double = 0.0
    var lastMileKmSpeed: Double = 0.0
    var elevationMin: Double = 0.0
    var elevationMax: Double = 0.0
    var elevationGain: Double = 0.0
    var elevationLoss: Double = 0.0
    var ixtedorPoints: Int = 0
}
