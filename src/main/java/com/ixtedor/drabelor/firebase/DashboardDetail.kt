/*
 * Describes one dashboard entry as a position index plus an AndroidDashboardDetailType, and turns
 * that type into what the UI needs. toDict serializes only the type's integer value, equals
 * compares index and type value, and getTitleAndIcon maps the type to a display title, a drawable
 * resource and a color resource. Every title comes from AndroidDashboardDetailType.getString
 * applied to a type's integer value. The three flag-like properties accept writes, but their
 * getters return constants, so no state set through them ever reaches a reader.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.R

/**
 * Both constructor values are var, so an existing entry can be moved to another slot or switched
 * to another type in place; toDict and getTitleAndIcon read the current type at call time.
 */
class DashboardDetail(var index: Int, var type: AndroidDashboardDetailType) {
     // The getters below always report the default, whatever was stored.
     var canSaveToGoogleFit: Boolean = false
         get() = false
         set(value) {
             // The assigned value is kept in the backing field, but the getter above never reads
             // it, so a read right after this write still gives false.
             field = value
         }
     /**
      * Always reads as null, even after a number is assigned, so any code that reads it gets the
      * no-value case.
      */
     var numberOfDecimalsNeeded: Int? = null
         get() = null
         set(value) {
             field = value
         }
     var canSaveToSamsungHealth: Boolean = false
         get() = false
         set(value) {
             field = value
         }
     /**
      * Holds a title string and two R resource ids, one for a drawable and one for a color; being
      * a data class, two instances with the same three values compare equal.
      */
     data class DashboardTitleIcon(var title: String, var icon: Int, var color: Int)

    /**
     * The map has a single entry, "m" mapped to type.value, and index is left out; for a type
     * whose value is 3 the result is {"m": 3}, and two details that differ only in index give
     * equal maps.
     */
    fun toDict(): MutableMap<String, Int> {
        val dict = mutableMapOf<String, Int>()
        dict["m"] = type.value
        return dict
    }

    /**
     * This overloads rather than overrides Any.equals, so == and collection lookups such as
     * contains still use identity; call it directly to compare index and type by their integer
     * values.
     */
    fun equals(detail: DashboardDetail): Boolean {
        return index == detail.index && type.value == detail.type.value
    }

    /**
     * The parameter shadows the type property, so the result depends only on the Int passed in,
     * never on this detail's own type.
     */
    fun getTitle(type: Int): String {
        return AndroidDashboardDetailType.getString(type)
    }

    /**
     * Each branch passes the matched type's own value to getString, so the title always matches
     * the case chosen; icons repeat across types, so colors are what tell them apart.
     */
    fun getTitleAndIcon(): DashboardTitleIcon {
        // Any type not named below falls to the else branch and is shown with the steps title,
        // icon and color.
        return when (type) {
            AndroidDashboardDetailType.steps ->
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.steps.value),
                    R.drawable.steps_icon, R.color.kGuiColorSteps)
            AndroidDashboardDetailType.workoutTime -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.workoutTime.value),
                    R.drawable.walking, R.color.kGuiColorWorkoutTime)
            }
            AndroidDashboardDetailType.distance -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.distance.value),
                    R.drawable.walking, R.color.kGuiColorRunningDistance)
            }
            AndroidDashboardDetailType.flightsClimbed -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.flightsClimbed.value),
                    R.drawable.stairs_icon, R.color.kGuiColorFlightsClimbed)
            }
            AndroidDashboardDetailType.avgMets -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.avgMets.value),
                    R.drawable.mets2, R.color.kGuiColorMets)
            }
            AndroidDashboardDetailType.ixtedorPoints -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.ixtedorPoints.value),
                    R.drawable.points_icon, R.color.kGuiColorPoints)
            }
            AndroidDashboardDetailType.asleepHours -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.asleepHours.value),
                    R.drawable.sleep_icon, R.color.kGuiColorAsleepHours)
            }
            AndroidDashboardDetailType.calorieDeficit -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.calorieDeficit.value),
                    R.drawable.calories_diff, R.color.kGuiColorCalorieDeficit)
            }
            AndroidDashboardDetailType.caloriesConsumed -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.caloriesConsumed.value),
                    R.drawable.calories_icon, R.color.kGuiColorCaloriesConsumed)
            }
            // activeCaloriesBurned uses kGuiColorCaloriesActive, while workoutActiveCalories
            // further down uses kGuiColorActiveCaloriesBurned; these are two separate color
            // resources.
            AndroidDashboardDetailType.activeCaloriesBurned -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.activeCaloriesBurned.value),
                    R.drawable.flame_icon, R.color.kGuiColorCaloriesActive)
            }
            AndroidDashboardDetailType.restingCaloriesBurned -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.restingCaloriesBurned.value),
                    R.drawable.flame_icon, R.color.kGuiColorRestingCaloriesBurned)
            }
            // restingCaloriesBurned, totalCaloriesBurned and workoutActiveCalories all use
            // flame_icon as activeCaloriesBurned does, and are told apart only by color.
            AndroidDashboardDetailType.totalCaloriesBurned -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.totalCaloriesBurned.value),
                    R.drawable.flame_icon, R.color.kGuiColorTotalCaloriesBurned)
            }
            AndroidDashboardDetailType.workoutActiveCalories -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.workoutActiveCalories.value),
                    R.drawable.flame_icon, R.color.kGuiColorActiveCaloriesBurned)
            }
            // heartRate and heartPoints both use heart_red, and workoutTime, distance and
            // moveMinutes all use walking; each keeps its own color.
            AndroidDashboardDetailType.heartRate -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.heartRate.value),
                    R.drawable.heart_red, R.color.kGuiColorHeartRate)
            }
            AndroidDashboardDetailType.restingHeartRate -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.restingHeartRate.value),
                    R.drawable.resting_hr_3, R.color.kGuiColorRestingHeartRate)
            }
            AndroidDashboardDetailType.bodyWeight -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.bodyWeight.value),
                    R.drawable.weight_icon, R.color.kGuiColorBodyWeight)
            }
            AndroidDashboardDetailType.bloodPressure -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.bloodPressure.value),
                    R.drawable.stethoscope_icon, R.color.kGuiColorBloodPressure)
            }
            AndroidDashboardDetailType.heartPoints -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.heartPoints.value),
                    R.drawable.heart_red, R.color.kGuiColorHeartPoints)
            }
            AndroidDashboardDetailType.moveMinutes -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.moveMinutes.value),
                    R.drawable.walking, R.color.kGuiColorMoveMinutes)
            }
            AndroidDashboardDetailType.waterConsumed -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.waterConsumed.value),
                    R.drawable.drop_icon, R.color.kGuiColorWater)
            }
            // oxygenSaturation and bloodGlucose share flask_icon and differ only in their color
            // resources.
            AndroidDashboardDetailType.oxygenSaturation -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.oxygenSaturation.value),
                    R.drawable.flask_icon, R.color.kGuiColorOxygenSaturation)
            }
            AndroidDashboardDetailType.bloodGlucose -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.bloodGlucose.value),
                    R.drawable.flask_icon, R.color.kGuiColorBloodGlucose)
            }
            AndroidDashboardDetailType.caffeineIntake -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.caffeineIntake.value),
                    R.drawable.carrot_icon, R.color.kGuiColorCaffeine)
            }

            // caloriesBurned reuses the totalCaloriesBurned color, so these two types differ on
            // screen only by icon.
            AndroidDashboardDetailType.caloriesBurned -> {
                DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.caloriesBurned.value),
                    R.drawable.calories_burned_icon, R.color.kGuiColorTotalCaloriesBurned)
            }
            else -> DashboardTitleIcon(AndroidDashboardDetailType.getString(AndroidDashboardDetailType.steps.value),
                R.drawable.steps_icon, R.color.kGuiColorSteps)
        }
    }
}
