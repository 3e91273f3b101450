/*
 * Picks the first screen shown at launch and then closes itself. onCreate clears the stored
 * fragment key and branches on whether shared preferences still hold LAST_STARTED_WORKOUT. If they
 * do, routeRestartedWorkout rebuilds the shared userSettings and firebaseServer, then either
 * resumes the workout when the stored timestamp is recent or asks the user through displayAlert.
 * Otherwise routeUser chooses onboarding, billing or main navigation from the Firebase user, the
 * onboarding flag and the application type. checkIfNeedToShowBilling uses the routing flag so that
 * only its first call starts a screen.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mAuth
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mDatabase
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mSharedPrefs
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mUserID
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.FirebaseServer
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.roomDaoHelper
import com.ixtedor.drabelor.firebase.timeSinceBoot
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.MembershipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 * The SplashActivity operates as the initial landing page when the user opens the application. It
 * deals with forwarding the user onto a restarted workout, the onboarding screens, the billing screen
 * or the main navigation.
 */
class SplashActivity : IxtedorBaseActivity() {

    private val tag = SplashActivity::class.java.simpleName
    /**
     * Epoch milliseconds read from LAST_WORKOUT_TIMESTAMP before routeRestartedWorkout runs, and
     * compared against the current time in its callback; it stays 0 when the key is missing.
     */
    private var lastHRTime : Long = 0
    /**
     * Set by the first checkIfNeedToShowBilling call; later calls only run their completion, so a
     * second startActivity and finish cannot happen.
     */
    var routing = false

    /**
     * Called when the activity is first created. Routes the user to the next screen.
     *
     * @param savedInstanceState Bundle object containing data from a previous running state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        motiFitLib.debugLog("boottest $tag: Splash OnCreate - OnboardingCompleted = ${appSettings.onboardingCompleted} ${timeSinceBoot}")

        motiFitLib.oneTimeAnalyticsEvent("firstOpenAnalyticTwo", tag,"APP_EVENT", "FIRST", "OPEN_SPLASH", 1)
        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag,"OnboardingOJT", "LANDING_ACTIVITY", "LANDING", 1)

        // remove the last fragment being displayed (if any)
        mSharedPrefs.edit().remove("FRAGMENT").apply()

        // Only the presence of the key is tested, not its value. lastHRTime must be read before
        // routeRestartedWorkout because that method's callback measures elapsed time from it.
        if (mSharedPrefs.contains("LAST_STARTED_WORKOUT")) {
            lastHRTime = mSharedPrefs.getLong("LAST_WORKOUT_TIMESTAMP",0)
            routeRestartedWorkout()
        } else {
            routeUser {
                motiFitLib.debugLog("boottest SplashActivity OnCreate()  routeUser complete $timeSinceBoot")
            }
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SPLASH", 1)
        if (appSettings.samsungWatchHasPaired) {
            motiFitLib.analyticsEvent(tag,"Tizen", "HAS_CONNECTED", "TRUE", 1)
            // Builds the analytics label: full access with a trial membership gives TRIAL, full
            // access with any other type gives PRO, and no full access gives FREE.
            val hasFullAccess = if (userSettings.membership.hasFullAccess) {
                if (userSettings.membership.type == MembershipType.trial) {
                    "TRIAL"
                } else {
                    "PRO"
                }
            } else {
                "FREE"
            }
            motiFitLib.analyticsEvent(tag,"Tizen", "SUB", hasFullAccess, 1)
        }

        // Collect basic debug infos
        var debugInfo = "Debug-infos:"
        // Device and OS details are gathered only for the debug log below and are not sent
        // anywhere else in this method.
        debugInfo += "\n OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})"
        debugInfo += "\n OS API Level: ${Build.VERSION.SDK_INT}"
        debugInfo += "\n Device: ${Build.DEVICE}"
        debugInfo += "\n Model (and Product): ${Build.MODEL} (${Build.PRODUCT})"
        motiFitLib.debugLog("SplashActivity:\n $debugInfo",true)
    }


    /**
     * Respond to the user based on their authentication credentials.
     *
     * @param completion called once the user has been routed.
     */
    private fun routeUser (completion : () -> Unit) {

        // A null current user means nobody is signed in, which sends the user to an onboarding
        // screen in both app flows.
        val user = mAuth.currentUser

        motiFitLib.debugLog("$tag: RouteUser - OnboardingCompleted = ${appSettings.onboardingCompleted}")
        // Application types not listed fall into the empty else, so no screen starts, completion
        // never runs and the splash stays open.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                when {
                    user != null -> when {
                        // A signed-in user who has finished onboarding gets Firebase initialised
                        // and then the billing check. The sync flag is set before initialisation
                        // so that the next snapshot syncs workouts with all services.
                        appSettings.onboardingCompleted -> {
                            motiFitLib.oneTimeAnalyticsEvent("SplashAuthentication", tag, "NewOnboarding", "PREVIOUS", "LOGIN", 1)
                            firebaseServer.syncWorkoutsWithAllServicesOnNextSnapshot = true
                            motiFitLib.debugLog("boottest $tag: routeUser initializeFirebaseClasses start previous login $timeSinceBoot")
                            authenticationHelper.initializeFirebaseClasses("routeUser ixtedorPulse") {
                                motiFitLib.debugLog("boottest $tag: routeUser initializeFirebaseClasses returned previous login $timeSinceBoot")
                                checkIfNeedToShowBilling {
                                    completion.invoke()
                                }
                            }
                        }
                        else -> {
                            // Signed in but onboarding not finished, so the user resumes at the
                            // details step instead of the landing page.
                            startActivity(Intent(this, OnboardingDetailsActivity::class.java))
                            completion.invoke()
                            finish()
                        }
                    }
                    else -> {
                        startActivity(Intent(this, OnboardingLandingActivity::class.java))
                        completion.invoke()
                        finish()
                    }
                }
            }
            // These app types skip the onboarding flag and the billing check, and signed-in users
            // go straight to main navigation once Firebase is initialised.
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> when {
                user != null -> {
                    motiFitLib.oneTimeAnalyticsEvent("SplashAuthentication", tag, "NewOnboarding", "PREVIOUS", "LOGIN", 1)
                    firebaseServer.syncWorkoutsWithAllServicesOnNextSnapshot = true
                    motiFitLib.debugLog("boottest $tag: routeUser initializeFirebaseClasses start previous login $timeSinceBoot")
                    authenticationHelper.initializeFirebaseClasses("routeUser basecamp, sumhiit") {
                        motiFitLib.debugLog("boottest $tag: routeUser initializeFirebaseClasses returned previous login $timeSinceBoot")
                        val mainIntent = Intent(this, MainNavigationActivity::class.java)
                        startActivity(mainIntent)
                        completion.invoke()
                        finish()
                    }
                }
                else -> {
                    motiFitLib.oneTimeAnalyticsEvent("SplashAuthentication", tag, "NewOnboarding", "CREATE", "ACCOUNT", 1)
                    startActivity(Intent(this, OnboardingActivity::class.java))
                    completion.invoke()
                    finish()
                }
            }
            else -> {}
        }
    }

    /**
     * runOnUiThread makes the routing check and startActivity run on the main thread, whichever
     * thread the initialisation callback used.
     */
    private fun checkIfNeedToShowBilling (completion: () -> Unit) {
        // Only the first call routes: paid members go to the main screen, everyone else to billing

        runOnUiThread {
            if (!routing) {
                routing = true
                // For example, full access with a trial membership opens billing, full access with
                // a paid type opens main navigation, and no full access opens billing.
                if (userSettings.membership.hasFullAccess && userSettings.membership.type != MembershipType.trial) {
                    startActivity(Intent(this, MainNavigationActivity::class.java))
                } else {
                    startActivity(Intent(this, BillingActivity::class.java))
                }
                completion.invoke()
                finish()
            } else {
                completion.invoke()
            }
        }
    }

    private fun routeRestartedWorkout() {

        // Without a stored user ID the normal routeUser flow runs, and both restart keys are left
        // in preferences.
        if (mUserID != null) {
            // The shared userSettings and firebaseServer are replaced directly here instead of
            // going through initializeFirebaseClasses, and the routing decision waits for the
            // server's callback.
            userSettings = FirebaseUserSettings()
            MarianaTekServer.initialize("SplashActivity routeRestartedWorkout")
            firebaseServer = FirebaseServer(mUserID!!) {
                MarianaTekServer.initialize("SplashActivity routeRestartedWorkout")
                // Worked cases: 240000 ms gives 240 s, which is within 300 s, so the workout
                // resumes. 301000 ms gives 301 s, so the alert is shown. A missing timestamp of 0
                // gives the full epoch time, so the alert is shown. A negative difference also
                // passes the test.
                var timeDiff = System.currentTimeMillis() - lastHRTime

                // Integer division truncates, so 300999 ms counts as 300 s and still resumes.
                if (timeDiff == 0L || (timeDiff / 1000 <= 5 * 60)) {
                    motiFitLib.analyticsEvent(tag, "Workout", "RESTARTED", "FROM_SPLASH", 1)
                    val workoutIntent = Intent(this, ActiveWorkoutActivity::class.java)
                    startActivity(workoutIntent)
                    finish()
                } else {
                    displayAlert()
                }
            }
        } else {
            routeUser {
                MarianaTekServer.initialize("boottest routeRestartedWorkout $timeSinceBoot")
            }
        }
    }

    /**
     * Create the dialog alert menu popup.
     */
    private fun displayAlert() {
        // The dialog offers three choices (save, resume, discard), and each one leaves the splash
        // screen.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.SettingsIncompleteWorkout))

        builder.setMessage(getString(R.string.WatchIncompleteWorkoutSessionFound))

        builder.setNeutralButton(getString(R.string.GeneralSaveButton)) { dialogInterface, _ ->
            motiFitLib.debugLog("$tag: Incomplete Workout Dialog - SAVE")
            motiFitLib.analyticsEvent(tag,"Workout","IncompleteWorkout", "SAVE", 1)

            // save workout

            val workoutUUID = mSharedPrefs.getString("LAST_STARTED_WORKOUT", null)

            // The save runs in a Default-dispatcher coroutine that is not tied to this activity.
            // The preference keys are cleared and the activity finishes without waiting for it.
            // The workout gets a new push key under workouts/<userID> before it is saved.
            if (workoutUUID != null) {
                CoroutineScope(Dispatchers.Default).launch {
                    val workout = roomDaoHelper.getWorkout(workoutUUID)

                    if (workout != null) {
                        if (mUserID != null) {
                            workout.ref = (mDatabase.reference.child("workouts").child(mUserID!!).push())
                            workout.setUploadThirdParties()  // Set all upload flag possible for this workout
                            workout.save("SplashActivity displayAlert()", false)
                        }
                    }
                }
            }

            // Removing both keys means the next launch takes the routeUser path instead of the
            // restart path.
            mSharedPrefs.edit().remove("LAST_WORKOUT_TIMESTAMP").apply()
            mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").apply()
            dialogInterface.dismiss()
            val mainIntent = Intent(this, MainNavigationActivity::class.java)
            startActivity(mainIntent)
            finish()
        }

        // Resume leaves both preference keys in place and opens the active workout screen.
        builder.setNegativeButton(getString(R.string.WatchResume))  { dialogInterface, _ ->
            motiFitLib.debugLog("$tag: Incomplete Workout Dialog - RESUME")
            motiFitLib.analyticsEvent(tag,"Workout","IncompleteWorkout", "RESUME", 1)
            dialogInterface.dismiss()
            val workoutIntent = Intent(this, ActiveWorkoutActivity::class.java)
            startActivity(workoutIntent)
            finish()

        }

        // Discard deletes the stored workout data asynchronously, then clears the same keys as
        // Save.
        builder.setPositiveButton(getString(R.string.WatchDiscard)) { dialogInterface, _ ->
            motiFitLib.debugLog("$tag: Incomplete Workout Dialog - DISCARD")
            motiFitLib.analyticsEvent(tag,"Workout","IncompleteWorkout", "DISCARD", 1)

            val workoutUUID = mSharedPrefs.getString("LAST_STARTED_WORKOUT", null)

            if (workoutUUID != null) {
                CoroutineScope(Dispatchers.Default).launch {
                    roomDaoHelper.deleteWorkoutData(workoutUUID)
                }
            }

            mSharedPrefs.edit().remove("LAST_WORKOUT_TIMESTAMP").apply()
            mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").apply()
            dialogInterface.dismiss()
            val mainIntent = Intent(this, MainNavigationActivity::class.java)
            startActivity(mainIntent)
            finish()
        }

        // Cancelling with back or an outside tap shows the dialog again, so the user must pick one
        // of the three buttons.
        builder.setOnCancelListener {
            displayAlert()
        }

        // show() can throw BadTokenException when the activity's window is no longer valid. In
        // that case no dialog appears and this method starts no other screen.
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            // do nothing
        }
    }
}
