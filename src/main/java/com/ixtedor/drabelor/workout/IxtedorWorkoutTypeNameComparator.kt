/*
 * Orders items by FirestoreWorkoutType name via compareValues; any other item type makes the cast
 * throw.
 */
package com.ixtedor.drabelor.workout

import java.util.Comparator

public class IxtedorWorkoutTypeNameComparator<T> : Comparator<T>{
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FirestoreWorkoutType).name,(o2 as FirestoreWorkoutType).name)
    }
}
