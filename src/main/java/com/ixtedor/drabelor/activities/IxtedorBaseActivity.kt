/*
 * Base for the app's activities that keeps process-wide state in step with each screen's
 * lifecycle. onCreate starts and binds the BroadcastCenter service, saves a refresh token when
 * none is stored, installs a crash handler once per process and colours the system bars. onResume
 * and onPause flip IXTEDORPulse.appIsInForeground and enable or disable the accessory connection
 * receiver component. onResume also reloads user settings when they are not loaded. onDestroy
 * undoes the binding and receiver registration, and stops the service when the finishing activity
 * is the task root. Customer info updates are forwarded to the membership handler.
 */
package com.ixtedor.drabelor.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.broadcastCenter.BroadcastCenter
import com.ixtedor.drabelor.broadcastCenter.makeTizenWatchFilter
import com.ixtedor.drabelor.firebase.FirebaseServer
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.refreshTokenManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.samsung.android.sdk.accessory.ServiceConnectionIndicationBroadcastReceiver

import drabelor.SafeBroadcastReceiver

import kotlin.system.exitProcess

/**
 * Subclasses must call through to super in onCreate, onResume, onPause and onDestroy, because the
 * service bind/unbind and receiver register/unregister are paired across those methods.
 */
@Suppress("LocalVariableName")
open class IxtedorBaseActivity : AppCompatActivity(), UpdatedCustomerInfoListener {

    private val TAG = "BaseActivity"

    private companion object {
        /**
         * Held in the companion object so only the first activity created in the process installs
         * the crash handler, rather than each later activity wrapping it again.
         */
        var crashHandlerInstalled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        motiFitLib.debugLog("IxtedorBaseActivity: Base")

        // startService plus bindService keeps the service alive after this activity unbinds.
        // IXTEDORPulse.broadcastCenter is filled later by the connection callback, not by the time
        // bindService returns.
        val intent = Intent(this, BroadcastCenter::class.java)
        startService(intent)
        bindService(intent, broadcastServiceConnection, Context.BIND_AUTO_CREATE)

        // unhandled exception handler
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        // A refresh token is saved only when none is stored, so later activity creations skip
        // this.
        if (appSettings.refreshToken == null) {
            motiFitLib.debugLog("SYNCW  IxtedorBaseActivity: saveRefreshToken()")
            refreshTokenManager.saveRefreshToken()
        }

        // Define a new shared error handler for other background threads in this app
        if (!crashHandlerInstalled) {
            crashHandlerInstalled = true
            val tag = TAG
            // The handler captured above is the one that existed before this replacement. On a
            // crash the new handler logs and flushes the logs, then chains to that handler, or
            // exits with status 2 if there was none.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->

                motiFitLib.cloudFunctionDebugLog("$tag: CRASH ${error.message}")
                motiFitLib.debugLog("$tag: CRASH ${error.message}")

                // ensure logs are saved before exiting
                motiFitLib.forceDebugLogSave()

                if (defaultUncaughtExceptionHandler != null) {
                    // forward error to the old handler
                    defaultUncaughtExceptionHandler.uncaughtException(thread, error)
                } else {
                    exitProcess(2)
                }
            }
        }

        // Draw dark system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both bars get the same fixed colour; clearing FLAG_TRANSLUCENT_STATUS lets the status
        // bar colour take effect.
        window.statusBarColor = Color.parseColor("#050505");
        window.navigationBarColor = Color.parseColor("#050505");
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    override fun onPause() {
        IXTEDORPulse.appIsInForeground = false
        // aplication is inactive

        // If Tizen not connected always disable receiver
        if (!IXTEDORPulse.connectedToTizenWatch) {
            val receiver = ComponentName(this, ServiceConnectionIndicationBroadcastReceiver::class.java)
            // DONT_KILL_APP keeps the process running while the component state changes.
            packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        IXTEDORPulse.appIsInForeground = true
        tizenReceiver.register(this, makeTizenWatchFilter())
        // These checks let the settings reload below skip the auth, splash, active workout and
        // onboarding screens.
        var authActivity: OnboardingAuthActivity? = null
        if (this is OnboardingAuthActivity) {
            authActivity = this
        }
        var splashActivity: SplashActivity? = null
        if (this is SplashActivity) {
            splashActivity = this
        }
        var activeWorkoutActivity: ActiveWorkoutActivity? = null
        if (this is ActiveWorkoutActivity) {
            activeWorkoutActivity = this
        }
        var onboardingActivity: OnboardingActivity? = null
        if (this is OnboardingActivity) {
            onboardingActivity = this
        }

        // application was resumed
        val userID = IXTEDORPulse.mUserID
        // On any other screen with a non-empty user id, unloaded settings cause a fresh
        // FirebaseUserSettings, a MarianaTekServer initialization and a new global firebaseServer
        // for that user.
        if (!userID.isNullOrEmpty() && authActivity == null && splashActivity == null && activeWorkoutActivity == null && onboardingActivity == null) {
            if (!userSettings.loaded) {
                motiFitLib.debugLog("$TAG UserSettings not loaded onResume of application")
                userSettings = FirebaseUserSettings()
                MarianaTekServer.initialize("onResume Base Activity")
                firebaseServer = FirebaseServer(userID) { }
            }
        }
        val receiver = ComponentName(this, ServiceConnectionIndicationBroadcastReceiver::class.java)
        // The receiver component is re-enabled on every resume, whatever the watch state, which
        // reverses any disable from onPause or tizenReceiver.
        packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

    }

    /**
     * Entitlements are logged, then the whole customer info is handed to the membership object to
     * process.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        motiFitLib.debugLog("IxtedorBaseActivity - onReceived(customerInfo) " + customerInfo.entitlements)
        userSettings.membership.handleNewCustomerInfo(customerInfo)
    }
    /**
     * The receiver registered in onResume is unregistered here. Logs are flushed only from the
     * task root. The service is stopped only when that root is also finishing, so an activity
     * destroyed without finishing leaves it running.
     */
    override fun onDestroy() {
        tizenReceiver.unregister(this)

        // If it's root activity, save all logs
        if (isTaskRoot) {
            motiFitLib.forceDebugLogSave()
        }

        unbindService(broadcastServiceConnection);
        if (isFinishing && isTaskRoot) {
            stopService(Intent(this, BroadcastCenter::class.java));
        }
        super.onDestroy()
    }

    private val broadcastServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast requires the bound service to return a BroadcastCenter.LocalBinder.
            IXTEDORPulse.broadcastCenter = (service as BroadcastCenter.LocalBinder).service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // IXTEDORPulse.broadcastCenter is null whenever the connection is lost, so callers must
            // handle null.
            IXTEDORPulse.broadcastCenter = null
        }
    }

    /**
     * Registered in onResume and unregistered in onDestroy. It handles only the disconnect action,
     * and only while the app is in the background. In that case it disables the receiver component
     * and records tizenSapDisabled as true, using apply so the preference write happens
     * asynchronously.
     */
    private val tizenReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "TIZEN_WATCH_SERVICE_DISCONNECTED" -> {
                    if (!IXTEDORPulse.appIsInForeground) {
                        val receiver = ComponentName(
                            this@IxtedorBaseActivity,
                            ServiceConnectionIndicationBroadcastReceiver::class.java
                        )

                        packageManager.setComponentEnabledSetting(
                            receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                        IXTEDORPulse.mSharedPrefs.edit().putBoolean("tizenSapDisabled", true).apply()
                    }
                }
            }

        }

    }

}
