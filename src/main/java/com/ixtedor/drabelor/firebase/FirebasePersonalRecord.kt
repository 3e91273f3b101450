package com.ixtedor.drabelor.firebase

/**
 * A personal record set in a workout. FirebaseWorkout only holds these in prs; no member of a
 * record is read in this app.
 */
class FirebasePersonalRecord
