/*
 * Supplies the pages of a swipeable ViewPager2 for an active workout: a workout page, an intensity
 * page, a bar chart page, a line chart page and, when gpsEnabled is true, a map page. gpsEnabled
 * fixes the page count, fullAccess picks between the full and free variants of the intensity and
 * line chart pages, and restartedWorkout is used only to build the argument for the map page.
 * Every page fragment comes from a property getter that constructs a new instance on each read.
 */
package com.ixtedor.drabelor.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixtedor.drabelor.activeWorkoutFragments.BarChartFragment
import com.ixtedor.drabelor.activeWorkoutFragments.FreeIntensityChartFragment
import com.ixtedor.drabelor.activeWorkoutFragments.FreeLineChartFragment
import com.ixtedor.drabelor.activeWorkoutFragments.IntensityHaloFragment
import com.ixtedor.drabelor.activeWorkoutFragments.LineChartFragment
import com.ixtedor.drabelor.activeWorkoutFragments.MapFragment
import com.ixtedor.drabelor.activeWorkoutFragments.WorkoutFragment

/**
 * A new page fragment is built each time its position is requested.
 */
open class ActiveWorkoutSwipeAdapter(
    fa: FragmentActivity,
    private val gpsEnabled: Boolean,
    var fullAccess: Boolean,
    private val restartedWorkout: Boolean = false
) : FragmentStateAdapter(fa) {

    private var zoneSeconds: DoubleArray = doubleArrayOf()

    /**
     * These properties use get() instead of an initializer, so each read constructs a fresh
     * fragment rather than returning a cached one.
     */
    private val workoutFragment get() = WorkoutFragment()

    private val barChartFragment get() = BarChartFragment()
    private val lineChartFragment get() = LineChartFragment()
    private val intensityHaloFragment get() = IntensityHaloFragment.newInstance()

    private val freeLineChartFragment get() = FreeLineChartFragment()
    private val freeIntensityHaloFragment get() = FreeIntensityChartFragment()



    /**
     * restartedWorkout defaults to false, so the map page is built with true unless the adapter
     * was created for a restarted workout.
     */
    private val mapFragment get() = MapFragment.newInstance(!restartedWorkout)

    fun setZoneSeconds(one: Double, two: Double, three: Double, four: Double, five: Double) {
        zoneSeconds = doubleArrayOf(one, two, three, four, five)
    }

    /**
     * With GPS the pages are positions 0 to 4, with the map last; without it they are positions 0
     * to 3.
     */
    override fun getItemCount(): Int {
        return if (gpsEnabled) {
            5
        } else {
            4
        }
    }

    /**
     * Both branches use the same order: 0 workout, 1 intensity, 2 bar chart, then line chart. Any
     * position not matched falls to else, so with GPS position 4 gives the map.
     */
    override fun createFragment(position: Int): Fragment {
        if (gpsEnabled) {
            return when (position) {
                0 -> {
                    workoutFragment
                }
                1 -> {
                    // fullAccess is read each time a page is created, so changing it affects only
                    // pages created after the change.
                    if (fullAccess) {
                        intensityHaloFragment
                    } else {
                        freeIntensityHaloFragment
                    }
                }
                2 -> {
                    barChartFragment
                }
                3 -> {
                    if (fullAccess) {
                        lineChartFragment
                    } else {
                        freeLineChartFragment
                    }
                }
                else -> {
                    mapFragment
                }
            }
        } else {
            // Without GPS the line chart sits in the else branch, so position 3 and any higher
            // position yield it.
            return when (position) {
                0 -> {
                    workoutFragment
                }
                1 -> {
                    if (fullAccess) {
                        intensityHaloFragment
                    } else {
                        freeIntensityHaloFragment
                    }

                }
                2 -> {
                    barChartFragment
                }
                else -> {
                    if (fullAccess) {
                        lineChartFragment
                    } else {
                        freeLineChartFragment
                    }
                }
            }
        }
    }

}
