package com.ixtedor.drabelor.firebase

/**
 * A range of values of type T, such as the heart rates of one zone. FirebaseWorkout only keeps
 * these per zone; no member of a range is read in this app.
 */
class HashRange<T>
