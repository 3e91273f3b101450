/*
 * Defines two server error values that carry no data or behavior.
 */
package com.ixtedor.drabelor.firebase

enum class FirebaseServerError {

    activeWorkoutAlreadyExists,
    invalidUid

}
