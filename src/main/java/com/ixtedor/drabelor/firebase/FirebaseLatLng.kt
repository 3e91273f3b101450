package com.ixtedor.drabelor.firebase

/**
 * One point of a workout's planned route. FirebaseWorkout only holds these in routePoints; no
 * member of a point is read in this app.
 */
class FirebaseLatLng
