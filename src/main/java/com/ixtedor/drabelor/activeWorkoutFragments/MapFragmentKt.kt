/*
 * Holds the bundle key shared by newInstance and onCreateView.
 */
@file:JvmName("MapFragmentKt")

package com.ixtedor.drabelor.activeWorkoutFragments

const val EXTRA_FIRST_WORKOUT_POINT =
    "EXTRA_FIRST_WORKOUT_POINT"
