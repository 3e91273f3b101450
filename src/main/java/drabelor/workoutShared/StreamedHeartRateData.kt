/*
 * Snapshot of workout metrics kept in plain mutable properties: distance, speed and pace figures,
 * duration, seconds per zone, the heart-rate summary, calories, elevation and one heart-rate
 * sample. Numeric fields start at 0.0 or 0, while the heart-rate summary and the sample start as
 * null. Readers must therefore handle null when no heart-rate data was given.
 */
package drabelor.workoutShared

import drabelor.motifitLibShared.FirebaseSampleInt

class StreamedHeartRateData {
    var distance : Double = 0.0
    var speed : Double = 0.0
    var avgSpeed : Double = 0.0
    var pace : Double = 0.0
    var avgPace : Double = 0.0
    var lastMileKmSpeed: Double = 0.0
    var lastMileKmPace: Double = 0.0
    var duration : Double = 0.0
    var zone1Seconds : Double = 0.0
    var zone2Seconds : Double = 0.0
    var zone3Seconds : Double = 0.0
    var zone4Seconds : Double = 0.0
    var zone5Seconds : Double = 0.0
    /**
     * Null, not 0, marks a missing average, so a real value can be told apart from one that was
     * never set.
     */
    var avgHeartRate : Double? = null
    var maxHeartRate : Int? = null
    var caloriesActive : Double = 0.0
    var caloriesTotal : Double = 0.0
    var ixtedorPoints : Int = 0
    var heartRate : FirebaseSampleInt? = null
    var elevationGain: Double = 0.0
    var elevationLoss: Double = 0.0
    var elevationMax: Double = 0.0
    var elevationMin: Double = 0.0

    /**
     * Sets duration, zone times, heart-rate summary and calories. Distance, speed, pace and
     * elevation values and ixtedorPoints stay at 0.
     */
    constructor(duration : Double, z1 : Double, z2 : Double, z3 : Double, z4 : Double, z5 : Double, avgHR : Double?, maxHR : Int?, caloriesActive : Double, caloriesTotal: Double, heartRate : FirebaseSampleInt?){
        this.duration = duration;
        this.zone1Seconds = z1
        this.zone2Seconds = z2
        this.zone3Seconds = z3
        this.zone4Seconds = z4
        this.zone5Seconds = z5
        this.avgHeartRate = avgHR
        this.maxHeartRate = maxHR
        this.caloriesActive = caloriesActive
        this.caloriesTotal = caloriesTotal
        this.heartRate = heartRate
    }

    /**
     * Keeps every default: zero for numbers and null for the heart-rate fields.
     */
    constructor(){

    }
}
