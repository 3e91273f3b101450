package com.ixtedor.drabelor.helper

import android.content.Context
import com.ixtedor.drabelor.firebase.FirebaseWorkout

/**
 * One third-party fitness service (Strava, Google Fit, Samsung Health) as OAUTH2Manager uses it.
 */
interface ThirdPartyHelper {
    /** Whether finished workouts are sent to the service without asking. */
    var autoUpload: Boolean

    fun authorize(context: Context)

    fun deauthorize(context: Context)

    fun isAuthorized(): Boolean?

    /** true when a workout is due for upload, null otherwise. */
    fun uploadRequired(): Boolean?

    fun canUploadWorkout(ctx: Context, completion: (Boolean) -> Unit)

    fun saveWorkout(context: Context, workout: FirebaseWorkout, completion: ((Boolean) -> Unit)? = null)
}
