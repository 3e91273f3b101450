package com.ixtedor.drabelor.firebase

/**
 * One goal of a GPS workout. FirebaseWorkout only holds these (parsed from gpsGoalsJson); no
 * member of a goal is read in this app.
 */
class GPSGoal
