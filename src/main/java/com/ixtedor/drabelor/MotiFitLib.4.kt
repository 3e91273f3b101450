package com.ixtedor.drabelor

import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.ixtedor.drabelor.firebase.getMotiFitLib
import com.ixtedor.drabelor.firebase.getUserSettings
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ColorType
import drabelor.motifitLibShared.WorkoutIconType
import kotlin.math.ceil

class MotiFitLib {

    /**
     * Returns a color resource id, not a color value. Callers have to resolve it through
     * resources.
     */
    fun getColor(colorType: ColorType): Int {
        return when (colorType) {
            ColorType.pink -> R.color.kGuiColorPink
            ColorType.purple -> R.color.kGuiColorPurple
            ColorType.blue -> R.color.kGuiColorBlue
            ColorType.cyan -> R.color.kGuiColorCyan
            ColorType.green -> R.color.kGuiColorGreen
            ColorType.yellow -> R.color.kGuiColorYellow
            ColorType.orange -> R.color.kGuiColorOrange
            ColorType.red -> R.color.kGuiColorRed
        }
    }

    fun getHeartRateString(heartRate: Int, showIntensity: Boolean, format: String): String {
        // Only rates from 21 through 299 are shown. Anything outside that range shows the
        // placeholder string.
        return if (heartRate < 21 || heartRate >= 300) {

            IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        } else if (showIntensity) {
            getHeartRateIntensity(heartRate)
        } else {
            // An empty format falls back to a plain integer string. Otherwise the format must
            // accept one integer argument, for example "%d".
            if(format.isNotEmpty()) {
                String.format(format, heartRate)
            } else {
                heartRate.toString()
            }
        }
    }

    /**
     * Adds 1.0 to the value before formatting, so 2 becomes "3.0". Because the input is an Int,
     * the tenths rounding leaves it unchanged.
     */
    fun getHeartRateZoneValue(heartRate: Int): String {
        val roundedValue = Math.rint(heartRate * 10.0) / 10.0
        return (roundedValue + 1.0).toString()
    }

    /**
     * Returns a continuous zone position: the integer part is the zone index and the fraction is
     * how far the rate is between that zone's bounds. With resting 60 and zone 2 at 100, a rate of
     * 80 gives (80 - 60) / (100 - 60) = 0.5. With zone 2 at 120 and zone 3 at 140, a rate of 130
     * gives 1.5.
     */
    fun getHeartRateZoneValueDouble(heartRate: Int): Double {
        val hr = heartRate.toDouble()
        val resting = getUserSettings().restingHeartRate.toDouble()
        val max = getUserSettings().maxHeartRate.toDouble()
        val zone2 = getUserSettings().hrZone2Threshold.toDouble()
        val zone3 = getUserSettings().hrZone3Threshold.toDouble()
        val zone4 = getUserSettings().hrZone4Threshold.toDouble()
        val zone5 = getUserSettings().hrZone5Threshold.toDouble()
        // Each return inside a branch leaves the method directly. Each branch checks that its
        // bounds are strictly ordered before dividing, so equal or reversed thresholds give the
        // whole zone number instead of dividing by zero.
        return when {
            heartRate >= 0 && heartRate < getUserSettings().restingHeartRate -> 0.0
            heartRate < getUserSettings().hrZone2Threshold && getUserSettings().restingHeartRate <= heartRate -> {
                if (resting < zone2) {
                    return (hr-resting) / (zone2-resting)
                }
                return 0.0
            }
            heartRate < getUserSettings().hrZone3Threshold && getUserSettings().hrZone2Threshold <= heartRate -> {
                if (zone2 < zone3) {
                    return 1.0 + ((hr - zone2) / (zone3-zone2))
                }
                return 1.0
            }
            heartRate < getUserSettings().hrZone4Threshold && getUserSettings().hrZone3Threshold <= heartRate -> {
                if (zone3 < zone4) {
                    return 2.0 + ((hr - zone3) / (zone4 - zone3))
                }
                return 2.0
            }
            heartRate < getUserSettings().hrZone5Threshold && getUserSettings().hrZone4Threshold <= heartRate -> {
                if (zone4 < zone5) {
                    return 3.0 + ((hr - zone4) / (zone5 - zone4))
                }
                return 3.0
            }
            heartRate < getUserSettings().maxHeartRate && getUserSettings().hrZone5Threshold <= heartRate -> {
                if (zone5 < max) {
                    return 4.0 + ((hr - zone5) / (max - zone5))
                }
                return 4.0
            }
            else -> {
                if (max < 220) {
                    return 5.0 + ((hr - max) / (220 - max))
                }
                return 5.0 + ((hr - max) / hr)
            }
        }
    }

    /**
     * The order added here is the order returned. App-specific icons always come after the shared
     * ones. A new list is built on every call, so callers may modify it.
     */
    fun availableIconTypes(): MutableList<WorkoutIconType> {
        val array =  mutableListOf<WorkoutIconType>()
        array.add(WorkoutIconType.other)
        array.add(WorkoutIconType.basic)
        array.add(WorkoutIconType.cardio)
        array.add(WorkoutIconType.cycling)
        array.add(WorkoutIconType.elliptical)
        array.add(WorkoutIconType.jogging)
        array.add(WorkoutIconType.mindful)
        array.add(WorkoutIconType.rowing)
        array.add(WorkoutIconType.running)
        array.add(WorkoutIconType.skiing)
        array.add(WorkoutIconType.spinning)
        array.add(WorkoutIconType.sprinting)
        array.add(WorkoutIconType.sports)
        array.add(WorkoutIconType.stretching)
        array.add(WorkoutIconType.swimming)
        array.add(WorkoutIconType.treadmill)
        array.add(WorkoutIconType.walking)
        array.add(WorkoutIconType.weightLifting)
        array.add(WorkoutIconType.wheelchair)
        array.add(WorkoutIconType.yoga)
        array.add(WorkoutIconType.archery)
        array.add(WorkoutIconType.baseball)
        array.add(WorkoutIconType.basketball)
        array.add(WorkoutIconType.bowling)
        array.add(WorkoutIconType.boxing)
        array.add(WorkoutIconType.climbing)
        array.add(WorkoutIconType.coreTraining)
        array.add(WorkoutIconType.cricket)
        array.add(WorkoutIconType.crossCountrySkiing)
        array.add(WorkoutIconType.curling)
        array.add(WorkoutIconType.dance)
        array.add(WorkoutIconType.equestrian)
        array.add(WorkoutIconType.fencing)
        array.add(WorkoutIconType.fishing)
        array.add(WorkoutIconType.football)
        array.add(WorkoutIconType.golf)
        array.add(WorkoutIconType.gymnastics)
        array.add(WorkoutIconType.handball)
        array.add(WorkoutIconType.jumpRope)
        array.add(WorkoutIconType.hockey)
        array.add(WorkoutIconType.kickboxing)
        array.add(WorkoutIconType.lacrosse)
        array.add(WorkoutIconType.martialArts)
        array.add(WorkoutIconType.paddleSports)
        array.add(WorkoutIconType.pilates)
        array.add(WorkoutIconType.racket)
        array.add(WorkoutIconType.sailing)
        array.add(WorkoutIconType.skatingSports)
        array.add(WorkoutIconType.snowboarding)
        array.add(WorkoutIconType.snowSports)
        array.add(WorkoutIconType.soccer)
        array.add(WorkoutIconType.surfing)
        array.add(WorkoutIconType.trackAndField)
        array.add(WorkoutIconType.volleyball)
        array.add(WorkoutIconType.waterPolo)
        array.add(WorkoutIconType.wrestling)
        array.add(WorkoutIconType.sleep)
        array.add(WorkoutIconType.timer)
        array.add(WorkoutIconType.suspensionTraining)
        array.add(WorkoutIconType.flame)
        array.add(WorkoutIconType.steps)
        array.add(WorkoutIconType.stairs)
        array.add(WorkoutIconType.pace)
        array.add(WorkoutIconType.star)
        array.add(WorkoutIconType.discSports)
        array.add(WorkoutIconType.fitnessGaming)
        // Only basecamp, ixtedorPulse and sumhiit add extra icons. Every other application type gets
        // the shared list alone.
        when (getMotiFitLib().getApplicationType()) {
            ApplicationNameType.basecamp -> {
                array.add(WorkoutIconType.basecamp)
            }
            ApplicationNameType.ixtedorPulse -> {
                array.add(WorkoutIconType.crossfit)
                array.add(WorkoutIconType.peloton)
                array.add(WorkoutIconType.orangeTheory)
                array.add(WorkoutIconType.ixtedor)
            }
            ApplicationNameType.sumhiit -> {
                array.add(WorkoutIconType.basecamp)
            }
            else -> {}
        }
        return array
    }

    /**
     * This when has no else branch, so it must cover every WorkoutIconType. Adding an enum value
     * fails compilation until it is mapped here. It also maps types that availableIconTypes never
     * offers, such as intervals and pickleball.
     */
    fun getIconImage(iconType: WorkoutIconType): Int {
        return when (iconType) {
            WorkoutIconType.walking -> R.drawable.walking
            WorkoutIconType.jogging -> R.drawable.jogging
            WorkoutIconType.running -> R.drawable.running
            WorkoutIconType.sprinting -> R.drawable.sprinting_white
            WorkoutIconType.archery -> R.drawable.archery
            WorkoutIconType.other -> R.drawable.user
            WorkoutIconType.basic -> R.drawable.basic
            WorkoutIconType.cardio -> R.drawable.cardio_icon
            WorkoutIconType.crossfit -> R.drawable.crossfit
            WorkoutIconType.cycling -> R.drawable.cycling
            WorkoutIconType.elliptical -> R.drawable.elliptical
            WorkoutIconType.mindful -> R.drawable.mindful_icon
            WorkoutIconType.rowing -> R.drawable.rowing
            WorkoutIconType.skiing -> R.drawable.skiing
            WorkoutIconType.spinning -> R.drawable.spinning
            WorkoutIconType.sports -> R.drawable.trophy
            WorkoutIconType.stretching -> R.drawable.stretching_white
            WorkoutIconType.swimming -> R.drawable.swimming
            WorkoutIconType.treadmill -> R.drawable.treadmill
            WorkoutIconType.weightLifting -> R.drawable.weight_lifting
            WorkoutIconType.wheelchair -> R.drawable.wheelchair
            WorkoutIconType.yoga -> R.drawable.yoga
            WorkoutIconType.baseball -> R.drawable.baseball
            WorkoutIconType.basketball -> R.drawable.basketball
            WorkoutIconType.bowling -> R.drawable.bowling
            WorkoutIconType.boxing -> R.drawable.boxing
            WorkoutIconType.climbing -> R.drawable.climbing
            WorkoutIconType.coreTraining -> R.drawable.core_training
            WorkoutIconType.cricket -> R.drawable.cricket
            WorkoutIconType.crossCountrySkiing -> R.drawable.cross_country_skiing
            WorkoutIconType.curling -> R.drawable.curling
            WorkoutIconType.dance -> R.drawable.dance
            WorkoutIconType.equestrian -> R.drawable.equestrian
            WorkoutIconType.fencing -> R.drawable.fencing
            WorkoutIconType.fishing -> R.drawable.fishing
            WorkoutIconType.football -> R.drawable.football
            WorkoutIconType.golf -> R.drawable.golf
            WorkoutIconType.gymnastics -> R.drawable.gymnastics
            WorkoutIconType.handball -> R.drawable.handball
            WorkoutIconType.jumpRope -> R.drawable.jump_rope
            WorkoutIconType.hockey -> R.drawable.hockey
            WorkoutIconType.kickboxing -> R.drawable.kickboxing
            WorkoutIconType.lacrosse -> R.drawable.lacrosse
            WorkoutIconType.martialArts -> R.drawable.martialarts
            WorkoutIconType.paddleSports -> R.drawable.paddle_sports
            WorkoutIconType.pilates -> R.drawable.pilates
            WorkoutIconType.racket -> R.drawable.racket
            WorkoutIconType.sailing -> R.drawable.sailing
            WorkoutIconType.skatingSports -> R.drawable.skating_sports
            WorkoutIconType.snowboarding -> R.drawable.snowboarding
            WorkoutIconType.snowSports -> R.drawable.snow_sports
            WorkoutIconType.soccer -> R.drawable.soccer
            WorkoutIconType.surfing -> R.drawable.surfing
            WorkoutIconType.trackAndField -> R.drawable.track_and_field
            WorkoutIconType.volleyball -> R.drawable.volleyball
            WorkoutIconType.waterPolo -> R.drawable.waterpolo
            WorkoutIconType.wrestling -> R.drawable.wrestling
            WorkoutIconType.sleep -> R.drawable.sleep_icon
            WorkoutIconType.timer -> R.drawable.splits
            WorkoutIconType.peloton -> R.drawable.peloton
            WorkoutIconType.orangeTheory -> R.drawable.otf
            WorkoutIconType.ixtedor, WorkoutIconType.basecamp, WorkoutIconType.sumhiit -> R.drawable.icon
            WorkoutIconType.suspensionTraining -> R.drawable.trx
            WorkoutIconType.flame -> R.drawable.flame_icon
            WorkoutIconType.steps -> R.drawable.steps_icon
            WorkoutIconType.stairs -> R.drawable.stairs_icon
            WorkoutIconType.pace -> R.drawable.pace_icon
            WorkoutIconType.star -> R.drawable.star
            WorkoutIconType.discSports -> R.drawable.disc_sports
            WorkoutIconType.fitnessGaming -> R.drawable.fitness_gaming
            WorkoutIconType.intervals -> R.drawable.interval_icon
            WorkoutIconType.pickleball -> R.drawable.pickleball_icon
            WorkoutIconType.swimBikeRun, WorkoutIconType.transition -> R.drawable.mixed_cardio_icon
        }
    }
    fun showDialog(title: String, message: String, context: Context) {
        // create() returns the dialog itself, so the button and text are set on the dialog before
        // it is shown.
        val builder = AlertDialog.Builder(context).create()
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.GeneralOk)) { dlg, which -> dlg.dismiss() }
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            // The window to attach to is no longer valid; the dialog is skipped
        }
    }

    /**
     * Any number outside 1 to 5 falls back to the zone 1 name.
     */
    fun getDefaultHrZoneName(zoneNumber: Int): String {
        return when (zoneNumber) {
            1 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone1Name)
            2 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone2Name)
            3 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone3Name)
            4 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone4Name)
            5 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone5Name)
            else -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone1Name)
        }
    }
    /**
     * Any number outside 1 to 5 falls back to the custom zone 1 name.
     */
    fun getCustomHrZoneName(zoneNumber: Int): String {
        return when (zoneNumber) {
            1 -> getUserSettings().hrZone1Name
            2 -> getUserSettings().hrZone2Name
            3 -> getUserSettings().hrZone3Name
            4 -> getUserSettings().hrZone4Name
            5 -> getUserSettings().hrZone5Name
            else -> getUserSettings().hrZone1Name
        }
    }

    /**
     * Builds a bar image name from zone 1's time relative to the largest of the five zone times,
     * in tenths rounded up. With z1 = 30 and a largest time of 120, 10 * 0.25 = 2.5 rounds up to
     * 3, giving "zblue_03". When z1 is the largest, the result is "zblue_10".
     */
    fun getZone1ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        val base = "zblue_"
        var shortestTime = z1_time
        // Despite its name, shortestTime ends up holding the largest of the five times. Each step
        // only takes a value strictly greater than all earlier ones, so on ties the earlier value
        // is kept, and the result is the same maximum either way.
        shortestTime = if (z2_time > z1_time) { z2_time } else { z1_time }
        shortestTime = if (z3_time > z1_time && z3_time > z2_time) { z3_time } else { shortestTime }
        shortestTime = if (z4_time > z1_time && z4_time > z2_time && z4_time > z3_time) { z4_time } else { shortestTime }
        shortestTime = if (z5_time > z1_time && z5_time > z2_time && z5_time > z3_time && z5_time > z4_time) { z5_time } else { shortestTime }
        var times = 0.0
        // When every time is zero, the ratio is skipped so there is no division by zero. times
        // stays 0 and the method returns an empty string.
        if (shortestTime > 0) {
            times = 10 * (z1_time / shortestTime)
            times = ceil(times)
        }
        var imageId = ""
        if (times >= 1) {
            imageId = base
            // Pads with a zero so names are always two digits, from "01" to "10".
            if (times < 10) {
                imageId = "${imageId}0"
            }
            val fInt = times.toInt()
            imageId = "$imageId${fInt}"
        }
        return imageId
    }

}
