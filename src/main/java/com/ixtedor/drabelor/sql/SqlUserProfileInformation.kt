/*
 * Carries a profile's optional bio plus workout, follower, following and point counts.
 */
package com.ixtedor.drabelor.sql

data class SqlUserProfileInformation(
    var bio: String?,
    var workouts: Int,
    var followers: Int,
    var following: Int,
    var points: Int
    )
