/*
 * Puts one third-party fitness provider behind a single facade. The constructor picks a helper
 * from the provider enum and throws NotImplementedError for any provider it does not map, and most
 * calls then forward to that helper. Linking, unlinking and saving log an analytics event before
 * they delegate. handleResponse finishes the authorization flow from the returned intent: for
 * Strava it builds an AuthState and gives it to a new StravaHelper to exchange tokens, and for
 * Google Fit it checks only the result code.
 */
package com.ixtedor.drabelor

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.helper.GoogleFitHelper
import com.ixtedor.drabelor.helper.SHealthHelper
import com.ixtedor.drabelor.helper.StravaHelper
import com.ixtedor.drabelor.helper.ThirdPartyHelper

import drabelor.motifitLibShared.ThirdPartyApplication

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class OAUTH2Manager(var provider: ThirdPartyApplication)
{
    /**
     * The helper is chosen once, at construction. Assigning provider later leaves this helper
     * unchanged, while the analytics labels and handleResponse read the new provider.
     */
    var helper: ThirdPartyHelper = when (provider) {
        ThirdPartyApplication.strava -> StravaHelper()
        ThirdPartyApplication.googleFit -> GoogleFitHelper()
        ThirdPartyApplication.samsungHealth-> SHealthHelper()
        else -> {
            throw NotImplementedError("Auth Provider Not Implemented")
        }
    }
    /**
     * The value is kept in the helper, not in the manager, so it follows whichever helper was
     * chosen.
     */
    var autoUpload: Boolean
        get() = helper.autoUpload
        set(value) { helper.autoUpload = value }

    /**
     * A null from the helper is passed through without a default.
     */
    fun uploadRequired(): Boolean? = helper.uploadRequired()

    fun canUploadWorkout(ctx: Context, completion: (Boolean) -> Unit)
    {
        helper.canUploadWorkout(ctx) { completion(it) }
    }
    fun saveWorkout(context: Context, workout: FirebaseWorkout)
    {
        // The event is logged before the save starts, whether or not the save then succeeds.
        motiFitLib.analyticsEvent(
                "ThirdParty",
                "SAVE_WORKOUT",
                provider.name,
                "SAVE_" + provider.name,
                1L)

        helper.saveWorkout(context, workout)
    }
    /**
     * Sends the workout to provider's service with the application context; the manager's own
     * helper does the upload.
     */
    fun uploadWorkout(workout: FirebaseWorkout, provider: ThirdPartyApplication) {
        motiFitLib.debugLog("Uploading workout ${workout.key} to ${provider.name}")
        // Because this goes through saveWorkout, an upload also logs the SAVE_WORKOUT event.
        saveWorkout(IXTEDORPulse.context, workout)
    }
    /**
     * A null from the helper counts as not authorized.
     */
    fun isAuthorized(): Boolean = helper.isAuthorized() == true
    fun deauthorize(context: Context)
    {
        motiFitLib.analyticsEvent(
                "ThirdParty",
                "LINK_3RDPARTY",
                provider.name,
                "UNLINKING_" + provider.name,
                1L)

        helper.deauthorize(context)
    }
    fun authorize(context: Context)
    {
        motiFitLib.analyticsEvent(
                "ThirdParty",
                "LINK_3RDPARTY",
                provider.name,
                "LINKING_" + provider.name,
                1L)

        helper.authorize(context)
    }
    /**
     * Returns true only when a Strava intent carries an authorization response and the token
     * exchange has been started; for Google Fit it returns whether resultCode is RESULT_OK.
     */
    fun handleResponse(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent):Boolean
    {
        when (provider)
        {
            ThirdPartyApplication.strava -> {
                val response = AuthorizationResponse.fromIntent(intent)
                // The exception may be null; AuthState takes both the response and the exception,
                // so it records either outcome.
                val e = AuthorizationException.fromIntent(intent)
                if (response != null) {
                    // This is a new StravaHelper instance, not the manager's helper field.
                    val stravaHelper = StravaHelper()
                    val authState = AuthState(response, e)
                    stravaHelper.exchangeTokens(activity, response, authState)
                    return true
                }
                return false
            }
            ThirdPartyApplication.googleFit -> {
                return resultCode == Activity.RESULT_OK
                //todo: handle fail
            }
            else -> {
                throw NotImplementedError("Auth Provider Not Implemented")
            }
        }
    }
}
