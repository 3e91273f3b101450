/*
 * Turns raw workout values, such as milliseconds, seconds, meters, meters per second, kilograms
 * and date-times, into display strings in kilometers or miles, and maps each IxtedorActivityType
 * to a localized name, an icon and an AppleHkWorkoutActivityType. Date labels go through relative
 * checks (today, yesterday, tomorrow, recent weekday) before falling back to convToLocalDate.
 * getDefaults builds a CommonFirestoreWorkoutType on the icon mapping, and getDefaultWorkoutType
 * builds one on the name, icon and HK mappings, then sets GPS, speed, distance and interval
 * settings per type. No method keeps state between calls; the only shared values are three
 * read-only unit constants.
 */
package drabelor.motifitLibShared

import android.content.Context
import com.ixtedor.common.R
import drabelor.getLocalizedDateMediumString
import drabelor.getLocalizedDateTimeString
import drabelor.getLocalizedTimeString
import drabelor.getLocalizedWeekdayFromUtc
import drabelor.getLocalizedWeekdayShortFromUtc
import drabelor.workoutTypes.CommonFirestoreWorkoutType
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import org.joda.time.DateTime

/**
 * Stateless helpers that format durations, distances, speeds, paces, elevations, weights and
 * dates, and that map IxtedorActivityType values to names, icons and default workout setups.
 */
class MotiFitLibCommon {
        /**
         * Divisor in convDistanceToString and multiplier in the pace methods. A per-meter value
         * times 1000 gives the per-kilometer value, so 0.3 seconds per meter becomes 300 seconds
         * per kilometer.
         */
        val kMetersInKM : Double = 1000.0
        /**
         * Meters in one international mile. It is the divisor for imperial distances, so 5000 m
         * shows as 3.11. The speed methods use 3600 / kMetersInMile, about 2.2369, to turn meters
         * per second into miles per hour.
         */
        val kMetersInMile : Double = 1609.344
        /**
         * Feet per meter, held as a Float. convElevationToString multiplies a Double elevation by
         * it, so 100 m becomes about 328.084 and is shown as "328.1".
         */
        val kFeetInMeter : Float = 3.28084f

        /**
         * Picks the label by comparing the calendar date of localDate with LocalDate.now(), which
         * reads the system clock in the default time zone. The checks run in a fixed order. Today,
         * yesterday and tomorrow are tested before the recent-weekday branch, because that
         * branch's "later than seven days ago" test would also match all three. Any date later
         * than tomorrow also passes that test, so future dates get the weekday form too.
         */
        fun convToWeekdayOrLocalDate(locale:Locale, ctx: Context, localDate: LocalDateTime): String {

            // Read once so that every comparison below uses the same day, even if the call runs
            // across midnight.
            val nowDate = LocalDate.now()
            // timeStr fills the today, yesterday and tomorrow labels; dateStr is used only by the
            // recent-weekday branch.
            val timeStr = getLocalizedTimeString(localDate, locale, ctx)
            val dateStr = getLocalizedDateTimeString(localDate, locale, ctx)
            val returnStr: String

            // toLocalDate drops the time of day, so 00:01 and 23:59 on today's date both take this
            // branch.
            if(localDate.toLocalDate() == nowDate) {
                // getString with a format argument: the resource is a format string, and timeStr
                // fills its placeholder.
                returnStr = ctx.getString(R.string.GeneralTodayDate, timeStr)
            }
            else if(localDate.toLocalDate() == nowDate.minusDays(1)){
                // minusDays works on calendar dates, so on the first of a month the previous day
                // is the last day of the prior month.
                returnStr = ctx.getString(R.string.GeneralYesterdayDate, timeStr)
            }
            else if(localDate.toLocalDate() == nowDate.plusDays(1)) {
                // Same pattern for the day after today, using the GeneralTomorrowDate format.
                returnStr = ctx.getString(R.string.GeneralTomorrowDate, timeStr)
            }
            else if(localDate.toLocalDate() > nowDate.minusDays(7)) {
                // Reached for dates later than today minus seven days that are not today,
                // yesterday or tomorrow. If today is a Wednesday, the Thursday six days back lands
                // here. The Wednesday exactly seven days back fails the strict comparison and
                // falls to the else branch. The result starts with a single space, then the
                // weekday name, a comma and the full date-time string.
                returnStr = " " + getLocalizedWeekdayFromUtc(localDate, locale) + ", " + dateStr
            }
            else {
                // Dates seven or more days in the past use the long form with weekday, date and
                // time.
                returnStr = convToLocalDate(locale, ctx, localDate)
            }

            // Each branch assigns returnStr exactly once, which is what lets it be declared as a
            // val without an initial value.
            return returnStr
        }

        /**
         * Joins a short weekday, a space, the medium date, then a comma and the localized time.
         * The date-time is passed to each helper unchanged; this method applies no zone offset
         * itself.
         */
        fun convToLocalDate(locale: Locale, ctx:Context, utcDate: LocalDateTime): String {
            var returnStr = getLocalizedWeekdayShortFromUtc(utcDate, locale) + " " + getLocalizedDateMediumString(utcDate, locale)
            returnStr += ", " + getLocalizedTimeString(utcDate, locale, ctx)

            return returnStr
        }

        /**
         * duration is in milliseconds, and seconds never appear in the result. For example,
         * 5,430,000 ms is 5430 s, which splits into (1, 30, 30) and prints as "1h 30" plus the
         * MetricMin suffix. includeZeros only matters when there is at least one hour and zero
         * minutes.
         */
        fun getHourAndMinutesStringFromInterval(ctx: Context, duration: Long, includeZeros: Boolean = true) :String {
            // Whole seconds. Integer division drops any leftover milliseconds, so 999 ms becomes
            // 0.
            val workoutTime = (duration / 1000)

            // toInt narrows the Long count of seconds. Zero or negative counts come back from the
            // helper as (0, 0, 0).
            val workoutDuration = getHoursMinutesSecondsFromTotalSeconds(workoutTime.toInt())
            var workoutTimeStr = ""
            if (workoutDuration.first > 0) {
                // The hour suffix is the literal "h", while minutes use the MetricMin resource.
                workoutTimeStr = workoutDuration.first.toString() + "h"
                if(workoutDuration.second > 0) {
                    // Non-zero minutes get a space between the hour part and the minute number.
                    workoutTimeStr += " " + workoutDuration.second + ctx.getString(R.string.MetricMin)
                }
                else if (includeZeros) {
                    // For exact whole hours with includeZeros, "0" and the minute suffix are
                    // appended with no space, so 3,600,000 ms gives "1h0" followed by the suffix.
                    // Without includeZeros the result is just "1h".
                    workoutTimeStr += "0" + ctx.getString(R.string.MetricMin)
                }
            } else {
                // Under one hour only the minutes are shown. Zero minutes always print as "0" plus
                // the suffix, whatever includeZeros says, so 59,000 ms and 0 ms give the same
                // text.
                workoutTimeStr = if(workoutDuration.second > 0) workoutDuration.second.toString() + ctx.getString(R.string.MetricMin) else "0${ctx.getString(R.string.MetricMin)}"
            }
            return workoutTimeStr
        }

        /**
         * Splits a second count into hours, minutes and seconds by integer division. For 3725:
         * 3725 / 3600 = 1 hour with remainder 125, then 125 / 60 = 2 minutes and 125 % 60 = 5
         * seconds, giving (1, 2, 5). Hours are not capped at 24.
         */
        fun getHoursMinutesSecondsFromTotalSeconds(numSeconds:Int): Triple<Int, Int, Int> {
            var hours: Int
            var minutes: Int
            var seconds: Int

            // Zero and negative inputs both return (0, 0, 0), so a caller can't tell them apart
            // from the result.
            if (numSeconds <= 0) {

                // Writes the input to standard output with Kotlin's print before returning.
                print("WorkoutTime= " + numSeconds + ", numSeconds= " + numSeconds)
                return Triple(0, 0, 0)
            }

            hours = numSeconds / 3600
            minutes = (numSeconds % 3600) / 60
            // Because 3600 is a multiple of 60, this equals numSeconds % 60.
            seconds = (numSeconds % 3600) % 60

            return Triple(hours, minutes, seconds)
        }

        /**
         * duration is in seconds, and minutes are not folded into hours. So 3725.0 gives 62
         * minutes and 5 seconds and prints "62:05". Both parts are truncated, so 59.9 gives
         * "00:59".
         */
        fun getShortTimeStringFromSeconds(ctx: Context, duration:Double):String {

            // Zero and negative durations return the localized zero-time resource instead of the
            // padded text built below.
            if(duration <= 0) {
                return ctx.getString(R.string.GeneralZeroTimeMinuteSecond)
            }
            // toInt truncates toward zero, dropping the fractional minute.
            val minutes = (duration / 60.0).toInt()
            // The Double remainder keeps the fraction, so 125.7 % 60.0 is about 5.7; toInt then
            // leaves 5.
            val seconds = (duration % 60.0).toInt()

            // Manual two-digit padding: values 0 to 9 get a leading "0", and 10 and above are used
            // as they are. A minute count of 100 or more simply prints with three digits.
            val minutesStr = if(minutes > 9) minutes.toString() else "0" + minutes
            val secondsStr = if(seconds > 9) seconds.toString() else "0" + seconds

            return "$minutesStr:$secondsStr"
        }

        /**
         * This when has no else branch, so every IxtedorActivityType value needs a case here. A new
         * enum value will not compile until it is added here, in getIconType and in getHkType.
         */
        fun getIxtedorActivityTypeName(ixtedorType: IxtedorActivityType, ctx: Context): String {
            when (ixtedorType) {
                // Each branch returns a string resource resolved through ctx, so the text follows
                // that Context's current locale configuration.
                IxtedorActivityType.americanFootball -> return ctx.getString(R.string.ActivityTypeAmericanFootball)
                IxtedorActivityType.archery -> return  ctx.getString(R.string.ActivityTypeArchery)
                IxtedorActivityType.australianFootball -> return  ctx.getString(R.string.ActivityTypeAustralianFootball)
                IxtedorActivityType.badminton -> return ctx.getString(R.string.ActivityTypeBadminton)
                IxtedorActivityType.baseball -> return ctx.getString(R.string.ActivityTypeBaseball)
                IxtedorActivityType.basketball -> return ctx.getString(R.string.ActivityTypeBasketball)
                IxtedorActivityType.barre -> return ctx.getString(R.string.ActivityTypeBarre)
                IxtedorActivityType.bowling -> return ctx.getString(R.string.ActivityTypeBowling)
                IxtedorActivityType.boxing -> return ctx.getString(R.string.ActivityTypeBoxing)
                IxtedorActivityType.climbing -> return ctx.getString(R.string.ActivityTypeClimbing)
                IxtedorActivityType.coreTraining -> return ctx.getString(R.string.ActivityTypeCoreTraining)
                IxtedorActivityType.cricket -> return ctx.getString(R.string.ActivityTypeCricket)
                IxtedorActivityType.crossCountrySkiing -> return ctx.getString(R.string.ActivityTypeCrossCountrySkiing)
                IxtedorActivityType.crossTraining -> return ctx.getString(R.string.ActivityTypeCrossTraining)
                IxtedorActivityType.crossfit -> return ctx.getString(R.string.ActivityTypeCrossFit)
                IxtedorActivityType.curling -> return ctx.getString(R.string.ActivityTypeCurling)
                IxtedorActivityType.cycling -> return ctx.getString(R.string.ActivityTypeCycling)
                IxtedorActivityType.dance -> return ctx.getString(R.string.ActivityTypeDance)
                IxtedorActivityType.downhillSkiing -> return ctx.getString(R.string.ActivityTypeDownhillSkiing)
                IxtedorActivityType.elliptical -> return ctx.getString(R.string.ActivityTypeElliptical)
                IxtedorActivityType.equestrianSports -> return ctx.getString(R.string.ActivityTypeEquestrianSports)
                IxtedorActivityType.fencing -> return ctx.getString(R.string.ActivityTypeFencing)
                IxtedorActivityType.fishing -> return ctx.getString(R.string.ActivityTypeFishing)
                IxtedorActivityType.flexibility -> return ctx.getString(R.string.ActivityTypeFlexibility)
                IxtedorActivityType.functionalStrengthTraining -> return ctx.getString(R.string.ActivityTypeFunctionalStrengthTraining)
                IxtedorActivityType.golf -> return ctx.getString(R.string.ActivityTypeGolf)
                IxtedorActivityType.gymnastics -> return ctx.getString(R.string.ActivityTypeGymnastics)
                IxtedorActivityType.handball -> return ctx.getString(R.string.ActivityTypeHandball)
                IxtedorActivityType.handCycling -> return ctx.getString(R.string.ActivityTypeHandCycling)
                // highIntensityIntervalTraining uses the ActivityTypeHIIT resource.
                // getDefaultWorkoutType's hiit branch reaches it through this method, while its
                // tabata, intervals, sevenMinuteWorkout and runWalk branches store the same type
                // under their own names.
                IxtedorActivityType.highIntensityIntervalTraining -> return ctx.getString(R.string.ActivityTypeHIIT)
                IxtedorActivityType.hiking -> return ctx.getString(R.string.ActivityTypeHiking)
                IxtedorActivityType.hockey -> return ctx.getString(R.string.ActivityTypeHockey)
                IxtedorActivityType.hunting -> return ctx.getString(R.string.ActivityTypeHunting)
                IxtedorActivityType.jumpRope -> return ctx.getString(R.string.ActivityTypeJumpRope)
                IxtedorActivityType.kickboxing -> return ctx.getString(R.string.ActivityTypeKickboxing)
                IxtedorActivityType.lacrosse -> return ctx.getString(R.string.ActivityTypeLacrosse)
                IxtedorActivityType.martialArts -> return ctx.getString(R.string.ActivityTypeMartialArts)
                IxtedorActivityType.mindAndBody -> return ctx.getString(R.string.ActivityTypeMindAndBody)
                // cardio is also the ixtedorType of getDefaultWorkoutType's base object and of its
                // p90x, insanity, orangeTheory and bootCamp branches, which all set their own
                // names instead of this one.
                IxtedorActivityType.cardio -> return ctx.getString(R.string.ActivityTypeCardio)
                IxtedorActivityType.paddleSports -> return ctx.getString(R.string.ActivityTypePaddleSports)
                IxtedorActivityType.pilates -> return ctx.getString(R.string.ActivityTypePilates)
                IxtedorActivityType.play -> return ctx.getString(R.string.ActivityTypePlay)
                IxtedorActivityType.preparationAndRecovery -> return ctx.getString(R.string.ActivityTypePreparationAndRecovery)
                // The racquetball value is paired with the resource spelled
                // ActivityTypeRaquetball.
                IxtedorActivityType.racquetball -> return ctx.getString(R.string.ActivityTypeRaquetball)
                IxtedorActivityType.rowing -> return ctx.getString(R.string.ActivityTypeRowing)
                IxtedorActivityType.rugby -> return ctx.getString(R.string.ActivityTypeRugby)
                IxtedorActivityType.running -> return ctx.getString(R.string.ActivityTypeRunning)
                IxtedorActivityType.sailing -> return ctx.getString(R.string.ActivityTypeSailing)
                IxtedorActivityType.skatingSports -> return ctx.getString(R.string.ActivityTypeSkatingSports)
                IxtedorActivityType.snowboarding -> return ctx.getString(R.string.ActivityTypeSnowboarding)
                IxtedorActivityType.snowSports -> return ctx.getString(R.string.ActivityTypeSnowSports)
                IxtedorActivityType.soccer -> return ctx.getString(R.string.ActivityTypeSoccer)
                IxtedorActivityType.softball -> return ctx.getString(R.string.ActivityTypeSoftball)
                IxtedorActivityType.spinning -> return ctx.getString(R.string.ActivityTypeSpinning)
                IxtedorActivityType.sports -> return ctx.getString(R.string.ActivityTypeSports)
                IxtedorActivityType.squash -> return ctx.getString(R.string.ActivityTypeSquash)
                IxtedorActivityType.stairClimbing -> return ctx.getString(R.string.ActivityTypeStairClimbing)
                IxtedorActivityType.stairs -> return ctx.getString(R.string.ActivityTypeStairs)
                IxtedorActivityType.stepTraining -> return ctx.getString(R.string.ActivityTypeStepTraining)
                IxtedorActivityType.surfingSports -> return ctx.getString(R.string.ActivityTypeSurfingSports)
                IxtedorActivityType.swimming -> return ctx.getString(R.string.ActivityTypeSwimming)
                IxtedorActivityType.tableTennis -> return ctx.getString(R.string.ActivityTypeTableTennis)
                IxtedorActivityType.taiChi -> return ctx.getString(R.string.ActivityTypeTaiChi)
                IxtedorActivityType.tennis -> return ctx.getString(R.string.ActivityTypeTennis)
                IxtedorActivityType.trackAndField -> return ctx.getString(R.string.ActivityTypeTrackAndField)
                IxtedorActivityType.traditionalStrengthTraining -> return ctx.getString(R.string.ActivityTypeTraditionalStrengthTraining)
                IxtedorActivityType.treadmill -> return ctx.getString(R.string.ActivityTypeTreadmill)
                IxtedorActivityType.volleyball -> return ctx.getString(R.string.ActivityTypeVolleyball)
                IxtedorActivityType.walking -> return ctx.getString(R.string.ActivityTypeWalking)
                IxtedorActivityType.waterFitness -> return ctx.getString(R.string.ActivityTypeWaterFitness)
                IxtedorActivityType.waterPolo -> return ctx.getString(R.string.ActivityTypeWaterPolo)
                IxtedorActivityType.waterSports -> return ctx.getString(R.string.ActivityTypeWaterSports)
                IxtedorActivityType.wheelchairRunPace -> return ctx.getString(R.string.ActivityTypeWheelchairRunPace)
                IxtedorActivityType.wheelchairWalkPace -> return ctx.getString(R.string.ActivityTypeWheelchairWalkPace)
                IxtedorActivityType.wrestling -> return ctx.getString(R.string.ActivityTypeWrestling)
                IxtedorActivityType.yoga -> return ctx.getString(R.string.ActivityTypeYoga)
                // Several getDefaultWorkoutType branches store other (unknown, other, custom and
                // sleep), but only the other branch takes its name from here.
                IxtedorActivityType.other -> return ctx.getString(R.string.ActivityTypeOther)
                // basecamp is labeled from the ActivityTypeBasecampFitness resource, and sumhiit
                // below from ActivityTypeSumhiitFitness.
                IxtedorActivityType.basecamp -> return ctx.getString(R.string.ActivityTypeBasecampFitness)
                IxtedorActivityType.discSports -> return ctx.getString(R.string.ActivityTypeDiscSports)
                IxtedorActivityType.fitnessGaming -> return ctx.getString(R.string.ActivityTypeFitnessGaming)
                IxtedorActivityType.pickleball -> return ctx.getString(R.string.ActivityTypePickleball)
                IxtedorActivityType.swimBikeRun -> return ctx.getString(R.string.ActivityTypeSwimBikeRun)
                IxtedorActivityType.transition -> return ctx.getString(R.string.ActivityTypeTransition)
                IxtedorActivityType.sumhiit -> return ctx.getString(R.string.ActivityTypeSumhiitFitness)
            }
        }

        /**
         * Maps each activity type to an icon. The mapping is many-to-one, so an icon can't be
         * turned back into a single type. racket serves badminton, racquetball, squash,
         * tableTennis and tennis. football serves americanFootball, australianFootball and rugby.
         * swimming serves swimming, waterFitness and waterSports.
         */
        fun getIconType(ixtedorType: IxtedorActivityType): WorkoutIconType {
            // The jogging, intervals, suspensionTraining, orangeTheory, peloton and sleep icons
            // are never returned here. They reach a workout type only through the fixed branches
            // of getDefaultWorkoutType.
            when (ixtedorType) {
                IxtedorActivityType.americanFootball -> return WorkoutIconType.football
                IxtedorActivityType.archery -> return WorkoutIconType.archery
                IxtedorActivityType.australianFootball -> return WorkoutIconType.football
                IxtedorActivityType.badminton -> return WorkoutIconType.racket
                IxtedorActivityType.baseball -> return WorkoutIconType.baseball
                IxtedorActivityType.basketball -> return WorkoutIconType.basketball
                // barre shares the pilates icon.
                IxtedorActivityType.barre -> return WorkoutIconType.pilates
                IxtedorActivityType.bowling -> return WorkoutIconType.bowling
                IxtedorActivityType.boxing -> return WorkoutIconType.boxing
                IxtedorActivityType.climbing -> return WorkoutIconType.climbing
                IxtedorActivityType.coreTraining -> return WorkoutIconType.coreTraining
                IxtedorActivityType.cricket -> return WorkoutIconType.cricket
                IxtedorActivityType.crossCountrySkiing -> return WorkoutIconType.crossCountrySkiing
                // crossTraining and crossfit share the crossfit icon, and getHkType maps both to
                // crossTraining.
                IxtedorActivityType.crossTraining -> return WorkoutIconType.crossfit
                IxtedorActivityType.crossfit -> return WorkoutIconType.crossfit
                IxtedorActivityType.curling -> return WorkoutIconType.curling
                IxtedorActivityType.cycling -> return WorkoutIconType.cycling
                IxtedorActivityType.dance -> return WorkoutIconType.dance
                IxtedorActivityType.downhillSkiing -> return WorkoutIconType.skiing
                IxtedorActivityType.elliptical -> return WorkoutIconType.elliptical
                IxtedorActivityType.equestrianSports -> return WorkoutIconType.equestrian
                IxtedorActivityType.fencing -> return WorkoutIconType.fencing
                IxtedorActivityType.fishing -> return WorkoutIconType.fishing
                // flexibility shares the gymnastics icon; preparationAndRecovery further down gets
                // stretching.
                IxtedorActivityType.flexibility -> return WorkoutIconType.gymnastics
                IxtedorActivityType.functionalStrengthTraining -> return WorkoutIconType.weightLifting
                IxtedorActivityType.golf -> return WorkoutIconType.golf
                IxtedorActivityType.gymnastics -> return WorkoutIconType.gymnastics
                IxtedorActivityType.handball -> return WorkoutIconType.handball
                IxtedorActivityType.handCycling -> return WorkoutIconType.cycling
                // highIntensityIntervalTraining gets the sprinting icon. getDefaultWorkoutType
                // sets the same icon directly for fartlek, intervalsRun, tempoRun and intervals.
                IxtedorActivityType.highIntensityIntervalTraining -> return WorkoutIconType.sprinting
                // hiking reuses the walking icon, and hunting below reuses archery.
                IxtedorActivityType.hiking -> return WorkoutIconType.walking
                IxtedorActivityType.hockey -> return WorkoutIconType.hockey
                IxtedorActivityType.hunting -> return WorkoutIconType.archery
                IxtedorActivityType.jumpRope -> return WorkoutIconType.jumpRope
                IxtedorActivityType.kickboxing -> return WorkoutIconType.kickboxing
                IxtedorActivityType.lacrosse -> return WorkoutIconType.lacrosse
                IxtedorActivityType.martialArts -> return WorkoutIconType.martialArts
                IxtedorActivityType.mindAndBody -> return WorkoutIconType.mindful
                IxtedorActivityType.cardio -> return WorkoutIconType.cardio
                IxtedorActivityType.paddleSports -> return WorkoutIconType.paddleSports
                IxtedorActivityType.pilates -> return WorkoutIconType.pilates
                // play gets the generic basic icon, which getDefaultWorkoutType also gives
                // insanity.
                IxtedorActivityType.play -> return WorkoutIconType.basic
                IxtedorActivityType.preparationAndRecovery -> return WorkoutIconType.stretching
                IxtedorActivityType.racquetball -> return WorkoutIconType.racket
                IxtedorActivityType.rowing -> return WorkoutIconType.rowing
                IxtedorActivityType.rugby -> return WorkoutIconType.football
                IxtedorActivityType.running -> return WorkoutIconType.running
                IxtedorActivityType.sailing -> return WorkoutIconType.sailing
                IxtedorActivityType.skatingSports -> return WorkoutIconType.skatingSports
                IxtedorActivityType.snowboarding -> return WorkoutIconType.snowboarding
                IxtedorActivityType.snowSports -> return WorkoutIconType.snowSports
                IxtedorActivityType.soccer -> return WorkoutIconType.soccer
                IxtedorActivityType.softball -> return WorkoutIconType.baseball
                IxtedorActivityType.spinning -> return WorkoutIconType.spinning
                IxtedorActivityType.sports -> return WorkoutIconType.sports
                IxtedorActivityType.squash -> return WorkoutIconType.racket
                IxtedorActivityType.stairClimbing -> return WorkoutIconType.stairs
                IxtedorActivityType.stairs -> return WorkoutIconType.stairs
                // stepTraining reuses the dance icon, and taiChi below reuses martialArts.
                IxtedorActivityType.stepTraining -> return WorkoutIconType.dance
                IxtedorActivityType.surfingSports -> return WorkoutIconType.surfing
                IxtedorActivityType.swimming -> return WorkoutIconType.swimming
                IxtedorActivityType.tableTennis -> return WorkoutIconType.racket
                IxtedorActivityType.taiChi -> return WorkoutIconType.martialArts
                IxtedorActivityType.tennis -> return WorkoutIconType.racket
                IxtedorActivityType.trackAndField -> return WorkoutIconType.trackAndField
                IxtedorActivityType.traditionalStrengthTraining -> return WorkoutIconType.weightLifting
                IxtedorActivityType.treadmill -> return WorkoutIconType.treadmill
                IxtedorActivityType.volleyball -> return WorkoutIconType.volleyball
                IxtedorActivityType.walking -> return WorkoutIconType.walking
                // waterFitness and waterSports both fall back to the swimming icon.
                IxtedorActivityType.waterFitness -> return WorkoutIconType.swimming
                IxtedorActivityType.waterPolo -> return WorkoutIconType.waterPolo
                IxtedorActivityType.waterSports -> return WorkoutIconType.swimming
                // Both wheelchair paces share one wheelchair icon.
                IxtedorActivityType.wheelchairRunPace -> return WorkoutIconType.wheelchair
                IxtedorActivityType.wheelchairWalkPace -> return WorkoutIconType.wheelchair
                IxtedorActivityType.wrestling -> return WorkoutIconType.wrestling
                IxtedorActivityType.yoga -> return WorkoutIconType.yoga
                IxtedorActivityType.other -> return WorkoutIconType.other
                IxtedorActivityType.basecamp -> return WorkoutIconType.basecamp
                IxtedorActivityType.discSports -> return WorkoutIconType.discSports
                IxtedorActivityType.fitnessGaming -> return WorkoutIconType.fitnessGaming
                IxtedorActivityType.pickleball -> return WorkoutIconType.pickleball
                IxtedorActivityType.swimBikeRun -> return WorkoutIconType.swimBikeRun
                IxtedorActivityType.transition -> return WorkoutIconType.transition
                IxtedorActivityType.sumhiit -> return WorkoutIconType.sumhiit
            }
        }

        /**
         * Formats whole seconds as mm:ss under one hour and as h:mm:ss from one hour up. Minutes
         * and seconds are padded to two digits, but hours are not, so 65 gives "01:05" and 3725
         * gives "1:02:05". Unlike getShortTimeStringFromSeconds, minutes roll over into hours.
         */
        fun getTimeStringFromSeconds(ctx:Context, numSeconds:Int):String {

            // Zero and negative counts return the localized zero-time resource.
            if (numSeconds <= 0) {
                return ctx.getString(R.string.GeneralZeroTimeMinuteSecond)
            }

            // Same split as getHoursMinutesSecondsFromTotalSeconds: 3725 gives 5 seconds, 2
            // minutes and 1 hour.
            val seconds = (numSeconds % 3600) % 60
            val minutes = (numSeconds % 3600) / 60
            val hours = numSeconds / 3600

            val hoursString = hours.toString()
            val minutesString = if(minutes > 9) minutes.toString() else "0" + minutes
            val secondsString = if(seconds > 9) seconds.toString() else "0" + seconds
            var totalTimeString: String

            // The hour part is left out entirely when it is zero, rather than shown as "0:".
            if(hours == 0) {
                totalTimeString = "$minutesString:$secondsString"
            }
            else {
                totalTimeString = "$hoursString:$minutesString:$secondsString"
            }
            return totalTimeString

        }

        /**
         * Formats to one decimal place; in "%.01f" the precision is 1. String.format without a
         * Locale uses the default locale, so the decimal separator follows the device setting:
         * 7.26 gives "7.3" or "7,3".
         */
        fun convMetsToString(mets: Double): String {
            return String.format("%.01f", mets)
        }

        /**
         * Gives the same result as the overload below, with the parameters in a different order
         * and decimals defaulting to 2. The two signatures differ in parameter types, so calls
         * resolve without ambiguity.
         */
        fun convDistanceToString(distance: Double, isMetricDistance: Boolean, decimals: Int = 2): String {
            return convDistanceToString(distance, decimals, isMetricDistance)
        }

        /**
         * distance is in meters. decimals is spliced into the format after ".0", so 2 gives
         * "%.02f" (two places) and 0 gives "%.00f" (no decimals); it must be zero or more for the
         * format to be valid. For example, 5000 m shows as "5.00" in kilometers or "3.11" in
         * miles.
         */
        fun convDistanceToString(distance: Double, decimals: Int, isMetricDistance: Boolean): String {
            val metersPerUnit = if(isMetricDistance) kMetersInKM else kMetersInMile
            // The meters-per-unit value is narrowed to Float before dividing, so the mile divisor
            // is the nearest Float to 1609.344. Dividing the Double distance by a Float still
            // yields a Double.
            return String.format("%.0${decimals}f", (distance / metersPerUnit.toFloat()))
        }

        /**
         * Adds a space and the localized km or mi label after the number from
         * convDistanceToString, so 5000 m in imperial becomes "3.11" followed by the mile label.
         */
        fun convDistanceToStringUnits(ctx: Context, distance: Double, isMetricDistance: Boolean, decimals: Int = 2): String {

            return if(isMetricDistance) convDistanceToString(distance, isMetricDistance, decimals) + " " +
                    ctx.getString(R.string.MetricsKm) else convDistanceToString(distance, isMetricDistance, decimals) +
                    " " + ctx.getString(R.string.MetricsMi)
        }

        /**
         * A null speed gives an empty string. The nullable forms differ on null: this one and
         * convSpeedToSpeedString return "", convPaceToPaceString returns "0:00", and
         * convSpeedToSpeedStringValue returns a default-value resource.
         */
        fun convSpeedToPaceString(ctx: Context,speed: Double?, isMetricDistance: Boolean): String {

            // it is a non-null Double, so the call resolves to the more specific Double overload
            // rather than back to this method.
            speed?.let {
                return convSpeedToPaceString(ctx, it, isMetricDistance)
            }
            return ""
        }

        /**
         * Turns a speed in meters per second into minutes:seconds per kilometer or mile. At 3.0
         * m/s, 1 / 3.0 is about 0.3333 s per meter. Times 1000 that gives 333.33 s, or "5:33". In
         * miles, 0.3333 × 1609.344 is about 536.45 s, or "8:56".
         */
        fun convSpeedToPaceString(ctx: Context,speed: Double, isMetricDistance: Boolean): String {


            // Speed is taken as meters per second. A speed of zero or below makes secondsPerMeter
            // zero, and the result is then "0:00", not a division by zero.
            val secondsPerMeter = if(speed > 0) 1 / (speed) else 0.0

            // The whole if expression is the right operand, so this is secondsPerMeter times 1000
            // or times 1609.344.
            val secondsPerUnit = secondsPerMeter * if(isMetricDistance) kMetersInKM else kMetersInMile

            // A pace slower than one hour per unit shows "--:--". In kilometers that means any
            // positive speed below 1000 / 3600, about 0.278 m/s. Exactly 3600 s still formats as
            // "60:00".
            if(secondsPerUnit > 3600) {
                return "--:--"
            }

            // Truncating keeps the remainder below 60, so seconds are always 0 to 59 and the
            // output never shows ":60".
            val minutes = (secondsPerUnit / 60).toInt()
            val seconds = (secondsPerUnit - (minutes * 60)).toInt()

            // Minutes are not padded and seconds always have two digits, so 5 and 3 print as
            // "5:03". String.Companion.format also uses the default locale.
            return String.Companion.format("%d:%02d", minutes, seconds)
        }

        /**
         * Runs the same steps as convSpeedToPaceString, so both give the same text for every
         * speed. That means "--:--" past one hour per unit, and "0:00" for zero or negative speed
         * because secondsPerMeter is then 0.
         */
        fun convSpeedToPaceSummaryString(ctx: Context,speed: Double, isMetricDistance: Boolean): String {


            val secondsPerMeter = if(speed > 0) 1 / (speed) else 0.0

            val secondsPerUnit = secondsPerMeter * if(isMetricDistance) kMetersInKM else kMetersInMile

            if(secondsPerUnit > 3600) {
                return "--:--"
            }

            val minutes = (secondsPerUnit / 60).toInt()
            val seconds = (secondsPerUnit - (minutes * 60)).toInt()

            return String.Companion.format("%d:%02d", minutes, seconds)
        }

        /**
         * Puts the pace text into the WorkoutValueSlashKm or WorkoutValueSlashMi format resource.
         * A stopped speed passes "0:00" into the resource, and a very slow one passes "--:--".
         */
        fun convSpeedToPaceStringUnit(ctx: Context,speed: Double, isMetricDistance: Boolean): String {

            return if(isMetricDistance) ctx.getString(R.string.WorkoutValueSlashKm, convSpeedToPaceString(ctx, speed, isMetricDistance))
            else ctx.getString(R.string.WorkoutValueSlashMi, convSpeedToPaceString(ctx, speed, isMetricDistance))
        }

        /**
         * A null pace returns the literal "0:00", while the Double overload returns the
         * GeneralZeroTimeMinuteSecond resource for a zero pace.
         */
        fun convPaceToPaceString(ctx: Context,pace: Double?, isMetricDistance: Boolean): String {

            // As in the speed overloads, it is a non-null Double and resolves to the Double
            // overload.
            pace?.let {
                return convPaceToPaceString(ctx, it, isMetricDistance)
            }
            return "0:00"
        }

        /**
         * pace is seconds per meter, the inverse of a speed. A pace of 0.3 gives 300 s per
         * kilometer, "5:00", or 0.3 × 1609.344 ≈ 482.8 s per mile, "8:02".
         */
        fun convPaceToPaceString(ctx: Context,pace: Double, isMetricDistance: Boolean): String {

            val secondsPerUnit: Double

            // An exact zero returns the zero-time resource before any multiplication.
            if(pace == 0.0) {
                return ctx.getString(R.string.GeneralZeroTimeMinuteSecond)
            }


            secondsPerUnit = (pace) * if(isMetricDistance) kMetersInKM else kMetersInMile

            // A pace slower than an hour per unit returns the zero-time resource here, whereas the
            // speed-based methods return "--:--".
            if(secondsPerUnit == 0.0 || secondsPerUnit > 3600) {
                return ctx.getString(R.string.GeneralZeroTimeMinuteSecond)
            }

            // Same truncation as in the speed methods: whole minutes, then whole seconds from 0 to
            // 59.
            val minutes = (secondsPerUnit / 60).toInt()
            val seconds = (secondsPerUnit - (minutes * 60)).toInt()

            return String.Companion.format("%d:%02d", minutes, seconds)

        }

        /**
         * speed is meters per second. Unless returnInMps is set, it is multiplied by 3.6 for km/h
         * or by 3600 / 1609.344 ≈ 2.2369 for mph, so 10 m/s gives "36.0" or "22.4". With
         * returnInMps the raw value is formatted and isMetricDistance is ignored. The result has
         * no unit label.
         */
        fun convSpeedToSpeedStringValue(ctx: Context,speed: Double?, isMetricDistance: Boolean, returnInMps: Boolean): String {

            var convertedSpeed : Double? = null
            if(speed != null) {
                // In the else branch the division binds first, so the factor is 3600 /
                // kMetersInMile, computed as a Double.
                convertedSpeed = if(!returnInMps) speed * (if(isMetricDistance) 3.6 else 3600 / kMetersInMile) else speed
                return String.format("%.01f", convertedSpeed)
            }
            // A null speed returns the WorkoutDetailsAddDistanceDefaultValue resource rather than
            // an empty string.
            return ctx.getString(R.string.WorkoutDetailsAddDistanceDefaultValue)
        }

        /**
         * Does the same conversion as convSpeedToSpeedStringValue, then places the one-decimal
         * number in the MetricsValueKph or MetricsValueMph format resource. The resource is chosen
         * by isMetricDistance alone, whatever returnInMps is.
         */
        fun convSpeedToSpeedString(ctx: Context,speed: Double, isMetricDistance: Boolean, returnInMps: Boolean): String {

            val convertedSpeed = if(!returnInMps) speed * (if(isMetricDistance) 3.6 else 3600 / kMetersInMile) else speed

            val valueString = String.format("%.01f", convertedSpeed)
            return if(isMetricDistance) ctx.getString(R.string.MetricsValueKph, valueString) else
                ctx.getString(R.string.MetricsValueMph, valueString)
        }

        /**
         * Nullable form: null gives "", and a non-null value resolves to the Double overload
         * above.
         */
        fun convSpeedToSpeedString(context: Context, speed: Double?, isMetricDistance: Boolean, returnInMps: Boolean): String {

            speed?.let {
                return convSpeedToSpeedString(context, it, isMetricDistance, returnInMps)
            }
            return ""
        }

        /**
         * A null elevation gives an empty string; otherwise the Double overload is used.
         */
        fun convElevationToString(elevation: Double?, isMetricDistance: Boolean): String {

            elevation?.let {
                return convElevationToString(it, isMetricDistance)
            }
            return ""
        }

        /**
         * elevation is in meters. abs drops the sign, so -12.0 m and 12.0 m both show "12.0". In
         * feet, 100 m becomes about 328.084 and shows "328.1". The Float factor is widened to
         * Double for the multiplication.
         */
        fun convElevationToString(elevation: Double, isMetricDistance: Boolean): String {

            val unitsPerMeter = if(isMetricDistance) 1.0f else kFeetInMeter
            return String.format("%.01f", abs(elevation) * unitsPerMeter)
        }

        /**
         * Appends a space and the localized meters or feet label, so -12.0 m in metric shows
         * "12.0" followed by the meters label.
         */
        fun convElevationToStringUnits(ctx: Context, elevation: Double, isMetricDistance: Boolean): String {

            return convElevationToString(elevation, isMetricDistance) + " " +
                    if(isMetricDistance) ctx.getString(R.string.MetricsM) else ctx.getString(R.string.GeneralFt)
        }

        /**
         * Converts feet and inches to centimeters: 5 ft 10 in is 70 inches, and times 2.54 that
         * gives 177.8. inches is not limited to 0 to 11, so 5 ft 14 in simply counts as 74 inches.
         */
        fun convHeightToCm(feet: Int, inches: Int): Double {
            val totalInches = (feet * 12) + inches
            return totalInches * 2.54
        }

        //returns feet and inches
        fun convHeightToFeetAndInches(value: Double): Pair<Int, Int> {
            //convert to inches
            val totalInches = Math.rint((value * 100) / 2.54).toInt()
            // value is multiplied by 100 before dividing by 2.54, so it is read as meters. For
            // example, 1.778 gives 177.8 / 2.54 = 70 inches after Math.rint rounding, which splits
            // into (5, 10). A centimeter result such as 177.8 from convHeightToCm would give 7000
            // inches, so that value needs dividing by 100 first.
            val feet = floor(totalInches.toDouble() / 12).toInt()
            // For non-negative totals the remainder is 0 to 11, so 71 inches gives (5, 11) and 72
            // gives (6, 0).
            val inches = totalInches % 12

            return Pair(feet, inches)
        }

        /**
         * Counts whole 24-hour periods between the two instants, truncated toward zero: 47 hours
         * apart gives 1, and 25 hours back gives -1. This is elapsed time, not calendar days, so
         * 23:00 to 01:00 the next day gives 0. If either argument is null the result is 0.
         */
        fun getDaysDifference(fromDate: DateTime?, toDate: DateTime?): Int {

            // The Int product 1000 * 60 * 60 * 24 is 86,400,000, which fits in an Int. The
            // trailing 1L makes the divisor a Long before the division.
            return if(fromDate != null && toDate != null) ((toDate.millis - fromDate.millis) / (1000 * 60 * 60 * 24*1L)).toInt()
            else 0
        }

        /**
         * 0.45359237 is the exact number of kilograms in a pound. With toPounds, kilograms are
         * divided by it, so 70 kg gives about 154.32 lb. Otherwise pounds are multiplied by it, so
         * 154.32 lb gives about 70 kg.
         */
        fun convWeight(value: Double, toPounds: Boolean): Double {

            //kg/.45359237
            //pounds * .45
            return if(toPounds) value / 0.45359237 else value * 0.45359237
        }

        /**
         * Maps each activity type to an AppleHkWorkoutActivityType. Several types share a target,
         * so the mapping can't be reversed. cardio, sports, swimBikeRun and transition all give
         * mixedCardio, and highIntensityIntervalTraining, basecamp and sumhiit all give
         * highIntensityIntervalTraining.
         */
        fun getHkType(ixtedorType: IxtedorActivityType): AppleHkWorkoutActivityType {
            when (ixtedorType) {
                IxtedorActivityType.americanFootball -> return AppleHkWorkoutActivityType.americanFootball
                IxtedorActivityType.archery -> return AppleHkWorkoutActivityType.archery
                IxtedorActivityType.australianFootball -> return AppleHkWorkoutActivityType.australianFootball
                IxtedorActivityType.badminton -> return AppleHkWorkoutActivityType.badminton
                IxtedorActivityType.baseball -> return AppleHkWorkoutActivityType.baseball
                IxtedorActivityType.basketball -> return AppleHkWorkoutActivityType.basketball
                IxtedorActivityType.barre -> return AppleHkWorkoutActivityType.barre
                IxtedorActivityType.bowling -> return AppleHkWorkoutActivityType.bowling
                IxtedorActivityType.boxing -> return AppleHkWorkoutActivityType.boxing
                IxtedorActivityType.climbing -> return AppleHkWorkoutActivityType.climbing
                IxtedorActivityType.coreTraining -> return AppleHkWorkoutActivityType.coreTraining
                IxtedorActivityType.cricket -> return AppleHkWorkoutActivityType.cricket
                IxtedorActivityType.crossCountrySkiing -> return AppleHkWorkoutActivityType.crossCountrySkiing
                IxtedorActivityType.crossTraining -> return AppleHkWorkoutActivityType.crossTraining
                // crossfit has no separate target and is sent as crossTraining.
                IxtedorActivityType.crossfit -> return AppleHkWorkoutActivityType.crossTraining
                IxtedorActivityType.curling -> return AppleHkWorkoutActivityType.curling
                IxtedorActivityType.cycling -> return AppleHkWorkoutActivityType.cycling
                IxtedorActivityType.dance -> return AppleHkWorkoutActivityType.dance
                IxtedorActivityType.downhillSkiing -> return AppleHkWorkoutActivityType.downhillSkiing
                IxtedorActivityType.elliptical -> return AppleHkWorkoutActivityType.elliptical
                IxtedorActivityType.equestrianSports -> return AppleHkWorkoutActivityType.equestrianSports
                IxtedorActivityType.fencing -> return AppleHkWorkoutActivityType.fencing
                IxtedorActivityType.fishing -> return AppleHkWorkoutActivityType.fishing
                IxtedorActivityType.flexibility -> return AppleHkWorkoutActivityType.flexibility
                IxtedorActivityType.functionalStrengthTraining -> return AppleHkWorkoutActivityType.functionalStrengthTraining
                IxtedorActivityType.golf -> return AppleHkWorkoutActivityType.golf
                IxtedorActivityType.gymnastics -> return AppleHkWorkoutActivityType.gymnastics
                IxtedorActivityType.handball -> return AppleHkWorkoutActivityType.handball
                IxtedorActivityType.handCycling -> return AppleHkWorkoutActivityType.handCycling
                IxtedorActivityType.highIntensityIntervalTraining -> return AppleHkWorkoutActivityType.highIntensityIntervalTraining
                IxtedorActivityType.hiking -> return AppleHkWorkoutActivityType.hiking
                IxtedorActivityType.hockey -> return AppleHkWorkoutActivityType.hockey
                IxtedorActivityType.hunting -> return AppleHkWorkoutActivityType.hunting
                IxtedorActivityType.jumpRope -> return AppleHkWorkoutActivityType.jumpRope
                IxtedorActivityType.kickboxing -> return AppleHkWorkoutActivityType.kickboxing
                IxtedorActivityType.lacrosse -> return AppleHkWorkoutActivityType.lacrosse
                IxtedorActivityType.martialArts -> return AppleHkWorkoutActivityType.martialArts
                IxtedorActivityType.mindAndBody -> return AppleHkWorkoutActivityType.mindAndBody
                // cardio maps to mixedCardio. getDefaultWorkoutType passes this result for cardio
                // into the constructor of its base object.
                IxtedorActivityType.cardio -> return AppleHkWorkoutActivityType.mixedCardio
                IxtedorActivityType.paddleSports -> return AppleHkWorkoutActivityType.paddleSports
                IxtedorActivityType.pilates -> return AppleHkWorkoutActivityType.pilates
                IxtedorActivityType.play -> return AppleHkWorkoutActivityType.play
                IxtedorActivityType.preparationAndRecovery -> return AppleHkWorkoutActivityType.preparationAndRecovery
                IxtedorActivityType.racquetball -> return AppleHkWorkoutActivityType.racquetball
                IxtedorActivityType.rowing -> return AppleHkWorkoutActivityType.rowing
                IxtedorActivityType.rugby -> return AppleHkWorkoutActivityType.rugby
                IxtedorActivityType.running -> return AppleHkWorkoutActivityType.running
                IxtedorActivityType.sailing -> return AppleHkWorkoutActivityType.sailing
                IxtedorActivityType.skatingSports -> return AppleHkWorkoutActivityType.skatingSports
                IxtedorActivityType.snowboarding -> return AppleHkWorkoutActivityType.snowboarding
                IxtedorActivityType.snowSports -> return AppleHkWorkoutActivityType.snowSports
                IxtedorActivityType.soccer -> return AppleHkWorkoutActivityType.soccer
                IxtedorActivityType.softball -> return AppleHkWorkoutActivityType.softball
                // spinning becomes plain cycling here, even though it has its own name and icon.
                IxtedorActivityType.spinning -> return AppleHkWorkoutActivityType.cycling
                IxtedorActivityType.sports -> return AppleHkWorkoutActivityType.mixedCardio
                IxtedorActivityType.squash -> return AppleHkWorkoutActivityType.squash
                IxtedorActivityType.stairClimbing -> return AppleHkWorkoutActivityType.stairClimbing
                IxtedorActivityType.stairs -> return AppleHkWorkoutActivityType.stairs
                IxtedorActivityType.stepTraining -> return AppleHkWorkoutActivityType.stepTraining
                IxtedorActivityType.surfingSports -> return AppleHkWorkoutActivityType.surfingSports
                IxtedorActivityType.swimming -> return AppleHkWorkoutActivityType.swimming
                IxtedorActivityType.tableTennis -> return AppleHkWorkoutActivityType.tableTennis
                IxtedorActivityType.taiChi -> return AppleHkWorkoutActivityType.taiChi
                IxtedorActivityType.tennis -> return AppleHkWorkoutActivityType.tennis
                IxtedorActivityType.trackAndField -> return AppleHkWorkoutActivityType.trackAndField
                IxtedorActivityType.traditionalStrengthTraining -> return AppleHkWorkoutActivityType.traditionalStrengthTraining
                // treadmill is sent as running. getDefaults still tells it apart by setting
                // distanceEnabled instead of gpsEnabled.
                IxtedorActivityType.treadmill -> return AppleHkWorkoutActivityType.running
                IxtedorActivityType.volleyball -> return AppleHkWorkoutActivityType.volleyball
                IxtedorActivityType.walking -> return AppleHkWorkoutActivityType.walking
                IxtedorActivityType.waterFitness -> return AppleHkWorkoutActivityType.waterFitness
                IxtedorActivityType.waterPolo -> return AppleHkWorkoutActivityType.waterPolo
                IxtedorActivityType.waterSports -> return AppleHkWorkoutActivityType.waterSports
                IxtedorActivityType.wheelchairRunPace -> return AppleHkWorkoutActivityType.wheelchairRunPace
                IxtedorActivityType.wheelchairWalkPace -> return AppleHkWorkoutActivityType.wheelchairWalkPace
                IxtedorActivityType.wrestling -> return AppleHkWorkoutActivityType.wrestling
                IxtedorActivityType.yoga -> return AppleHkWorkoutActivityType.yoga
                IxtedorActivityType.other -> return AppleHkWorkoutActivityType.other
                // basecamp, and sumhiit below, are both sent as highIntensityIntervalTraining.
                IxtedorActivityType.basecamp -> return AppleHkWorkoutActivityType.highIntensityIntervalTraining
                IxtedorActivityType.discSports -> return AppleHkWorkoutActivityType.discSports
                IxtedorActivityType.fitnessGaming -> return AppleHkWorkoutActivityType.fitnessGaming
                IxtedorActivityType.pickleball -> return AppleHkWorkoutActivityType.pickleball
                // swimBikeRun and transition fall back to mixedCardio, as cardio and sports do.
                IxtedorActivityType.swimBikeRun -> return AppleHkWorkoutActivityType.mixedCardio
                IxtedorActivityType.transition -> return AppleHkWorkoutActivityType.mixedCardio
                IxtedorActivityType.sumhiit -> return AppleHkWorkoutActivityType.highIntensityIntervalTraining
            }
        }

        /**
         * Builds a workout type from the no-argument constructor and sets only iconType and the
         * GPS, speed or distance flags. Name, ixtedorType and all other fields keep whatever that
         * constructor gives. For each type named in the when, the getDefaultWorkoutType branch
         * with the same name sets the same flags.
         */
        fun getDefaults(ixtedorType: IxtedorActivityType): CommonFirestoreWorkoutType {
            // A new object is made on every call, so a caller can change the result without
            // affecting later calls.
            val workoutType = CommonFirestoreWorkoutType()
            // The icon is set before the when, so every type gets an icon even when no flag branch
            // matches.
            workoutType.iconType = getIconType(ixtedorType)
            when (ixtedorType) {
                // GPS alone is set for crossCountrySkiing, hiking, running, walking and both
                // wheelchair paces. cycling, handCycling, downhillSkiing, paddleSports, sailing
                // and snowboarding also set showSpeed.
                IxtedorActivityType.crossCountrySkiing -> workoutType.gpsEnabled = true
                IxtedorActivityType.cycling -> {
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                IxtedorActivityType.downhillSkiing -> {
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                IxtedorActivityType.handCycling -> {
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                IxtedorActivityType.hiking -> workoutType.gpsEnabled = true
                IxtedorActivityType.paddleSports -> {
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                IxtedorActivityType.running -> workoutType.gpsEnabled = true
                IxtedorActivityType.sailing -> {
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                IxtedorActivityType.snowboarding -> {
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                // treadmill is the only type here that sets distanceEnabled, and it does not turn
                // on GPS.
                IxtedorActivityType.treadmill -> workoutType.distanceEnabled = true
                IxtedorActivityType.walking -> workoutType.gpsEnabled = true
                IxtedorActivityType.wheelchairRunPace -> workoutType.gpsEnabled = true
                IxtedorActivityType.wheelchairWalkPace -> workoutType.gpsEnabled = true
                else -> {}
            }
            // Types not listed in the when keep the constructor's flag values.
            return workoutType
        }

        /**
         * Every case starts from the same base object, with ixtedorType cardio, the literal name
         * "Other" and the other icon. The branches then overwrite the name, type, icon and any
         * flags they need.
         */
        fun getDefaultWorkoutType(defaultType: DefaultWorkoutType, ctx: Context): CommonFirestoreWorkoutType {

            // TODO: this could probably be streamlined somehow
            val workoutType = CommonFirestoreWorkoutType(defaultType.value, "Other",
                    arrayListOf(), 0, 0,
                    false, null, false, null,
                    IxtedorActivityType.cardio, getHkType(IxtedorActivityType.cardio), WorkoutIconType.other,
                    false, false, false, false,
                    false, null )
            // These three fields are reset after construction, and only tabata, sevenMinuteWorkout
            // and runWalk change them below. tabata ends with autoSave on, 1 round and 0 rest.
            // sevenMinuteWorkout ends with 1 round and 10 rest. runWalk ends with 1 round and the
            // 0 rest set here.
            workoutType.autoSaveEnabled = false
            workoutType.rest = 0
            workoutType.rounds = 0

            // The when ends in an empty else, so a DefaultWorkoutType value without a branch still
            // compiles. Such a value returns the base object unchanged, including its literal,
            // unlocalized name "Other".
            when (defaultType) {
                DefaultWorkoutType.unknown ->  {

                    // unknown gets its own localized label but shares IxtedorActivityType.other with
                    // the other and custom cases.
                    workoutType.name = ctx.getString(R.string.ActivityTypeUnknown)
                    workoutType.ixtedorType = IxtedorActivityType.other
                    workoutType.iconType = WorkoutIconType.other
                }
                DefaultWorkoutType.other -> {

                    workoutType.ixtedorType = IxtedorActivityType.other
                    // Name and icon are looked up from workoutType.ixtedorType, so the type must
                    // be assigned first. Swapping these lines would look up the base cardio
                    // values. Most branches below follow the same order.
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                // cardio keeps the base object's type but replaces the literal "Other" with the
                // localized cardio name and the cardio icon.
                DefaultWorkoutType.cardio -> {

                    workoutType.ixtedorType = IxtedorActivityType.cardio
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.crossfit -> {

                    workoutType.ixtedorType = IxtedorActivityType.crossfit
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.cycling -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // cycling turns on GPS and speed, matching what getDefaults sets for the same
                    // type.
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }
                DefaultWorkoutType.elliptical -> {

                    workoutType.ixtedorType = IxtedorActivityType.elliptical
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.rowing -> {

                    workoutType.ixtedorType = IxtedorActivityType.rowing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.running -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // running turns on GPS only. No run branch in this method sets showSpeed.
                    workoutType.gpsEnabled = true
                }
                DefaultWorkoutType.spinning -> {

                    workoutType.ixtedorType = IxtedorActivityType.spinning
                    // The resource and icon set directly here are the same ones
                    // getIxtedorActivityTypeName and getIconType return for spinning.
                    workoutType.name = ctx.getString(R.string.ActivityTypeSpinning)
                    workoutType.iconType = WorkoutIconType.spinning
                }
                DefaultWorkoutType.sports -> {

                    workoutType.ixtedorType = IxtedorActivityType.sports
                    // Same name and icon as getIxtedorActivityTypeName and getIconType give for
                    // sports.
                    workoutType.name = ctx.getString(R.string.ActivityTypeSports)
                    workoutType.iconType = WorkoutIconType.sports
                }
                DefaultWorkoutType.swimming -> {

                    workoutType.ixtedorType = IxtedorActivityType.swimming
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.treadmill -> {

                    workoutType.ixtedorType = IxtedorActivityType.treadmill
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // treadmill sets distanceEnabled instead of GPS, as getDefaults does.
                    workoutType.distanceEnabled = true
                }
                DefaultWorkoutType.walking -> {

                    workoutType.ixtedorType = IxtedorActivityType.walking
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // walking, hiking and both wheelchair paces turn on GPS only.
                    workoutType.gpsEnabled = true
                }
                DefaultWorkoutType.weightLifting -> {

                    // TODO: keep this? should we use traditional vs functional?
                    workoutType.ixtedorType = IxtedorActivityType.traditionalStrengthTraining
                    // The name comes from the ActivityTypeWeightLifting resource, not the one
                    // getIxtedorActivityTypeName uses for traditionalStrengthTraining. The icon
                    // still comes from getIconType, which gives weightLifting.
                    workoutType.name = ctx.getString(R.string.ActivityTypeWeightLifting)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.wheelchair -> {

                    // TODO: keep this? which one?
                    workoutType.ixtedorType = IxtedorActivityType.wheelchairRunPace
                    // wheelchair has its own ActivityTypeWheelchair label and stores
                    // wheelchairRunPace, whose icon is the shared wheelchair icon.
                    workoutType.name = ctx.getString(R.string.ActivityTypeWheelchair)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.yoga -> {

                    workoutType.ixtedorType = IxtedorActivityType.yoga
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.americanFootball -> {

                    workoutType.ixtedorType = IxtedorActivityType.americanFootball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    // americanFootball and the plain sport branches that follow add no flags, so
                    // they keep the flag values the base object was built with.
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.archery -> {

                    workoutType.ixtedorType = IxtedorActivityType.archery
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.australianFootball -> {

                    workoutType.ixtedorType = IxtedorActivityType.australianFootball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.badminton -> {

                    workoutType.ixtedorType = IxtedorActivityType.badminton
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.baseball -> {

                    workoutType.ixtedorType = IxtedorActivityType.baseball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.basketball -> {

                    workoutType.ixtedorType = IxtedorActivityType.basketball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.bowling -> {

                    workoutType.ixtedorType = IxtedorActivityType.bowling
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.boxing -> {

                    workoutType.ixtedorType = IxtedorActivityType.boxing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.climbing -> {

                    workoutType.ixtedorType = IxtedorActivityType.climbing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.cricket -> {

                    workoutType.ixtedorType = IxtedorActivityType.cricket
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.crossTraining -> {

                    workoutType.ixtedorType = IxtedorActivityType.crossTraining
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.curling -> {

                    workoutType.ixtedorType = IxtedorActivityType.curling
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.dance -> {

                    workoutType.ixtedorType = IxtedorActivityType.dance
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.equestrianSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.equestrianSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.fencing -> {

                    workoutType.ixtedorType = IxtedorActivityType.fencing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.fishing -> {

                    workoutType.ixtedorType = IxtedorActivityType.fishing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.functionalStrengthTraining -> {

                    workoutType.ixtedorType = IxtedorActivityType.functionalStrengthTraining
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.golf -> {

                    workoutType.ixtedorType = IxtedorActivityType.golf
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.gymnastics -> {

                    workoutType.ixtedorType = IxtedorActivityType.gymnastics
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.handball -> {

                    workoutType.ixtedorType = IxtedorActivityType.handball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.hiking -> {

                    workoutType.ixtedorType = IxtedorActivityType.hiking
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // hiking turns on GPS without showSpeed.
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.hockey -> {

                    workoutType.ixtedorType = IxtedorActivityType.hockey
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.hunting -> {

                    workoutType.ixtedorType = IxtedorActivityType.hunting
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.lacrosse -> {

                    workoutType.ixtedorType = IxtedorActivityType.lacrosse
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.martialArts -> {

                    workoutType.ixtedorType = IxtedorActivityType.martialArts
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.mindAndBody -> {

                    workoutType.ixtedorType = IxtedorActivityType.mindAndBody
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.paddleSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.paddleSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // paddleSports, sailing, downhillSkiing and snowboarding set both GPS and
                    // speed, like the cycling types.
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.play -> {

                    workoutType.ixtedorType = IxtedorActivityType.play
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.preparationAndRecovery -> {

                    workoutType.ixtedorType = IxtedorActivityType.preparationAndRecovery
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.racquetball -> {

                    workoutType.ixtedorType = IxtedorActivityType.racquetball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.rugby -> {

                    workoutType.ixtedorType = IxtedorActivityType.rugby
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.sailing -> {

                    workoutType.ixtedorType = IxtedorActivityType.sailing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.skatingSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.skatingSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.snowSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.snowSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.soccer -> {

                    workoutType.ixtedorType = IxtedorActivityType.soccer
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.softball -> {

                    workoutType.ixtedorType = IxtedorActivityType.softball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.squash -> {

                    workoutType.ixtedorType = IxtedorActivityType.squash
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.stairClimbing -> {

                    workoutType.ixtedorType = IxtedorActivityType.stairClimbing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.surfingSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.surfingSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.tableTennis -> {

                    workoutType.ixtedorType = IxtedorActivityType.tableTennis
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.tennis -> {

                    workoutType.ixtedorType = IxtedorActivityType.tennis
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.trackAndField -> {

                    workoutType.ixtedorType = IxtedorActivityType.trackAndField
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.traditionalStrengthTraining -> {

                    workoutType.ixtedorType = IxtedorActivityType.traditionalStrengthTraining
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.volleyball -> {

                    workoutType.ixtedorType = IxtedorActivityType.volleyball
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.waterFitness -> {

                    workoutType.ixtedorType = IxtedorActivityType.waterFitness
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.waterPolo -> {

                    workoutType.ixtedorType = IxtedorActivityType.waterPolo
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.waterSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.waterSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.wrestling -> {

                    workoutType.ixtedorType = IxtedorActivityType.wrestling
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.barre -> {

                    workoutType.ixtedorType = IxtedorActivityType.barre
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.coreTraining -> {

                    workoutType.ixtedorType = IxtedorActivityType.coreTraining
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }
                DefaultWorkoutType.crossCountrySkiing -> {

                    workoutType.ixtedorType = IxtedorActivityType.crossCountrySkiing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // crossCountrySkiing gets GPS but not speed, unlike downhillSkiing just below.
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.downhillSkiing -> {

                    workoutType.ixtedorType = IxtedorActivityType.downhillSkiing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.flexibility -> {

                    workoutType.ixtedorType = IxtedorActivityType.flexibility
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.hiit -> {

                    // The DefaultWorkoutType hiit stores highIntensityIntervalTraining, which the
                    // name mapping labels with the ActivityTypeHIIT resource.
                    workoutType.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.jumpRope -> {

                    workoutType.ixtedorType = IxtedorActivityType.jumpRope
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.kickboxing -> {

                    workoutType.ixtedorType = IxtedorActivityType.kickboxing
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.pilates -> {

                    workoutType.ixtedorType = IxtedorActivityType.pilates
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.snowboarding -> {

                    workoutType.ixtedorType = IxtedorActivityType.snowboarding
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.stairs -> {

                    workoutType.ixtedorType = IxtedorActivityType.stairs
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.stepTraining -> {

                    workoutType.ixtedorType = IxtedorActivityType.stepTraining
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.wheelchairWalkPace -> {

                    workoutType.ixtedorType = IxtedorActivityType.wheelchairWalkPace
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    // wheelchairWalkPace and wheelchairRunPace each turn on GPS, matching
                    // getDefaults.
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.wheelchairRunPace -> {

                    workoutType.ixtedorType = IxtedorActivityType.wheelchairRunPace
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.taiChi -> {

                    workoutType.ixtedorType = IxtedorActivityType.taiChi
                    // This resource matches what getIxtedorActivityTypeName returns for taiChi.
                    workoutType.name = ctx.getString(R.string.ActivityTypeTaiChi)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.handCycling -> {

                    workoutType.ixtedorType = IxtedorActivityType.handCycling
                    // This resource matches the handCycling name from getIxtedorActivityTypeName.
                    // The GPS and speed flags match the cycling cases.
                    workoutType.name = ctx.getString(R.string.ActivityTypeHandCycling)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.zumba -> {

                    // Stored as dance with the dance icon. Only the ActivityTypeZumba name sets it
                    // apart from the dance branch.
                    workoutType.ixtedorType = IxtedorActivityType.dance
                    workoutType.name = ctx.getString(R.string.ActivityTypeZumba)
                    workoutType.iconType = WorkoutIconType.dance
                }

                DefaultWorkoutType.p90x -> {

                    // Stored as cardio with the crossfit icon, the same pairing bootCamp uses
                    // below; only the name differs.
                    workoutType.ixtedorType = IxtedorActivityType.cardio
                    workoutType.name = ctx.getString(R.string.ActivityTypeP90X)
                    workoutType.iconType = WorkoutIconType.crossfit
                }

                DefaultWorkoutType.insanity -> {

                    // Also stored as cardio, but with the generic basic icon.
                    workoutType.ixtedorType = IxtedorActivityType.cardio
                    workoutType.name = ctx.getString(R.string.ActivityTypeInsanity)
                    workoutType.iconType = WorkoutIconType.basic
                }

                DefaultWorkoutType.circuitTraining -> {

                    // circuitTraining, trx and kettlebell all store coreTraining. circuitTraining
                    // and kettlebell use the coreTraining icon, and trx uses the
                    // suspensionTraining icon.
                    workoutType.ixtedorType = IxtedorActivityType.coreTraining
                    workoutType.name = ctx.getString(R.string.ActivityTypeCircuitTraining)
                    workoutType.iconType = WorkoutIconType.coreTraining
                }

                DefaultWorkoutType.trx -> {

                    workoutType.ixtedorType = IxtedorActivityType.coreTraining
                    workoutType.name = ctx.getString(R.string.ActivityTypeTrx)
                    workoutType.iconType = WorkoutIconType.suspensionTraining
                }

                DefaultWorkoutType.kettlebell -> {

                    workoutType.ixtedorType = IxtedorActivityType.coreTraining
                    workoutType.name = ctx.getString(R.string.ActivityTypeKettlebell)
                    workoutType.iconType = WorkoutIconType.coreTraining
                }

                DefaultWorkoutType.baseRide -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    // The ride and run variants share name resources, such as the base, hills,
                    // intervals, recovery and tempo labels. Only ixtedorType and the icon tell a
                    // ride from a run. Ride variants set both GPS and speed; run variants set GPS
                    // only.
                    workoutType.name = ctx.getString(R.string.ActivityTypeBase)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.baseRun -> {

                    // The run variants differ in icon. base, jogging, long and recovery runs use
                    // jogging. fartlek, intervals and tempo runs use sprinting. hills and
                    // progression use running.
                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeBase)
                    workoutType.iconType = WorkoutIconType.jogging
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.fartlek -> {

                    // fartlek has no ride counterpart and uses the sprinting icon.
                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeFartlek)
                    workoutType.iconType = WorkoutIconType.sprinting
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.hillsRide -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = ctx.getString(R.string.ActivityTypeHills)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.hillsRun -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeHills)
                    workoutType.iconType = WorkoutIconType.running
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.intervalsRide -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = ctx.getString(R.string.ActivityTypeIntervals)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.intervalsRun -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeIntervals)
                    workoutType.iconType = WorkoutIconType.sprinting
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.jogging -> {

                    // jogging stores running, so its type, HK mapping and GPS match the running
                    // branch; only the name and the jogging icon differ.
                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeJogging)
                    workoutType.iconType = WorkoutIconType.jogging
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.longRun -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    // Unlike the base, hills, intervals, recovery and tempo pairs, long runs and
                    // long rides use separate name resources, ActivityTypeLongRun and
                    // ActivityTypeLongRide.
                    workoutType.name = ctx.getString(R.string.ActivityTypeLongRun)
                    workoutType.iconType = WorkoutIconType.jogging
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.progression -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeProgression)
                    workoutType.iconType = WorkoutIconType.running
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.recoveryRide -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = ctx.getString(R.string.ActivityTypeRecovery)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.recoveryRun -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeRecovery)
                    workoutType.iconType = WorkoutIconType.jogging
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.tempoRide -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = ctx.getString(R.string.ActivityTypeTempo)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.tempoRun -> {

                    workoutType.ixtedorType = IxtedorActivityType.running
                    workoutType.name = ctx.getString(R.string.ActivityTypeTempo)
                    workoutType.iconType = WorkoutIconType.sprinting
                    workoutType.gpsEnabled = true
                }

                DefaultWorkoutType.longRide -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = ctx.getString(R.string.ActivityTypeLongRide)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.mountainBiking -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    // mountainBiking and road have no run counterpart; both are cycling with GPS
                    // and speed.
                    workoutType.name = ctx.getString(R.string.ActivityTypeMountainBiking)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.road -> {

                    workoutType.ixtedorType = IxtedorActivityType.cycling
                    workoutType.name = ctx.getString(R.string.ActivityTypeRoad)
                    workoutType.iconType = WorkoutIconType.cycling
                    workoutType.gpsEnabled = true
                    workoutType.showSpeed = true
                }

                DefaultWorkoutType.orangeTheory -> {

                    workoutType.ixtedorType = IxtedorActivityType.cardio
                    workoutType.name = ctx.getString(R.string.ActivityTypeOrangeTheory)
                    // Stored as cardio with its own orangeTheory icon, an icon getIconType never
                    // returns.
                    workoutType.iconType = WorkoutIconType.orangeTheory
                }

                DefaultWorkoutType.peloton -> {

                    // peloton stores spinning and, like the spinning branch, sets no GPS or speed
                    // flags.
                    workoutType.ixtedorType = IxtedorActivityType.spinning
                    workoutType.name = ctx.getString(R.string.ActivityTypePeloton)
                    workoutType.iconType = WorkoutIconType.peloton
                }

                DefaultWorkoutType.tabata -> {

                    // tabata, sevenMinuteWorkout and runWalk are the only branches that turn on
                    // autoSaveEnabled and set rounds to 1. All three store
                    // highIntensityIntervalTraining with the intervals icon.
                    workoutType.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                    workoutType.name = ctx.getString(R.string.ActivityTypeTabata)
                    workoutType.iconType = WorkoutIconType.intervals
                    workoutType.autoSaveEnabled = true
                    workoutType.rounds = 1
                    // rest is assigned the 0 it already had from the base setup.
                    workoutType.rest = 0
                }

                DefaultWorkoutType.intervals -> {

                    workoutType.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                    // Uses the same ActivityTypeIntervals name and sprinting icon as intervalsRun.
                    // The two differ only in ixtedorType (highIntensityIntervalTraining here,
                    // running there) and in the GPS flag, which only intervalsRun sets.
                    workoutType.name = ctx.getString(R.string.ActivityTypeIntervals)
                    workoutType.iconType = WorkoutIconType.sprinting
                }

                DefaultWorkoutType.bootCamp -> {

                    workoutType.ixtedorType = IxtedorActivityType.cardio
                    // bootCamp stores cardio with the crossfit icon and no flags.
                    workoutType.name = ctx.getString(R.string.ActivityTypeBootCamp)
                    workoutType.iconType = WorkoutIconType.crossfit
                }

                DefaultWorkoutType.custom -> {

                    workoutType.ixtedorType = IxtedorActivityType.other
                    // Stored as IxtedorActivityType.other with the other icon, but named with the
                    // localized custom label.
                    workoutType.name = ctx.getString(R.string.SocialCustom)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.basecamp -> {

                    workoutType.ixtedorType = IxtedorActivityType.basecamp
                    // basecamp takes its name and icon from the shared mappings, while getHkType
                    // sends it as highIntensityIntervalTraining.
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.sumhiit -> {

                    workoutType.ixtedorType = IxtedorActivityType.sumhiit
                    // sumhiit follows the same pattern: its own name and icon, but
                    // highIntensityIntervalTraining from getHkType.
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.sleep -> {

                    workoutType.ixtedorType = IxtedorActivityType.other
                    // Stored as IxtedorActivityType.other, but it has its own sleep icon and name.
                    workoutType.name = ctx.getString(R.string.ActivityTypeSleep)
                    workoutType.iconType = WorkoutIconType.sleep
                }

                DefaultWorkoutType.discSports -> {

                    workoutType.ixtedorType = IxtedorActivityType.discSports
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.fitnessGaming -> {

                    workoutType.ixtedorType = IxtedorActivityType.fitnessGaming
                    workoutType.name = getIxtedorActivityTypeName(workoutType.ixtedorType, ctx)
                    workoutType.iconType = getIconType(workoutType.ixtedorType)
                }

                DefaultWorkoutType.sevenMinuteWorkout -> {
                    workoutType.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                    workoutType.name = ctx.getString(R.string.ActivityTypeSevenMinuteWorkout)
                    workoutType.iconType = WorkoutIconType.intervals
                    workoutType.autoSaveEnabled = true
                    workoutType.rounds = 1
                    // sevenMinuteWorkout is the only branch in this method that sets a non-zero
                    // rest, 10.
                    workoutType.rest = 10
                }

                DefaultWorkoutType.runWalk -> {
                    workoutType.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                    workoutType.name = ctx.getString(R.string.ActivityTypeRunWalk)
                    workoutType.iconType = WorkoutIconType.intervals
                    workoutType.autoSaveEnabled = true
                    // runWalk sets rounds but leaves rest at the 0 from the base setup.
                    workoutType.rounds = 1
                }
                else -> {}
            }



            // Every path returns the single object built at the top, with whatever fields its
            // branch overwrote.
            return workoutType
        }
}
