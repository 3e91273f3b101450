/*
 * Asks for high-accuracy fused location updates when the service is created, turns each reported
 * Location into a LocationDTO, keeps it as the last location and broadcasts it. onCreate builds
 * the request and gets the client. If neither fine nor coarse permission is granted, it returns
 * early with no updates and no foreground notification. Otherwise it registers the callback on the
 * current thread's looper and then goes to the foreground through getNotification. Task removal,
 * unbinding and destruction all stop the service, and unbinding and destruction also unregister
 * the callback and drop the foreground notification.
 */
package com.ixtedor.drabelor.services

import android.Manifest
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.broadcastCenter.LOCATION_READ
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import drabelor.models.LocationDTO

/**
 * Keeps fused location updates running and forwards every fix through IXTEDORPulse.broadcastCenter
 * under "LOCATION_READ". Clients bind to it through LocalBinder, and it shows a location
 * notification while in the foreground.
 */
class LocationMonitoringService: Service() {
    private val tag = "LocationMonitoringService"
    /**
     * Assigned only in getNotification, so reading it when onCreate returned early for missing
     * permission throws UninitializedPropertyAccessException.
     */
    lateinit var mNotification: Notification
    /**
     * Null until the first fix; the callback overwrites it for every location, and bound clients
     * can read it through LocalBinder.service.
     */
    internal var mLastLocation: LocationDTO? = null

    /**
     * Milliseconds: updates are requested every 5 s but accepted as often as every 1 s when fixes
     * are available sooner.
     */
    val LOCATION_INTERVAL = 5000L
    val FASTEST_LOCATION_INTERVAL = 1000L

    private fun createChannel(context: Context) {
        // create android channel
        val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Minimum importance keeps the ongoing tracking notification silent and collapsed in the
        // shade.
        val importance = NotificationManager.IMPORTANCE_MIN
        val mChannel = NotificationChannel(Companion.CHANNEL_ID, CHANNEL_NAME, importance)
        mChannel.enableLights(true)
        mChannel.lightColor = Color.GREEN
        mChannel.enableVibration(false)
        mNotificationManager.createNotificationChannel(mChannel)
    }

    /**
     * NotificationChannel and the channel-taking Notification.Builder constructor both need API
     * 26, which this annotation declares to lint.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun getNotification(context: Context) {
        createChannel(context)
        val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tapping the notification opens ActiveWorkoutActivity with these extras;
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from outside an activity.
        val resultIntent = Intent(context, ActiveWorkoutActivity::class.java)
        val title = context.getString(R.string.kAppTitle) + " Workout Map"
        resultIntent.putExtra("title", title)
        resultIntent.putExtra("message", "Tracking your current workout.")
        resultIntent.putExtra("notification", true)
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Apps targeting Android 12 or later must give a PendingIntent an explicit mutability
        // flag.
        val resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
        val largeNotificationIcon = BitmapFactory.decodeResource(resources,
                R.drawable.icon)
        mNotification = Notification.Builder(this, Companion.CHANNEL_ID)
                .setLargeIcon(largeNotificationIcon)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(
                        "Tracking your current workout."
                )
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build()
        // On Q and later, the typed startForeground runs only when fine or coarse location is
        // granted and, from Android 14, FOREGROUND_SERVICE_LOCATION as well; if those are missing,
        // the service is not promoted and shows no notification. Earlier versions use the untyped
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.FOREGROUND_SERVICE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Both branches use notification id 999, so a later call replaces the same
                    // notification rather than adding one.
                    startForeground(999, mNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
                }
            }
        } else {
            startForeground(999, mNotification)
        }
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String{
        val chan = NotificationChannel(channelId,
                "Channel_name",
                NotificationManager.IMPORTANCE_DEFAULT)
        chan.description = "Channel_description"
        val service = getSystemService(NotificationManager::class.java)
        service?.createNotificationChannel(chan)
        return channelId
    }

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var mLocationRequest: LocationRequest
    val ONGOING_NOTIFICATION_ID = 1

    /**
     * A result can carry several locations; each is converted and broadcast in order, so
     * mLastLocation ends as the newest in the batch. If broadcastCenter is null, the safe call
     * skips the broadcast.
     */
    private var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val locationList: List<Location> = locationResult.locations
            if (locationList.isNotEmpty()) {
                for (location in locationList) {
                    mLastLocation = LocationDTO(
                        location.time,
                        location.latitude,
                        location.longitude,
                        location.altitude,
                        location.speed.toDouble(),
                        location.accuracy
                    )
                    // Copied into a local val because mLastLocation is a mutable property, which
                    // Kotlin cannot smart-cast to non-null.
                    val dto = mLastLocation
                    if (dto != null) {
                        Log.d(tag, "location Broadcasted From Service")
                        IXTEDORPulse.broadcastCenter?.broadcastLocation(LOCATION_READ, dto)
                    }
                }
            }
        }
    }

    /**
     * The same binder instance is returned to every client.
     */
    private val mBinder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "Map Service onCreate")
        mLocationRequest = LocationRequest.create()
        mLocationRequest.interval = LOCATION_INTERVAL
        mLocationRequest.fastestInterval = FASTEST_LOCATION_INTERVAL
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        Log.d(tag, "mFusedLocationClient")
        mFusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this)
        // Only one of fine or coarse is required. When both are missing, the service keeps running
        // but requests no updates and never calls startForeground.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            motiFitLib.debugLog("Location Access not Granted")
            return
        }
        // Callbacks are delivered on this looper, the one of the thread running onCreate. If it is
        // null, no updates are registered, but the notification is still posted.
        val looper = Looper.myLooper()
        if (looper != null) {
            mFusedLocationClient?.requestLocationUpdates(mLocationRequest, mLocationCallback, looper)

        }
        getNotification(applicationContext)
        motiFitLib.debugLog("Location Foreground Service set up")

    }

    /**
     * Removing the app's task stops the service, and cleanup then happens in onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    /**
     * Called once all clients have unbound. Updates stop here, and returning the default false
     * means onRebind is never invoked for later binds.
     */
    override fun onUnbind(intent: Intent): Boolean {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        stopSelf()
        stopForeground(true)
        return super.onUnbind(intent)
    }

    /**
     * Unregistering again covers a service that is destroyed without going through onUnbind, for
     * example after onTaskRemoved.
     */
    override fun onDestroy() {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        stopSelf()
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * START_STICKY makes the system recreate a killed service with a null intent, so onCreate
     * registers updates again. The intent is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    /**
     * Lets clients in the same process get this service instance directly from the IBinder passed
     * to onServiceConnected.
     */
    inner class LocalBinder : Binder() {
        internal val service: LocationMonitoringService
            get() = this@LocationMonitoringService
    }

    companion object {
        /**
         * createChannel and the builder must use this same id, or the notification is posted to a
         * channel that doesn't exist.
         */
        const val CHANNEL_ID = "com.ixtedor.drabelor.CHANNEL_ID"
        const val CHANNEL_NAME = "IXTEDOR Location Tracking"
    }
}
