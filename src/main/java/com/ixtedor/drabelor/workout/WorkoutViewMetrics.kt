/*
 * Keeps the user's choice of metric for five detail slots of a workout view: top, bottom, left,
 * center and right. Each slot is a property backed by userSettings under its own short key. The
 * getter reads the locally stored number and maps it to a MetricType, falling back to the slot's
 * default when nothing is stored. The setter acts only on a real change: it clears the key under
 * userSettings.ref when the new value is the default, saves it there otherwise, and in both cases
 * writes it to the local store. Apart from availableMetrics and the defaults, an instance holds no
 * state of its own.
 */
package com.ixtedor.drabelor.workout

import com.ixtedor.drabelor.firebase.userSettings

class WorkoutViewMetrics {
    /**
     * Every MetricType in value order, 0 to 17; each instance builds its own mutable list, so
     * changing one instance's list does not reach another's.
     */
    val availableMetrics = mutableListOf<MetricType>(MetricType.intensity,
        MetricType.hr,
        MetricType.hrZone,
        MetricType.avgHr,
        MetricType.avgHrPct,
        MetricType.maxHr,
        MetricType.maxHrPct,
        MetricType.caloriesTotal,
        MetricType.caloriesActive,
        MetricType.distance,
        MetricType.pace,
        MetricType.avgPace,
        MetricType.lastLapPace,
        MetricType.speed,
        MetricType.avgSpeed,
        MetricType.lastLapSpeed,
        MetricType.intervalState,
        MetricType.intervalSetCount,
    )
    /**
     * Defaults play two roles: the getters return them when nothing is stored, and the setters
     * respond to a change to them by deleting the key under userSettings.ref instead of saving it.
     */
    val defaultDetailsTop: MetricType = MetricType.hr
    val defaultDetailsBottom: MetricType = MetricType.intensity
    val defaultDetailsLeft: MetricType = MetricType.avgHr
    val defaultDetailsCenter: MetricType = MetricType.maxHr
    val defaultDetailsRight: MetricType = MetricType.caloriesTotal

    var detailsTop : MetricType
    get() {
        // The stored value must be an Int, or the cast throws; MetricType.from also throws for a
        // number with no entry, such as 18.
        val tempVal  = userSettings.readFromUserDefault("wvdett")
        if (tempVal != null) {
            val value = tempVal as Int
            val sheetType = MetricType.from(value)
            return sheetType ?: this.defaultDetailsTop
        }
        else
        {
            return defaultDetailsTop
        }
    }
    set(newValue)
    {
        // The getter is read first, so assigning the current value does nothing, not even a local
        // write.
        if (this.detailsTop != newValue)
        {
            if (newValue == defaultDetailsTop)
            {
               // Choosing the default deletes "wvdett" under userSettings.ref instead of storing
               // it; for example, detailsTop = hr removes the key. When ref is null the call is
               // skipped.
               userSettings.ref?.child("wvdett")?.removeValue()
            }
            else
            {
                val entry : Pair<String, MetricType> = Pair("wvdett",newValue)
                userSettings.saveKeyValuePair(entry)
            }
            // The local store is written on every change, including a change back to the default.
            userSettings.saveToUserDefaults(newValue,"wvdett")
        }
    }

    /**
     * Same pattern as detailsTop, under the key "wvdetb" with intensity as the default.
     */
    var detailsBottom : MetricType
        get() {
            val tempVal  = userSettings.readFromUserDefault("wvdetb")
            if (tempVal != null) {
                val value = tempVal as Int
                val sheetType = MetricType.from(value)
                return sheetType ?: this.defaultDetailsBottom
            }
            else
            {
                return defaultDetailsBottom
            }
        }
        set(newValue)
        {
            if (this.detailsBottom != newValue)
            {
                if (newValue == defaultDetailsBottom)
                {
                    userSettings.ref?.child("wvdetb")?.removeValue()
                }
                else
                {
                    val entry : Pair<String, MetricType> = Pair("wvdetb",newValue)
                    userSettings.saveKeyValuePair(entry)
                }
                userSettings.saveToUserDefaults(newValue,"wvdetb")
            }
        }

    /**
     * Same pattern as detailsTop, under the key "wvdetl" with avgHr as the default.
     */
    var detailsLeft : MetricType
        get() {
            val tempVal  = userSettings.readFromUserDefault("wvdetl")
            if (tempVal != null) {
                val value = tempVal as Int
                val sheetType = MetricType.from(value)
                return sheetType ?: this.defaultDetailsLeft
            }
            else
            {
                return defaultDetailsLeft
            }
        }
        set(newValue)
        {
            if (this.detailsLeft != newValue)
            {
                if (newValue == defaultDetailsLeft)
                {
                    userSettings.ref?.child("wvdetl")?.removeValue()
                }
                else
                {
                    val entry : Pair<String, MetricType> = Pair("wvdetl",newValue)
                    userSettings.saveKeyValuePair(entry)
                }
                userSettings.saveToUserDefaults(newValue,"wvdetl")
            }
        }

    /**
     * Same pattern as detailsTop, under the key "wvdetc" with maxHr as the default.
     */
    var detailsCenter : MetricType
        get() {
            val tempVal  = userSettings.readFromUserDefault("wvdetc")
            if (tempVal != null) {
                val value = tempVal as Int
                val sheetType = MetricType.from(value)
                return sheetType ?: this.defaultDetailsCenter
            }
            else
            {
                return defaultDetailsCenter
            }
        }
        set(newValue)
        {
            if (this.detailsCenter != newValue)
            {
                if (newValue == defaultDetailsCenter)
                {
                    userSettings.ref?.child("wvdetc")?.removeValue()
                }
                else
                {
                    val entry : Pair<String, MetricType> = Pair("wvdetc",newValue)
                    userSettings.saveKeyValuePair(entry)
                }
                userSettings.saveToUserDefaults(newValue,"wvdetc")
            }
        }

    /**
     * Same pattern as detailsTop, under the key "wvdetr" with caloriesTotal as the default.
     */
    var detailsRight : MetricType
        get() {
            val tempVal  = userSettings.readFromUserDefault("wvdetr")
            if (tempVal != null) {
                val value = tempVal as Int
                val sheetType = MetricType.from(value)
                return sheetType ?: this.defaultDetailsRight
            }
            else
            {
                return defaultDetailsRight
            }
        }
        set(newValue)
        {
            if (this.detailsRight != newValue)
            {
                if (newValue == defaultDetailsRight)
                {
                    userSettings.ref?.child("wvdetr")?.removeValue()
                }
                else
                {
                    val entry : Pair<String, MetricType> = Pair("wvdetr",newValue)
                    userSettings.saveKeyValuePair(entry)
                }
                userSettings.saveToUserDefaults(newValue,"wvdetr")
            }
        }

}
