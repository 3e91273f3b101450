/*
 * Pairs an integer index with a string key in a value that is Serializable.
 */
package drabelor.models

import java.io.Serializable

data class WorkoutTypeKey(val index: Int, val key: String) : Serializable
