/*
 * Wraps a single FirebaseWorkout in a mutable data class value.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseWorkout

data class ZonesBarChart (var workout: FirebaseWorkout)
