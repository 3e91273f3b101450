/*
 * Runs a single live workout screen. It starts, pauses, resumes, stops and saves the shared
 * FirebaseWorkout, feeding it heart rates from a Bluetooth LE sensor service or from watch
 * broadcasts, and locations from a bound location service. Sensor, watch and location data arrive
 * through broadcast receivers. They are passed to the workout object and the
 * ActiveWorkoutViewModel, then copied to Room on background coroutines, and the view model's
 * LiveData drives the metric labels, clock, overlay and pager. The workout and view model sit in
 * the companion, so other classes reach the same instances. onCreate must pick rebuild or
 * initialize before setUpViewForWorkout, which builds the swipe adapter that setupViewPager
 * attaches, and services are torn down in onDestroy only when the activity is finishing.
 */
package com.ixtedor.drabelor.activities

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import android.widget.Toolbar

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.ActiveWorkoutSwipeAdapter
import com.ixtedor.drabelor.adapters.CustomDetailAdapter
import com.ixtedor.drabelor.adapters.CustomDetailCell
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.WorkoutSettingsAdapter
import com.ixtedor.drabelor.bluetooth.ACTION_DATA_AVAILABLE
import com.ixtedor.drabelor.bluetooth.ACTION_GATT_CONNECTED
import com.ixtedor.drabelor.bluetooth.ACTION_GATT_DISCONNECTED
import com.ixtedor.drabelor.bluetooth.BluetoothLeService
import com.ixtedor.drabelor.bluetooth.EXTRA_DATA
import com.ixtedor.drabelor.bluetooth.makeGattUpdateIntentFilter
import com.ixtedor.drabelor.broadcastCenter.LOCATION_READ
import com.ixtedor.drabelor.broadcastCenter.makeLocationFilter
import com.ixtedor.drabelor.broadcastCenter.makeWatchHeartRateFilter
import com.ixtedor.drabelor.databinding.ActivityActiveWorkoutBinding
import com.ixtedor.drabelor.firebase.FirebaseHangoutWorkout
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.roomDaoHelper
import com.ixtedor.drabelor.helper.Permission
import com.ixtedor.drabelor.helper.PermissionHelper
import com.ixtedor.drabelor.services.LocationMonitoringService
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

import drabelor.SafeBroadcastReceiver
import drabelor.models.LocationDTO
import drabelor.motifitLibShared.CustomDetails
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.MetricType
import drabelor.motifitLibShared.MusicSourceType
import drabelor.motifitLibShared.WorkoutState
import drabelor.motifitLibShared.WorkoutTracking

import java.net.URL
import java.util.ArrayList
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The flags below are plain fields with no locking. Lifecycle callbacks, click handlers, broadcast
 * receivers and coroutines read and write them, so their meaning depends on the order those
 * callers run in.
 */
class ActiveWorkoutActivity : IxtedorBaseActivity() {
    /**
     * Prefixes every debug log line from this class and names the source in analytics events.
     */
    internal val tag = "ActiveWorkoutActivity"
    private var _binding: ActivityActiveWorkoutBinding? = null
    /**
     * Non-null view of _binding. Reading it before onCreate has inflated the layout throws a
     * NullPointerException. _binding is never set back to null here, so the view stays usable for
     * the object's whole life.
     */
    internal val binding get() = _binding!!
    
    /**
     * Created while the activity is constructed, with this activity as owner. btnStartPauseClicked
     * chains request, rationale and checkPermission on it to ask for Bluetooth on API 31+ or for
     * location below that before connecting a sensor.
     */
    private val permissionHelper = PermissionHelper.from(this)
    var workoutType: FirestoreWorkoutType? = null
    private var deviceName: String? = null
    /**
     * Sensor address used for every connect call. checkForSensor and btnStartPauseClicked fill it
     * from the DEVICE_ADDRESS preference, or from the first or only saved sensor. A restarted
     * workout reloads it in onServiceConnected.
     */
    private var deviceAddress: String? = null
    private var gattServiceIntent: Intent? = null
    private var btManager: BluetoothManager? = null
    private var btAdapter: BluetoothAdapter? = null
    private var btScanner: BluetoothLeScanner? = null
    private var locServiceIntent: Intent? = null
    /**
     * True when firebaseServer.streamingWorkout existed at onCreate. Such a workout takes its data
     * from watch broadcasts, skips setBluetoothManager and the GATT bind, and starts with its
     * controls locked.
     */
    private var streamedWorkout: Boolean = false
    private var mAudioManager: AudioManager? = null
    /**
     * Set once startLocationMonitorService has run with GPS on, so later calls do nothing.
     * disconnectServices clears it so a later start can bind again.
     */
    private var mAlreadyStartedService: Boolean = false
    private lateinit var notificationManager: NotificationManager
    /**
     * hrServiceBound and locServiceBound turn true as soon as bindService is called and turn false
     * after unbindService. saveWorkout and disconnectServices both check them first, so a
     * connection that one of them unbound is skipped by the other.
     */
    private var hrServiceBound = false
    private var locServiceBound = false
    private var joinedHangout = false
    /**
     * ID token of the signed-in user, fetched again before each hangout call.
     * callFunctionWithAuthentication sends nothing while it is null.
     */
    internal var token: String? = null
    private var firebaseHangoutWorkout: FirebaseHangoutWorkout? = null
    private var betaHangoutKey: String? = null
    /**
     * While true, callFunctionWithAuthentication drops every new call without sending it.
     */
    internal var waitingOnResponse = false
    /**
     * The process-wide handler found when overrideExceptionHandler ran. The crash lambda forwards
     * to it, and onDestroy restores it.
     */
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * The lambda overrideExceptionHandler installed. onDestroy compares it by identity to see
     * whether it is still the default before restoring the previous handler.
     */
    private var installedExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Set when the countdown animation ends, so a later startWorkout does not play the countdown
     * again.
     */
    private var countDownPlayed = false
    /**
     * Allows one 60-second reconnect timer after a GATT disconnect. A GATT connect clears it, so
     * the next drop can arm a new timer.
     */
    private var timerUsed = false
    /**
     * Tracks the GATT link state from the broadcasts. It is also forced true for streamed workouts
     * so connectBluetooth does nothing.
     */
    internal var mConnected = false
    /**
     * Guards requestPermissions against stacking explanation dialogs. The dialog's dismiss
     * listener sets it back to false.
     */
    private var dialogOpen: Boolean = false
    internal var customDetailAdapter: CustomDetailAdapter? = null
    private var workoutSettingsAdapter: WorkoutSettingsAdapter? = null
    internal var popWindow: PopupWindow? = null
    private var gpsEnabled: Boolean = false
    /**
     * True while the workout clock counts. startWorkout, resume and setupStreamedWorkout set it,
     * and pause and stop clear it. Heart-rate data from the sensor is applied only while it holds.
     */
    internal var running = false
    /**
     * Refers to music playback, not the workout. True means the next playPause tap sends PLAY.
     * setupAudioManager sets it to false when music is already playing.
     */
    internal var paused = true
    /**
     * Elapsed chronometer milliseconds saved at pause. For example, base 10000 paused at
     * elapsedRealtime 70000 stores 60000, and resuming at 100000 sets base 40000, so the display
     * continues at 1:00.
     */
    private var pauseOffset: Long = 0
    /**
     * Makes the first valid heart rate lock the controls once, if the view model still reports the
     * workout as not started.
     */
    private var firstHeartRate = true
    internal var workoutStarted = false
    /**
     * True between onResume and onPause. Heart-rate updates push full details to the view model
     * only while it holds.
     */
    internal var currentlyVisible = false
    private var displayDataCounter = 0
    /**
     * Label currently on the start/pause button. It switches between the Start, Pause and Resume
     * strings as the workout state changes.
     */
    internal var startPauseText = ""
    private var workoutName = ""
    /**
     * Workout type key written to workout.typeKey on save. checkIntent replaces it from the
     * WORKOUT_KEY preference when ACTIVITY_NAME is stored.
     */
    private var typeKey = "wktCardio"
    private var endTime: Long = 0
    /**
     * Set to GPSOnly when the user agrees to train without a sensor. That value makes
     * connectBluetooth do nothing and skips the GATT bind in btnStartPauseClicked.
     */
    internal var workoutTracking: WorkoutTracking? = null
    private var devices: List<FirebaseUserSettings.Device> = ArrayList()
    /**
     * Despite its name, true means the workout is running and the button acts as Pause.
     * workoutEvent pauses on true and resumes on false.
     */
    internal var workoutPaused = true
    /**
     * When true, a heart rate sets the chronometer from the summed zone seconds, onResume calls
     * startWorkout, and onServiceConnected reconnects to the saved address.
     */
    internal var restartedWorkout = false
    /**
     * Counts heart-rate updates and Room syncs together. Every fifth heart-rate update pushes the
     * hangout workout and stamps LAST_WORKOUT_TIMESTAMP.
     */
    private var memoryLogCounter = 0
    /**
     * Room key for this workout. It starts as a random UUID, rebuildWorkout replaces it with the
     * stored LAST_STARTED_WORKOUT id, and createRoomWorkout copies it into workout.roomId.
     */
    internal var workoutId = UUID.randomUUID().toString()
    /**
     * True until the first syncWorkoutToRoom decides between insert and update. The coroutine on
     * Dispatchers.Default writes it.
     */
    private var firstSet = true
    
    companion object {
        /**
         * Pairs the location request in requestPermissions with its result in
         * onRequestPermissionsResult. No other request code is handled there.
         */
        const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
        /**
         * The view model and workout are static, so they outlive a single activity instance. Each
         * onCreate replaces the view model, and initializeWorkout or a streamed workout replaces
         * the workout.
         */
        lateinit var activeWorkoutViewModel: ActiveWorkoutViewModel
        var workout: FirebaseWorkout = FirebaseWorkout()
    }
    
    /**
     * Stores the bound BluetoothLeService in IXTEDORPulse.mBluetoothLeService, where every other
     * method reaches it. If initialize fails, the activity is finished.
     */
    private val mHRServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            IXTEDORPulse.mBluetoothLeService = (service as BluetoothLeService.LocalBinder).service
            if (!IXTEDORPulse.mBluetoothLeService!!.initialize()) {
                motiFitLib.debugLog("$tag: Unable to initialize Bluetooth")
                finish()
            }
            // A restarted workout reconnects to the saved address. An empty string is passed if
            // none is stored. A first start connects to the address it picked before the bind.
            if (restartedWorkout) deviceAddress = IXTEDORPulse.mSharedPrefs.getString("DEVICE_ADDRESS", "")
            if (restartedWorkout || deviceAddress != null) {
                IXTEDORPulse.mBluetoothLeService!!.connect(deviceAddress)
            }
        }

        // Clearing the shared reference turns the later mBluetoothLeService?. calls into no-ops,
        // and connectBluetooth then sees a null result.
        override fun onServiceDisconnected(componentName: ComponentName) {
            IXTEDORPulse.mBluetoothLeService = null
        }
    }
    
    private val mLocServiceConnection: ServiceConnection = LocationServiceConnection()
    
    /**
     * Ignores every broadcast unless this is a streamed workout. It handles watch heart rates and
     * the streaming finish, pause and resume signals.
     */
    private val watchStreamingReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (streamedWorkout) {
                when (intent.action) {
                    "WATCH_HEART_RATE" -> {
                        // A missing extra reads as 0. updateHeartRateMetrics accepts only 1..299,
                        // so that 0 is dropped, but it can still start the workout on the line
                        // below.
                        val hr = intent.getIntExtra("HEART_RATE", 0)
                        // The first watch heart rate starts the workout. Later ones find running
                        // already true and only update the metrics.
                        if (!workoutStarted && !running) {
                            startWorkout()
                        }
                        updateHeartRateMetrics(hr.toString())
                    }
                    "STREAMING_WORKOUT_FINISHED" -> btnCloseClicked()
                    "STREAMING_WORKOUT_PAUSED", "STREAMING_WORKOUT_RESUMED" -> streamingWorkoutEvent()
                }
            }
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. For user-resolvable errors it also
     * shows the library's error dialog. checkGooglePlayServices shows a toast on false.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                val errorDialog: Dialog? = googleAPI.getErrorDialog(this, result, 2404)
                errorDialog?.show()
            }
            return false
        }
        return true
    }

    /**
     * One listener for all plain button taps, dispatched by view id. The unlock text is missing
     * here because it reacts only to a long press.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.imgRewind -> previousSong()
            R.id.imgFastForward -> nextSong()
            R.id.imgPlay -> playPause()
            R.id.btnStartPause -> btnStartPauseClicked()
            R.id.btnStop -> btnStopClicked()
            R.id.imgLock -> lockControls()
            R.id.btnClose -> btnCloseClicked()
            R.id.imgSettings -> openWorkoutSettings()
        }
    }

    /**
     * Returning true consumes the long press on the unlock text. Every other view returns false,
     * so its normal handling continues.
     */
    private val longClickListener = View.OnLongClickListener { v ->
        when (v.id) {
            R.id.txtUnlock -> {
                unlockControls()
                true
            }
            else -> false
        }
    }

    /**
     * Follows the BLE service's GATT broadcasts. A connect hides the sensor progress overlay, a
     * disconnect retries and arms a notification timer, and data becomes heart-rate samples.
     */
    private val mGattUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    // Clearing timerUsed here lets a later disconnect arm a fresh 60-second timer.
                    ACTION_GATT_CONNECTED -> {
                        mConnected = true
                        timerUsed = false
                        workout.hrmConnected = true
                        binding.sensorProgressLayout.visibility = View.GONE
                        motiFitLib.debugLog("$tag: Connected to GATT Server | Timestamp: ${System.currentTimeMillis()}")
                        Toast.makeText(this@ActiveWorkoutActivity, context.getString(R.string.ActiveWorkoutConnected), Toast.LENGTH_LONG).show()
                    }
                    // Marks the workout as having no sensor, retries the saved address at once,
                    // and arms at most one delayed check until the next connect.
                    ACTION_GATT_DISCONNECTED -> {
                        motiFitLib.debugLog("$tag: Disconnection Intent Receiver, timerUsed value: $timerUsed")
                        mConnected = false
                        workout.hrmConnected = false
                        binding.sensorProgressLayout.visibility = View.GONE
                        motiFitLib.debugLog("Attempting to reconnect")
                        IXTEDORPulse.mBluetoothLeService?.connect(deviceAddress)
                        if (!timerUsed) {
                            motiFitLib.debugLog("$tag: Starting postDelayed")
                            timerUsed = true
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Runs 60000 ms after the first drop. If no ACTION_GATT_CONNECTED
                                // arrived in that time, the user gets a high-priority notification
                                // that reopens this activity.
                                if (!mConnected) {
                                    val reopenIntent = Intent(context, ActiveWorkoutActivity::class.java)
                                    reopenIntent.action = Intent.ACTION_MAIN
                                    reopenIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                                    val pendingIntent = PendingIntent.getActivity(context, 0, reopenIntent, PendingIntent.FLAG_IMMUTABLE)
                                    // The notification is posted to channel "Sensor". On API 26
                                    // and above it shows only if that channel exists, so it is
                                    // created below before notify.
                                    val builder = NotificationCompat.Builder(context, "Sensor")
                                        .setSmallIcon(R.drawable.icon)
                                        .setContentTitle(getString(R.string.WorkoutSensorDisconnected))
                                        .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.WorkoutUnableToReconnectSensor)))
                                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                                        .setAutoCancel(true)
                                        .setContentIntent(pendingIntent)
                                    val notificationManager = NotificationManagerCompat.from(this@ActiveWorkoutActivity)
                                    notificationManager.createNotificationChannel(NotificationChannelCompat.Builder("Sensor", NotificationManagerCompat.IMPORTANCE_HIGH).setName("Sensor").build())
                                    // Notification permission only exists as a runtime permission from API 33
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(this@ActiveWorkoutActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                        notificationManager.notify(1, builder.build())
                                    }
                                }
                            }, 60000)
                        }
                    }
                    // Sensor values are applied only when the workout has started, is running and
                    // is not paused. Readings taken before start or during a pause are dropped.
                    ACTION_DATA_AVAILABLE -> {
                        if (workoutStarted && running && workout.state != WorkoutState.paused) {
                            updateHeartRateMetrics(intent.getStringExtra(EXTRA_DATA))
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Takes each LocationDTO from the location service and hands it to the workout's filter.
     * Samples the filter returns are stored in Room.
     */
    private val locationUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LOCATION_READ) {
                val extras = intent.extras
                if (extras != null && extras.containsKey("LOCATION_READ")) {
                    // The extra is cast to LocationDTO?, so a missing value gives null and is
                    // skipped.
                    val locationDTO = intent.getSerializableExtra("LOCATION_READ") as LocationDTO?
                    if (locationDTO != null) {
                        motiFitLib.debugLog("LAT:" + locationDTO.latitude + " | LON:" + locationDTO.longitude + " | ALT:" + locationDTO.altitude + " | SPD:" + locationDTO.speed + " | STP:" + locationDTO.timestamp + " | STP:" + locationDTO.timestamp + " | ACC:" + locationDTO.accuracy + " FROM RECEIVER")
                        binding.sensorProgressLayout.visibility = View.GONE
                        // Tags the sample with the current running flag and mirrors that flag into
                        // the view model before the workout filters it.
                        locationDTO.workoutStarted = running
                        activeWorkoutViewModel.toggleWorkoutInProgress(running)
                        workout.updateWorkoutTime()
                        // The callback runs with the sample the filter produced. Null results are
                        // not saved.
                        workout.filterLocation(locationDTO) {
                            it?.let { syncWorkoutLocationDataToRoom(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters. Streaming is detected first so lockControls and later checks see it.
     * rebuild or initialize sets the shared workout, checkIntent sets the name and type, and
     * setUpViewForWorkout builds the views that depend on all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        motiFitLib.debugLog("ActiveWorkoutActivity - onCreate()")
        super.onCreate(savedInstanceState)
        _binding = ActivityActiveWorkoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        workoutName = getString(R.string.ActivityTypeCardio)
        startPauseText = getString(R.string.GeneralStartButton)
        // Keeps the display on for the whole life of the activity window.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The view model is scoped to this activity but built with the application-wide factory
        // from IXTEDORPulse.context. Storing it in the companion replaces the previous instance.
        activeWorkoutViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(IXTEDORPulse.context as Application)).get(ActiveWorkoutViewModel::class.java)
        binding.workoutModel = activeWorkoutViewModel
        binding.setLifecycleOwner(this)
        binding.btnStartPause.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorBlack))
        binding.btnStop.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorBlack))
        binding.btnClose.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorBlack))
        
        // A streaming workout already present means another device drives this session, so the
        // controls start locked.
        if (firebaseServer.streamingWorkout != null) {
            streamedWorkout = true
            lockControls()
        }
        // The LAST_STARTED_WORKOUT key, written by createRoomWorkout, marks a workout that was
        // started and not yet cleared. Its presence makes this launch rebuild from Room instead of
        // starting fresh.
        if (IXTEDORPulse.mSharedPrefs.contains("LAST_STARTED_WORKOUT")) {
            rebuildWorkout()
        } else {
            initializeWorkout()
        }
        // checkIntent runs before setUpViewForWorkout, so a WORKOUT_TYPE extra read there can
        // override the type taken from preferences.
        checkIntent()
        setUpViewForWorkout()
    }
    
    /**
     * activeWorkoutViewPager and pageNumber are public. pageNumber holds the last selected page,
     * and updateHeartRateMetrics moves the pager back to it.
     */
    var activeWorkoutViewPager: ViewPager2? = null
    private lateinit var swipeAdapter: ActiveWorkoutSwipeAdapter
    var pageNumber = 0
    
    /**
     * Settles the workout type and GPS flag, creates the swipe adapter, connects listeners and
     * receivers, and starts the location check for GPS types. A streamed workout keeps the type it
     * arrived with.
     */
    internal fun setUpViewForWorkout() {
        val workoutTypeKey = intent.getStringExtra("WORKOUT_TYPE")
        if (!streamedWorkout) {
            // The WORKOUT_TYPE extra wins over any type recovered from Room. Without it,
            // gpsEnabled follows whatever type the shared workout already holds.
            if (workoutTypeKey != null) {
                val type = FirestoreWorkoutType(workoutTypeKey)
                workout.type = type
                workoutType = type
                gpsEnabled = type.gpsEnabled
            } else {
                motiFitLib.debugLog("Workout Type Recovered From Room " + workout.type.name)
                gpsEnabled = workout.type.gpsEnabled
            }
        }
        workout.deviceName = Build.MODEL
        val uid = IXTEDORPulse.mUserID
        if (uid != null) {
            // push() makes a new child key under workouts/<uid> on each call. No ref is set when
            // mUserID is null.
            workout.ref = IXTEDORPulse.mDatabase.reference.child("workouts").child(uid).push()
        }
        
        // swipeAdapter is lateinit and must be set before setupViewPager, which runs a few lines
        // down and again in every onResume.
        swipeAdapter = ActiveWorkoutSwipeAdapter(this@ActiveWorkoutActivity, gpsEnabled, userSettings.membership.hasFullAccess, restartedWorkout)
        activeWorkoutViewPager = findViewById<ViewPager2>(R.id.activeWorkoutViewPager)
        
        // Picks a sensor address before any Start tap and saves a first-time choice into
        // preferences.
        checkForSensor()

        setupClickListeners()
        setupAudioManager()
        setupViewPager()

        if (!streamedWorkout) {
            setBluetoothManager()
        }
        // The empty listener makes the overlay consume taps, so controls under it cannot be
        // pressed while it is shown.
        binding.sensorProgressLayout.setOnClickListener {
            // Intercept Clicks to sensorProgressLayout
        }
        
        overrideExceptionHandler()
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "ACTIVE_WORKOUT", 1)

        // A stored hangout key turns on hangout joining in startWorkout and periodic uploads in
        // updateHangoutWorkout.
        if (userSettings.hangoutKey != null) {
            betaHangoutKey = userSettings.hangoutKey
        }

        setupCustomMetrics()
        setupWorkoutSettingsObservables()

        // The GATT receiver is not registered on an emulator. The location receiver is registered
        // in every case and removed by saveWorkout or disconnectServices.
        if (!motiFitLib.isEmulator()) {
            mGattUpdateReceiver.register(this, makeGattUpdateIntentFilter())
        }
        locationUpdateReceiver.register(this, makeLocationFilter())
        // Only GPS workout types check Play services, network and location settings. Those checks
        // may start the location service.
        if (workout.type.gpsEnabled) {
            checkGooglePlayServices()
        }

        // Hides the dark overlay while the view model reports a started workout and shows it
        // otherwise.
        activeWorkoutViewModel.workoutStarted.observe(this) { workoutStartedVal ->
            if (workoutStartedVal) {
                display()
            } else {
                darken()
            }
        }

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        customMetricAlertDialogue()
        
        // Replaces the shared workout with the streamed one, then starts the chronometer from its
        // duration and marks it in progress.
        if (streamedWorkout) {
            firebaseServer.streamingWorkout?.let {
                workout = it
                displayDataCounter = 0
                setupStreamedWorkout(it)
                activeWorkoutViewModel.toggleWorkoutInProgress(true)
            }
        }
    }
    
    /**
     * display() hides the dark overlay and darken() shows it. rebuildWorkout calls display()
     * directly, before the observer has a value.
     */
    private fun display() {
        binding.darkOverlay.visibility = View.INVISIBLE
    }
    
    private fun darken() {
        binding.darkOverlay.visibility = View.VISIBLE
    }
    
    /**
     * Tapping the value or title of any of the three metric slots opens the picker for that slot.
     * The six observers copy view-model text into the labels.
     */
    private fun setupCustomMetrics() {
        binding.lblMetricLeftValue.setOnClickListener { changeMetric(CustomDetails.Left) }
        binding.lblMetricLeftTitle.setOnClickListener { changeMetric(CustomDetails.Left) }
        binding.lblMetricCenterValue.setOnClickListener { changeMetric(CustomDetails.Center) }
        binding.lblMetricCenterTitle.setOnClickListener { changeMetric(CustomDetails.Center) }
        binding.lblMetricRightValue.setOnClickListener { changeMetric(CustomDetails.Right) }
        binding.lblMetricRightTitle.setOnClickListener { changeMetric(CustomDetails.Right) }
        
        activeWorkoutViewModel.leftMetricValue.observe(this) {
            binding.lblMetricLeftValue.text = it
        }
        activeWorkoutViewModel.leftMetricTitle.observe(this) {
            binding.lblMetricLeftTitle.text = it
        }
        activeWorkoutViewModel.centerMetricValue.observe(this) {
            binding.lblMetricCenterValue.text = it
        }
        activeWorkoutViewModel.centerMetricTitle.observe(this) {
            binding.lblMetricCenterTitle.text = it
        }
        activeWorkoutViewModel.rightMetricValue.observe(this) {
            binding.lblMetricRightValue.text = it
        }
        activeWorkoutViewModel.rightMetricTitle.observe(this) {
            binding.lblMetricRightTitle.text = it
        }
        // Applies the layout for the current orientation once. Later changes arrive through
        // onConfigurationChanged.
        handleOrientation(resources.configuration.orientation)
    }
    
    /**
     * Landscape hides the info block, makes the toolbar 32 dp tall and uses 20-unit clock text.
     * Portrait restores the block, uses 64 dp and 30. At density 2.75, 32 dp gives
     * (32*2.75).toInt() = 88 px and 64 dp gives 176 px.
     */
    private fun handleOrientation(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.activeWorkoutInfo.visibility = View.GONE
            binding.toolBarConstrainLayout.getLayoutParams().height = (32 * binding.getRoot().getContext().getResources().getDisplayMetrics().density).toInt()
            binding.chronometer.textSize = 20.0f
        } else {
            binding.activeWorkoutInfo.visibility = View.VISIBLE
            binding.toolBarConstrainLayout.getLayoutParams().height = (64 * binding.getRoot().getContext().getResources().getDisplayMetrics().density).toInt()
            binding.chronometer.textSize = 30.0f
        }
    }
    
    /**
     * Runs on every return to the foreground. It resets view-model defaults, hides the sensor
     * overlay if running, resumes the map for running GPS workouts, and re-registers the watch
     * receiver.
     */
    override fun onResume() {
        super.onResume()
        motiFitLib.debugLog("ActiveWorkoutActivity - onResume()")
        activeWorkoutViewModel.setDefaults()
        if (running) binding.sensorProgressLayout.visibility = View.GONE
        if (workout.type.gpsEnabled && running) {
            activeWorkoutViewModel.setMapResume(true)
        }
        currentlyVisible = true
        // A restarted workout whose global flag IXTEDORPulse.activeWorkoutStarted is still set
        // starts again here. If it is already running, only the button text is refreshed.
        if (restartedWorkout && IXTEDORPulse.activeWorkoutStarted) {
            startWorkout()
        }
        watchStreamingReceiver.register(this, makeWatchHeartRateFilter())
        // Safe to repeat, because setupViewPager only attaches an adapter while the pager has
        // none.
        setupViewPager()
    }
    
    /**
     * Hands the collected locations to the view model when leaving the foreground. An empty list
     * leaves the view model's samples as they were.
     */
    override fun onPause() {
        motiFitLib.debugLog("ActiveWorkoutActivity - onPause()")
        super.onPause()
        currentlyVisible = false
        if (workout.locations.isNotEmpty()) {
            activeWorkoutViewModel.locationSamples = workout.locations
        }
    }
    
    /**
     * Restores the crash handler only if ours is still the default, so a handler installed later
     * by other code is kept.
     */
    override fun onDestroy() {
        motiFitLib.debugLog("ActiveWorkoutActivity - onDestroy()")
        if (Thread.getDefaultUncaughtExceptionHandler() === installedExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
        }
        super.onDestroy()
        // Services and receivers are torn down only when the activity is really finishing. A
        // destroy that is not finishing leaves the bindings and receivers in place.
        if (this.isFinishing) {
            disconnectServices()
            motiFitLib.debugLog("ActiveWorkoutActivity - onDestroy() - Disconnected Services.")
        }
    }
    
    /**
     * Binds and starts the BLE service. onServiceConnected later stores the service and connects
     * to deviceAddress.
     */
    private fun bindGattService() {
        gattServiceIntent = Intent(this, BluetoothLeService::class.java)
        // Binding goes through IXTEDORPulse.context, so unbindService has to use that same context.
        // The service is started as well as bound, so unbinding alone does not stop it.
        IXTEDORPulse.context.bindService(gattServiceIntent!!, mHRServiceConnection, BIND_AUTO_CREATE)
        IXTEDORPulse.context.startService(gattServiceIntent!!)
        // The flag is set right after the bind is requested, before onServiceConnected runs.
        hrServiceBound = true
    }
    
    /**
     * Full teardown: closes the BLE link, unregisters all three receivers, unbinds what is still
     * bound, clears every notification of this app (including the sensor warning) and allows the
     * location service to be started again.
     */
    private fun disconnectServices() {
        currentlyVisible = false
        if (IXTEDORPulse.mBluetoothLeService != null) {
            IXTEDORPulse.mBluetoothLeService!!.disconnect()
            IXTEDORPulse.mBluetoothLeService!!.close()
        }
        mGattUpdateReceiver.unregister(this)
        watchStreamingReceiver.unregister(this)
        if (hrServiceBound) {
            IXTEDORPulse.context.unbindService(mHRServiceConnection)
            motiFitLib.debugLog("unbindService mHRServiceConnection")
            hrServiceBound = false
        }
        if (locServiceBound) {
            IXTEDORPulse.context.unbindService(mLocServiceConnection)
            motiFitLib.debugLog("unbindService mLocServiceConnection")
            locServiceBound = false
        }
        locationUpdateReceiver.unregister(this)
        notificationManager.cancelAll()
        mAlreadyStartedService = false
    }
    
    /**
     * Bound and started through IXTEDORPulse.context, so the matching unbindService calls use that
     * context too.
     */
    private fun bindLocService() {
        locServiceIntent = Intent(this, LocationMonitoringService::class.java)
        IXTEDORPulse.context.bindService(locServiceIntent!!, mLocServiceConnection, BIND_AUTO_CREATE)
        IXTEDORPulse.context.startService(locServiceIntent!!)
        locServiceBound = true
    }
    
    /**
     * Only re-applies the orientation layout. Whether rotation gets here or re-creates the
     * activity depends on the manifest's configChanges.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleOrientation(newConfig.orientation)
    }
    
    /**
     * Handles Start/Pause. A running or paused workout toggles. A saved address asks for
     * permission, then connects and starts. Otherwise the number of saved sensors decides: none,
     * one or several.
     */
    private fun btnStartPauseClicked() {
        motiFitLib.debugLog("$tag btnStartPauseClicked()")
        checkPermissions()
        // The preference is read on every tap, so a sensor chosen in another screen is picked up
        // here.
        deviceAddress = IXTEDORPulse.mSharedPrefs.getString("DEVICE_ADDRESS", null)
        // The paused-state check also lets a paused workout resume after running was cleared by
        // the pause.
        if (running || workout.state == WorkoutState.paused) {
            workoutEvent()
        } else if (deviceAddress != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionHelper.request(Permission.Bluetooth)
                    .rationale(getString(R.string.WorkoutLocationAccessNeededConnect))
                    .checkPermission { granted ->
                        if (granted) {
                            connectBluetooth()
                            startWorkout()
                        }
                    }
            } else {
                permissionHelper.request(Permission.Location)
                    .rationale(getString(R.string.WorkoutLocationAccessNeededConnect))
                    .checkPermission { granted ->
                        if (granted) {
                            connectBluetooth()
                            startWorkout()
                        }
                    }
            }
        } else {
            // With no saved address, the sensor count decides. 0 offers GPS-only for GPS types or
            // opens the scanner, 1 uses that sensor, and 2 or more opens the saved-sensor list.
            when (userSettings.sensors.size) {
                0 -> {
                    if (workout.type.gpsEnabled) {
                        motiFitLib.showAlertWithTitleWithPositiveCallback(
                            getString(R.string.kAppName),
                            getString(R.string.ActiveWorkoutGPSOnly),
                            getString(R.string.GeneralYes),
                            getString(R.string.GeneralNo),
                            this
                        ) {
                            if (it) {
                                if (checkPermissions()) {
                                    // GPS-only is chosen only if a location permission is already
                                    // held. Otherwise requestPermissions asks, and the user has to
                                    // tap Start again.
                                    workoutTracking = WorkoutTracking.GPSOnly
                                    binding.sensorProgressLayout.visibility = View.GONE
                                    motiFitLib.analyticsEvent(tag, "WorkoutStart", "Type", "GPS_ONLY", 1)
                                    startWorkout()
                                } else {
                                    requestPermissions()
                                }
                            } else {
                                // Declining GPS-only sends the user to scan for a sensor.
                                val intent = Intent(this, SensorScannerActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    } else {
                        startActivity(Intent(this, SensorScannerActivity::class.java))
                    }
                }
                1 -> {
                    // A single saved sensor is used directly and hides the progress overlay before
                    // the permission request.
                    deviceAddress = userSettings.sensors.first().address
                    binding.sensorProgressLayout.visibility = View.GONE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissionHelper.request(Permission.Bluetooth)
                            .rationale(getString(R.string.WorkoutLocationAccessNeededConnect))
                            .checkPermission { granted ->
                                if (granted) {
                                    connectBluetooth()
                                    startWorkout()
                                }
                            }
                    } else {
                        permissionHelper.request(Permission.Location).
                            rationale(getString(R.string.WorkoutLocationAccessNeededConnect))
                            .checkPermission { granted ->
                            if (granted) {
                                connectBluetooth()
                                startWorkout()
                            }
                        }
                    }
                }
                else -> {
                    // With several sensors the user picks one in SavedSensorActivity, and nothing
                    // is started here.
                    startActivity(Intent(this, SavedSensorActivity::class.java))
                }
            }
        }
        // The GATT service is bound after the permission requests above are issued. If a granted
        // callback runs before the bind completes, connect returns null in connectBluetooth and
        // the failure toast shows; onServiceConnected then connects. This bind is skipped for
        // GPS-only, streamed or already-bound cases.
        if (!motiFitLib.isEmulator() && workoutTracking != WorkoutTracking.GPSOnly && !hrServiceBound && !streamedWorkout) {
            bindGattService()
        }
    }
    
    /**
     * Toggles pause and resume. Each switch stops or restarts the chronometer, records a
     * timestamped event both in Room and on the workout, flips the flags and the button text, and
     * tells the view model.
     */
    private fun workoutEvent() {
        if (workoutPaused) {
            if (running) {
                workout.pause()
                motiFitLib.debugLog("$tag: Workout Paused ${System.currentTimeMillis()}")
                binding.chronometer.stop()
                // Keeps the milliseconds already shown, so a resume can rebuild the base from
                // them.
                pauseOffset = SystemClock.elapsedRealtime() - binding.chronometer.base
                // Event timestamps are seconds since the epoch as a Double. For example, 1500 ms
                // past a second boundary gives a fraction of .5.
                val workoutEvent = FirebaseWorkoutEvent(System.currentTimeMillis() / 1000.0, FirebaseWorkoutEventType.pause)
                syncWorkoutEventToRoom(workoutEvent)
                workout.workoutEvents.add(workoutEvent)
                running = false
                startPauseText = getString(R.string.GeneralResumeButton)
                workoutPaused = false
                binding.btnStartPause.text = startPauseText
                workout.state = WorkoutState.paused
                activeWorkoutViewModel.toggleWorkoutInProgress(false)
            }
        } else if (!workoutPaused && !running) {
            workout.resume()
            motiFitLib.debugLog("$tag: Workout Resumed ${System.currentTimeMillis()}")
            // Moving the base back by pauseOffset makes the display continue from the paused value
            // instead of counting the paused time.
            binding.chronometer.base = SystemClock.elapsedRealtime() - pauseOffset
            binding.chronometer.start()
            running = true
            activeWorkoutViewModel.setUnPause(true)
            startPauseText = getString(R.string.GeneralPauseButton)
            workoutPaused = true
            binding.btnStartPause.text = startPauseText
            val workoutEvent = FirebaseWorkoutEvent(System.currentTimeMillis() / 1000.0, FirebaseWorkoutEventType.resume)
            syncWorkoutEventToRoom(workoutEvent)
            workout.workoutEvents.add(workoutEvent)
            workout.state = WorkoutState.inProgress
            activeWorkoutViewModel.toggleWorkoutInProgress(true)
        }
    }
    
    /**
     * Only syncs the local chronometer to the streamed workout's state. No events are recorded,
     * since the workout came from elsewhere.
     */
    private fun streamingWorkoutEvent() {
        if (workout.state == WorkoutState.paused) {
            binding.chronometer.stop()
            pauseOffset = SystemClock.elapsedRealtime() - binding.chronometer.base
        } else if (workout.state == WorkoutState.inProgress) {
            binding.chronometer.base = SystemClock.elapsedRealtime() - pauseOffset
            binding.chronometer.start()
        }
    }
    
    /**
     * Starts a fresh run: sets the button labels and clock, starts the workout, creates its Room
     * entry, optionally joins a hangout, and logs the membership type. If the workout is already
     * running, only the Pause label is restored.
     */
    private fun startWorkout() {
        if (!running) {
            // The countdown plays alongside the start. When it ends it calls startWorkout again,
            // which now takes the else branch because running is already true.
            if (userSettings.preWorkoutCountdown && !countDownPlayed) {
                animationStart()
            }
            
            binding.btnStop.text = getString(R.string.WorkoutStop)
            // A resume event marks the start of counting in the event list. This event goes only
            // to the workout, not through syncWorkoutEventToRoom.
            val workoutEvent = FirebaseWorkoutEvent(System.currentTimeMillis() / 1000.0, FirebaseWorkoutEventType.resume)
            workout.workoutEvents.add(workoutEvent)
            motiFitLib.debugLog("$tag: Workout Started: RealmID = $workoutId")
            IXTEDORPulse.activeWorkoutStarted = true
            // Starts the chronometer from zero at the current elapsed time.
            binding.chronometer.base = SystemClock.elapsedRealtime()
            running = true
            startPauseText = getString(R.string.GeneralPauseButton)
            workoutPaused = true
            binding.btnStartPause.text = startPauseText
            // workout.start runs before the type and name are set. The type comes from workoutType
            // when one was chosen, otherwise the type already on the workout stays.
            workout.start(true)
            workoutType?.let { workout.type = it }
            workout.name = workoutName
            workout.startTime = Date(System.currentTimeMillis())
            
            // Records LAST_STARTED_WORKOUT, which makes the next onCreate rebuild this workout,
            // and creates the Room row on a background coroutine.
            createRoomWorkout()
            // The hangout join needs a fresh token, so it runs only after getIdToken(true)
            // succeeds.
            if (betaHangoutKey != null) {
                val user = IXTEDORPulse.mAuth.currentUser
                user?.getIdToken(true)?.addOnSuccessListener { next: GetTokenResult ->
                    token = next.token
                    joinHangoutByCode(betaHangoutKey)
                }
            }
            workoutStarted = true
            binding.chronometer.start()
            workout.state = WorkoutState.inProgress
            activeWorkoutViewModel.toggleWorkoutInProgress(true)
            deviceName?.let { workout.heartMonitor = it }
            
            // Full access with a trial membership reports TRIAL, full access with any other type
            // reports PRO, and no full access reports FREE.
            val memberType = if (userSettings.membership.hasFullAccess) {
                if (userSettings.membership.type == MembershipType.trial) {
                    "TRIAL"
                } else {
                    "PRO"
                }
            } else {
                "FREE"
            }
            motiFitLib.analyticsEvent(tag, "WorkoutStart", "ANDROID", memberType, 1)
        } else {
            startPauseText = getString(R.string.GeneralPauseButton)
            workoutPaused = true
            binding.btnStartPause.text = startPauseText
        }
    }
    
    /**
     * Stop means Cancel before the workout starts and leaves without saving. After that it stops,
     * saves and returns to the main screen. Any exception is only logged.
     */
    private fun btnStopClicked() {
        try {
            if (workout.state == WorkoutState.notStarted) {
                val intent = Intent(this, com.ixtedor.drabelor.activities.MainNavigationActivity::class.java)
                startActivity(intent)
                finish()
            } else if (workout != FirebaseWorkout()) {
                workout.stop()
                running = false
                motiFitLib.debugLog("$tag: Workout Stopped")
                binding.chronometer.stop()
                endTime = System.currentTimeMillis()
                saveWorkout()
                motiFitLib.analyticsEvent(tag, "WorkoutAdd", "BLE", "SAVED", 1)
                motiFitLib.debugLog("$tag: Workout Saved")
                val intent = Intent(this, com.ixtedor.drabelor.activities.MainNavigationActivity::class.java)
                startActivity(intent)
                finish()
                // Set after finish(), so the main screen knows to reload its workouts.
                firebaseServer.updateWorkouts = true
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("$tag:  btnStopClicked() - ${e.message}")
        }
    }
    
    /**
     * Leaves without saving. Removing FRAGMENT from preferences happens before the main screen
     * starts.
     */
    private fun btnCloseClicked() {
        val intent = Intent(this, com.ixtedor.drabelor.activities.MainNavigationActivity::class.java)
        IXTEDORPulse.mSharedPrefs.edit().remove("FRAGMENT").apply()
        startActivity(intent)
        finish()
    }
    
    /**
     * Uses a workout name and type key stored in preferences, with Cardio and wktCardio as
     * fallbacks, and builds workoutType from that key.
     */
    private fun checkIntent() {
        if (IXTEDORPulse.mSharedPrefs.contains("ACTIVITY_NAME")) {
            IXTEDORPulse.mSharedPrefs.getString("ACTIVITY_NAME", "Cardio")?.let { workoutName = it }
            IXTEDORPulse.mSharedPrefs.getString("WORKOUT_KEY", "wktCardio")?.let { typeKey = it }
            workoutType = FirestoreWorkoutType(typeKey)
        }
        // An existing DRAW_UNTIL value is reset to 1. If the key is absent, it is left absent.
        if (IXTEDORPulse.mSharedPrefs.contains("DRAW_UNTIL")) {
            IXTEDORPulse.mSharedPrefs.edit().putInt("DRAW_UNTIL", 1).apply()
        }
    }
    
    /**
     * Without a saved DEVICE_ADDRESS, the first of the user's saved sensors becomes the default
     * and is written back. With no sensors, deviceAddress stays null.
     */
    private fun checkForSensor() {
        devices = userSettings.sensors
        deviceAddress = IXTEDORPulse.mSharedPrefs.getString("DEVICE_ADDRESS", null)
        if (deviceAddress == null && devices.isNotEmpty()) {
            deviceAddress = devices.first().address
            val editor = IXTEDORPulse.mSharedPrefs.edit()
            editor.putString("DEVICE_ADDRESS", deviceAddress).apply()
            editor.apply()
        }
    }
    
    /**
     * Finishes the workout. It starts the Room save, sets end time, name, type, key and completed
     * state, saves, and marks the workout for third-party upload, then releases the BLE link,
     * receivers and bound services. Any exception is only logged.
     */
    private fun saveWorkout() {
        try {
            // saveRoomWorkout launches a coroutine, so it may run before or after the fields set
            // on the lines below.
            saveRoomWorkout()
            workout.endTime = Date(endTime)
            workout.name = workoutName
            workoutType?.let { workout.type = it }
            workout.typeKey = typeKey
            workout.state = WorkoutState.completed
            activeWorkoutViewModel.toggleWorkoutInProgress(false)
            workout.save("ActiveWorkoutActivity saveWorkout()", false)
            workout.setUploadThirdParties()
            // The same release steps also appear in disconnectServices. The bound flags cleared
            // here keep that later call from unbinding again.
            IXTEDORPulse.mBluetoothLeService?.disconnect()
            IXTEDORPulse.mBluetoothLeService?.close()
            mGattUpdateReceiver.unregister(this)
            locationUpdateReceiver.unregister(this)
            if (hrServiceBound) {
                IXTEDORPulse.context.unbindService(mHRServiceConnection)
                motiFitLib.debugLog("unbindService mHRServiceConnection")
                hrServiceBound = false
            }
            if (locServiceBound) {
                IXTEDORPulse.context.unbindService(mLocServiceConnection)
                motiFitLib.debugLog("unbindService mLocServiceConnection")
                locServiceBound = false
            }
            // Clearing the global flag keeps onResume from restarting a workout that has ended.
            IXTEDORPulse.activeWorkoutStarted = false
            Toast.makeText(this, getString(R.string.WorkoutWorkoutSavedSuccessfully), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            motiFitLib.debugLog("$tag: ${e.message}")
        }
    }
    
    /**
     * Replaces the shared workout with a new one, sets up voice feedback, and labels Stop as
     * Cancel because nothing has started yet.
     */
    internal fun initializeWorkout() {
        motiFitLib.debugLog("$tag New Workout waiting to start")
        workout = FirebaseWorkout()
        motiFitLib.debugLog("Voice Feedback Manager init in initializeWorkout()")
        workout.initVoiceFeedback()
        
        setBluetoothManager()
        binding.btnStop.text = getString(R.string.GeneralCancelUpperCase)
    }
    
    /**
     * Shows the workout view at once and reloads the workout whose id is stored under
     * LAST_STARTED_WORKOUT. The reload runs off the main thread.
     */
    private fun rebuildWorkout() {
        display()
        if (IXTEDORPulse.mSharedPrefs.contains("LAST_STARTED_WORKOUT")) {
            val lastStartedworkoutId = IXTEDORPulse.mSharedPrefs.getString("LAST_STARTED_WORKOUT", null)
            motiFitLib.debugLog("Rebuilding Workout: $workoutId")
            if (lastStartedworkoutId != null) {
                workoutId = lastStartedworkoutId
                // Room reads run on Dispatchers.Default, so setUpViewForWorkout may run before the
                // rebuilt workout is filled in.
                lifecycleScope.launch(Dispatchers.Default) {
                    rebuildWorkoutFrom(lastStartedworkoutId)
                }
            } else {
                // The key exists but its value is null. A fresh workout is used, marked as in
                // progress.
                motiFitLib.debugLog("RESTARTED WORKOUT: lastStartedworkoutId is null")
                initializeWorkout()
                workout.state = WorkoutState.inProgress
            }
        }
    }
    
    /**
     * Ties the workout to workoutId. The id is written to preferences only if none is stored yet,
     * so a rebuilt workout keeps its original id.
     */
    private fun createRoomWorkout() {
        workout.roomId = workoutId
        if (!IXTEDORPulse.mSharedPrefs.contains("LAST_STARTED_WORKOUT")) {
            IXTEDORPulse.mSharedPrefs.edit().putString("LAST_STARTED_WORKOUT", workoutId).apply()
            IXTEDORPulse.mSharedPrefs.edit().putLong("LAST_WORKOUT_TIMESTAMP", System.currentTimeMillis()).apply()
        }
        // Room access is moved off the main thread, and the coroutine ends with lifecycleScope
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            createRoomWorkoutEntry()
        }
    }
    
    /**
     * The first call inserts the workout row, or updates it when Room already has that roomId.
     * Every later call only updates. Each call also counts toward memoryLogCounter and stamps
     * LAST_WORKOUT_TIMESTAMP.
     */
    internal fun syncWorkoutToRoom() {
        lifecycleScope.launch(Dispatchers.Default) {
            // With a null roomId, the first branch does nothing and firstSet stays true, so the
            // next call checks again.
            if (firstSet) {
                workout.roomId?.let {
                    if (!roomDaoHelper.checkWorkoutExists(it)) {
                        roomDaoHelper.insertWorkoutData(workout)
                        firstSet = false
                    } else {
                        firstSet = false
                        roomDaoHelper.updateWorkoutData(workout)
                    }
                }
            } else {
                roomDaoHelper.updateWorkoutData(workout)
            }
        }
        memoryLogCounter++
        IXTEDORPulse.mSharedPrefs.edit().putLong("LAST_WORKOUT_TIMESTAMP", System.currentTimeMillis()).apply()
    }
    
    /**
     * Saves one filtered location sample on a background coroutine. It is called from the location
     * receiver's filter callback.
     */
    internal fun syncWorkoutLocationDataToRoom(locationSample: FirebaseLocationSample) {
        lifecycleScope.launch(Dispatchers.Default) {
            saveLocationSampleToRoom(locationSample)
        }
    }
    
    /**
     * Saves one pause or resume event on a background coroutine, alongside the in-memory list in
     * workoutEvent.
     */
    internal fun syncWorkoutEventToRoom(workoutEvent: FirebaseWorkoutEvent) {
        lifecycleScope.launch(Dispatchers.Default) {
            saveEventToRoom(workoutEvent)
        }
    }
    
    /**
     * Background save of the whole workout, started from saveWorkout.
     */
    private fun saveRoomWorkout() {
        lifecycleScope.launch(Dispatchers.Default) {
            saveWorkoutToRoom()
        }
    }
    
    /**
     * Turns one heart-rate string into a sample. It updates max HR, heart-rate data, calories and
     * zones, syncs Room every fifth second, refreshes the view model and pager, and pushes hangout
     * data every fifth call. A non-number is caught and logged.
     */
    private fun updateHeartRateMetrics(data: String?) {
        try {
            if (data != null && workout.state != WorkoutState.paused) {
                memoryLogCounter++
                val heartRate = data.toInt()
                // Only 1 to 299 bpm is used. A reading of 0 or 300 is dropped without any effect,
                // while a value such as 120 passes.
                if (heartRate in 1..299) {
                    binding.sensorProgressLayout.visibility = View.GONE
                    motiFitLib.debugLog("Heart Rate: $heartRate")
                    val now = System.currentTimeMillis()
                    val dateTimeStamp = now / 1000.0
                    val sample = FirebaseSampleInt(dateTimeStamp, heartRate)
                    // A restarted workout sets its clock once from the summed zone seconds. For
                    // example, 300+600+0+0+0 = 900 s sets the base 900000 ms back, so it shows
                    // 15:00.
                    if (restartedWorkout) {
                        val totalSeconds = workout.zone1Seconds + workout.zone2Seconds + workout.zone3Seconds + workout.zone4Seconds + workout.zone5Seconds
                        binding.chronometer.base = SystemClock.elapsedRealtime() - totalSeconds.toLong() * 1000
                        binding.chronometer.start()
                        restartedWorkout = false
                    }

                    workout.updateWorkoutTime()
                    // Keeps the highest value seen. The first sample sets maxHeartRate directly.
                    if (workout.maxHeartRate != null) {
                        if (workout.maxHeartRate!! < heartRate) {
                            workout.maxHeartRate = heartRate
                        }
                    } else {
                        workout.maxHeartRate = heartRate
                    }
                    // Zones and calories are updated from the appended sample, and the zone list
                    // is copied into the view model right after.
                    workout.appendHeartRate(sample, true)
                    workout.updateCalories()
                    activeWorkoutViewModel.setHeartRate(sample)
                    activeWorkoutViewModel.zoneSeconds =
                        mutableListOf(workout.zone1Seconds, workout.zone2Seconds, workout.zone3Seconds, workout.zone4Seconds, workout.zone5Seconds)
                    // Room is synced when duration mod 5, truncated to Int, is 0. A duration of 25
                    // syncs and 27 does not, and a fractional 10.4 also syncs because its
                    // remainder 0.4 truncates to 0.
                    if ((workout.duration % 5).toInt() == 0) {
                        syncWorkoutToRoom()
                    }
                    // For Swipe Adapter
                    if (activeWorkoutViewPager?.currentItem != pageNumber) {
                        activeWorkoutViewPager?.setCurrentItem(pageNumber)
                    }
                    // A visible screen gets the full details and the page restore. When hidden,
                    // the sample and zone seconds are still stored, so they are ready on return.
                    if (currentlyVisible) {
                        activeWorkoutViewModel.updateDetails(workout)
                        activeWorkoutViewPager?.setCurrentItem(pageNumber)
                    } else {
                        activeWorkoutViewModel.setHeartRate(sample)
                        activeWorkoutViewModel.zoneSeconds = mutableListOf(workout.zone1Seconds, workout.zone2Seconds, workout.zone3Seconds, workout.zone4Seconds, workout.zone5Seconds)
                    }
                    // Voice feedback is created here if initializeWorkout did not run, as for a
                    // rebuilt or streamed workout.
                    if (workout.voiceFeedbackManager == null) {
                        motiFitLib.debugLog("Voice Feedback Manager init in heart rates updated")
                        workout.initVoiceFeedback()
                    }
                    // memoryLogCounter also grows in syncWorkoutToRoom, so hangout pushes come
                    // after every fifth combined step, not strictly every fifth sample.
                    if (memoryLogCounter % 5 == 0) {
                        updateHangoutWorkout(workout)
                        IXTEDORPulse.mSharedPrefs.edit().putLong("LAST_WORKOUT_TIMESTAMP", System.currentTimeMillis()).apply()
                    }

                    // The first valid reading locks the controls while the view model still
                    // reports the workout as not started. firstHeartRate then stops further locks
                    // from this path.
                    if (firstHeartRate && activeWorkoutViewModel.workoutStarted.value == false) {
                        lockControls()
                        firstHeartRate = false
                    }
                }
            }
        } catch (pe: Exception) {
            motiFitLib.debugLog("$tag: Exception while parsing: $data \n $pe")
        }
    }
    
    /**
     * Marks a streamed workout as connected, started and running, copies its zone seconds and
     * heart rates to the adapter and view model, and starts the clock from its duration.
     */
    private fun setupStreamedWorkout(workout: FirebaseWorkout) {
        swipeAdapter.setZoneSeconds(workout.zone1Seconds, workout.zone2Seconds, workout.zone3Seconds, workout.zone4Seconds, workout.zone5Seconds)
        mConnected = true
        workoutStarted = true
        paused = false
        running = true
        
        if (ActiveWorkoutActivity.workout.heartRates.isNotEmpty()) {
            activeWorkoutViewModel.heartRateSamples = ActiveWorkoutActivity.workout.heartRates
        }
        
        // The clock base lies duration seconds in the past. For example, a duration of 125 gives a
        // base 125000 ms back, so the display shows 2:05 and keeps counting.
        binding.chronometer.base = SystemClock.elapsedRealtime() - (ActiveWorkoutActivity.workout.duration * 1000).toLong()
        binding.chronometer.start()
    }
    
    /**
     * Connects to deviceAddress through the bound BLE service. It does nothing when already
     * connected or in GPS-only mode. Without an address it asks for Bluetooth to be enabled or for
     * location permission.
     */
    private fun connectBluetooth() {
        if (!mConnected && workoutTracking != WorkoutTracking.GPSOnly) {
            if (deviceAddress != null) {
                motiFitLib.debugLog("$tag: Attempting to connect to $deviceAddress | Timestamp: ${System.currentTimeMillis()}")
                setBluetoothManager()
                val result = IXTEDORPulse.mBluetoothLeService?.connect(deviceAddress)
                // A null result means no service is bound yet. A true result before starting shows
                // the sensor overlay until the GATT connect broadcast hides it. A false result, or
                // any result while running or paused, shows the failure toast.
                if (result == null) {
                    Toast.makeText(this, "Unable to connect", Toast.LENGTH_SHORT).show()
                    motiFitLib.debugLog("$tag: Unable to connect | Timestamp: ${System.currentTimeMillis()}")
                } else if (!running && workout.state != WorkoutState.paused && result) {
                    binding.sensorProgressLayout.visibility = View.VISIBLE
                } else {
                    Toast.makeText(this, "Unable to connect", Toast.LENGTH_SHORT).show()
                    motiFitLib.debugLog("$tag: Unable to connect | Timestamp: ${System.currentTimeMillis()}")
                }
            } else if (btAdapter != null) {
                // A disabled adapter triggers the system enable request, which onActivityResult
                // handles under request code 1. An enabled adapter falls through to the location
                // permission request.
                if (!(btAdapter as BluetoothAdapter).isEnabled()) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // On API 31+ the enable request itself needs BLUETOOTH_CONNECT. If it is
                    // missing, only that permission is requested and the method returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 2)
                        return
                    }
                    startActivityForResult(enableBtIntent, 1)
                } else {
                    requestPermissions()
                }
            }
        }
    }
    
    /**
     * Refreshes the manager, adapter and LE scanner on each call. btAdapter stays null on hardware
     * without Bluetooth, and connectBluetooth then skips its no-address branch.
     */
    internal fun setBluetoothManager() {
        btManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        btAdapter = btManager!!.adapter
        btAdapter?.let {
            btScanner = it.bluetoothLeScanner
        }
    }
    
    /**
     * Handles the Bluetooth enable request only. Refusing it returns to the main screen. Accepting
     * it retries the connection and hides the sensor overlay.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            val activityIntent = Intent(this, com.ixtedor.drabelor.activities.MainNavigationActivity::class.java)
            startActivity(activityIntent)
            finish()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            connectBluetooth()
            binding.sensorProgressLayout.visibility = View.GONE
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    /**
     * Every button shares clickListener. Only the unlock text gets the long-click listener.
     */
    private fun setupClickListeners() {
        binding.btnStartPause.setOnClickListener(clickListener)
        binding.btnStop.setOnClickListener(clickListener)
        binding.imgRewind.setOnClickListener(clickListener)
        binding.imgFastForward.setOnClickListener(clickListener)
        binding.imgPlay.setOnClickListener(clickListener)
        binding.imgLock.setOnClickListener(clickListener)
        binding.btnClose.setOnClickListener(clickListener)
        binding.txtUnlock.setOnLongClickListener(longClickListener)
        binding.imgSettings.setOnClickListener(clickListener)
    }
    
    /**
     * Attaches the adapter only while the pager has none, so repeated calls from onResume do not
     * add more callbacks. GPS types get five pages and a fifth dot, other types get four.
     */
    private fun setupViewPager() {
        if (workout.type.gpsEnabled) {
            binding.dotFive.visibility = View.VISIBLE
            activeWorkoutViewPager?.takeIf { it.adapter == null }?.let {
                it.adapter = swipeAdapter
                it.setCurrentItem(0)
                // Keeps all other pages alive around the current one: 4 for the five-page layout,
                // 3 for the four-page one.
                it.offscreenPageLimit = 4
                it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                    
                    // Stores the page for updateHeartRateMetrics and highlights the matching dot.
                    // Positions outside 0..4 leave the dots as they were.
                    override fun onPageSelected(position: Int) {
                        pageNumber = position
                        when (position) {
                            0 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFive.setImageResource(R.drawable.tab_indicator_default)
                            }
                            1 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFive.setImageResource(R.drawable.tab_indicator_default)
                            }
                            2 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFive.setImageResource(R.drawable.tab_indicator_default)
                            }
                            3 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotFive.setImageResource(R.drawable.tab_indicator_default)
                            }
                            4 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFive.setImageResource(R.drawable.tab_indicator_selected)
                            }
                        }
                    }
                    
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        } else {
            // Without GPS, the fifth dot is hidden and its indicator is never touched.
            binding.dotFive.visibility = View.GONE
            activeWorkoutViewPager?.takeIf { it.adapter == null }?.let {
                it.adapter = swipeAdapter
                it.setCurrentItem(0)
                it.offscreenPageLimit = 3
                it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                    
                    override fun onPageSelected(position: Int) {
                        pageNumber = position
                        when (position) {
                            0 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                            }
                            1 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                            }
                            2 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_selected)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_default)
                            }
                            3 -> {
                                binding.dotOne.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotTwo.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotThree.setImageResource(R.drawable.tab_indicator_default)
                                binding.dotFour.setImageResource(R.drawable.tab_indicator_selected)
                            }
                        }
                    }
                    
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
    }
    
    /**
     * A streamed workout can only be closed, so unlocking shows just Close. Otherwise Start/Pause,
     * Stop and Lock come back and Close stays hidden.
     */
    private fun unlockControls() {
        if (streamedWorkout) {
            binding.btnClose.visibility = View.VISIBLE
            binding.btnStartPause.visibility = View.INVISIBLE
            binding.btnStop.visibility = View.INVISIBLE
            binding.imgLock.visibility = View.INVISIBLE
            binding.txtUnlock.visibility = View.INVISIBLE
        } else {
            binding.btnClose.visibility = View.INVISIBLE
            binding.btnStartPause.visibility = View.VISIBLE
            binding.btnStop.visibility = View.VISIBLE
            binding.imgLock.visibility = View.VISIBLE
            binding.txtUnlock.visibility = View.INVISIBLE
        }
    }
    
    /**
     * Hides every control except the unlock text, which needs a long press to undo the lock.
     */
    private fun lockControls() {
        binding.btnClose.visibility = View.INVISIBLE
        binding.btnStartPause.visibility = View.INVISIBLE
        binding.btnStop.visibility = View.INVISIBLE
        binding.imgLock.visibility = View.INVISIBLE
        binding.txtUnlock.visibility = View.VISIBLE
    }
    
    private fun overrideExceptionHandler() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        previousExceptionHandler = defaultHandler
        // This replaces the process-wide handler and keeps the previous one. A workout still in
        // progress is saved before the crash is passed on. If there was no previous handler, the
        // process exits with status 2. onDestroy puts the previous handler back, so a later
        // onCreate does not add another layer.
        Thread.setDefaultUncaughtExceptionHandler { t: Thread, e: Throwable ->
            motiFitLib.debugLog(tag + ": CRASH " + e.message)
            if (workout.state == WorkoutState.inProgress) {
                endTime = System.currentTimeMillis()
                saveWorkout()
            }
            defaultHandler?.uncaughtException(t, e) ?: System.exit(2)
        }
        // Stores the installed lambda instance so onDestroy can check by identity that it is still
        // the default handler.
        installedExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    }
    
    /**
     * Does nothing when the code is null. On success it sets joinedHangout, which switches
     * saveHangoutWorkout from joining to uploading. A failure is only logged.
     */
    private fun joinHangoutByCode(code: Any?) {
        if (code != null) {
            val parmValues = mutableMapOf<String, Any>()
            parmValues["code"] = code
            callFunctionWithAuthentication("joinHangoutByCode", parmValues) { success, result, error ->
                if (success) {
                    motiFitLib.debugLog("JOIN HANGOUT SUCCESS $result")
                    joinedHangout = true
                } else {
                    motiFitLib.debugLog("join error $error")
                }
            }
        }
    }
    
    /**
     * Builds a hangout snapshot of the current workout and stores it in firebaseHangoutWorkout
     * before sending. It runs only when a hangout key exists.
     */
    private fun updateHangoutWorkout(workout: FirebaseWorkout) {
        if (betaHangoutKey != null) {
            // The last character of intensity is dropped before parsing. For example, "75%" would
            // give 75.0, and text that does not parse throws, which the caller's catch logs.
            val intensityDouble = workout.intensity.dropLast(1).toDouble()
            // heartRate is forced non-null. It is reached only after appendHeartRate has stored a
            // sample.
            val hrZone = motiFitLib.getHeartRateZone(workout.heartRate!!)
            val type = workout.type.ixtedorType
            val startTime = workout.startTime
            val duration = workout.duration
            val calories = workout.caloriesTotal
            val activeCalories = workout.caloriesActive
            val heartRate = workout.heartRate
            val mets = workout.currentMet
            val points = workout.ixtedorPoints
            val lastUpdated = Date()
            val workoutFirebase = FirebaseHangoutWorkout("Unknown Name", type, startTime, duration, calories, activeCalories, heartRate!!, intensityDouble, hrZone, mets, points, lastUpdated)
            firebaseHangoutWorkout = workoutFirebase
            saveHangoutWorkout(workoutFirebase, betaHangoutKey!!)
        }
    }

    /**
     * Sends the named function call only when no response is pending and a token exists. Otherwise
     * the completion is never called.
     */
    private fun callFunctionWithAuthentication(name: String, parmValues: MutableMap<String, Any>, completion: (Boolean, Any?, String) -> Unit) {
        if (!waitingOnResponse) {
            val targetURL = URL("https://functions-host.example/$name")
            if (token != null) {
                // The request runs on a new plain Thread, so the network call stays off the main
                // thread.
                Thread(AuthenticatedPostTask(targetURL, this, parmValues, completion)).start()
            } else {
                motiFitLib.debugLog("Token is null")
            }
        }
    }
    
    /**
     * Every call fetches a fresh token first. Before the hangout is joined it retries the join,
     * and after that it uploads the snapshot under the hangout key.
     */
    private fun saveHangoutWorkout(workoutFirebase: FirebaseHangoutWorkout, hangoutKey: String) {
        if (joinedHangout) {
            IXTEDORPulse.mAuth.currentUser?.getIdToken(true)?.addOnSuccessListener { next: GetTokenResult ->
                this.token = next.token
                val parmValues = mutableMapOf<String, Any>()
                parmValues["hangoutKey"] = hangoutKey
                parmValues["workout"] = workoutFirebase.toDict()
                callFunctionWithAuthentication("saveHangoutWorkout", parmValues, HangoutSaveCallback)
            }
        } else {
            IXTEDORPulse.mAuth.currentUser?.getIdToken(true)?.addOnSuccessListener { tokenResult: GetTokenResult? ->
                token = tokenResult?.token
                joinHangoutByCode(betaHangoutKey)
            }
        }
    }
    
    /**
     * If music is already playing, the button shows Pause and paused is set to false, so the first
     * playPause tap sends PAUSE.
     */
    private fun setupAudioManager() {
        mAudioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        if (mAudioManager!!.isMusicActive) {
            binding.imgPlay.setImageResource(R.drawable.ic_pause)
            paused = false
        }
        setupSpotify()
    }
    
    /**
     * The music icon appears only for the configured source. A tap opens the app when it is
     * installed and the store page when it is not.
     */
    private fun setupSpotify() {
        if (appSettings.musicSource == MusicSourceType.spotify) {
            binding.imgMusic.visibility = View.VISIBLE
            binding.imgMusic.setOnClickListener {
                if (isSpotifyInstalled()) {
                    openSpotify()
                } else {
                    installSpotify()
                }
            }
        } else {
            binding.imgMusic.visibility = View.GONE
        }
    }
    
    /**
     * Opens the music app's main activity by explicit component and names this package as
     * referrer.
     */
    private fun openSpotify() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.component = ComponentName("com.spotify.music", "com.spotify.music.MainActivity")
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + IXTEDORPulse.context.packageName))
        startActivity(intent)
    }
    
    /**
     * Tries the market: scheme first and falls back to the web store page when no activity can
     * handle it. Both use the same id and referrer parameters.
     */
    private fun installSpotify() {
        try {
            val marketURIBuilder: Uri.Builder = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", "com.spotify.music")
                .appendQueryParameter("referrer", "adjust_campaign=com.ixtedor.drabelor&adjust_tracker=ndjczk&utm_source=adjust_preinstall")
            val marketURI: Uri = marketURIBuilder.build()
            startActivity(Intent(Intent.ACTION_VIEW, marketURI))
        } catch (e: ActivityNotFoundException) {
            val playStoreURIBuilder: Uri.Builder = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", "com.spotify.music")
                .appendQueryParameter("referrer", "adjust_campaign=com.ixtedor.drabelor&adjust_tracker=ndjczk&utm_source=adjust_preinstall")
            val playStoreURI: Uri = playStoreURIBuilder.build()
            startActivity(Intent(Intent.ACTION_VIEW, playStoreURI))
        }
    }
    
    /**
     * Tests for the package by name. NameNotFoundException means it is not installed.
     */
    private fun isSpotifyInstalled(): Boolean {
        return try {
            packageManager.getPackageInfo("com.spotify.music", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    private fun previousSong() {
        motiFitLib.debugLog("$tag: previousSong()")
        sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }
    
    private fun nextSong() {
        motiFitLib.debugLog("$tag: nextSong()")
        sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
    }
    
    /**
     * Toggles between PAUSE and PLAY based on the local flag, not on the player's real state, and
     * swaps the icon to match.
     */
    private fun playPause() {
        motiFitLib.debugLog("$tag: playPause()")
        if (!paused) {
            sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PAUSE)
            binding.imgPlay.setImageResource(R.drawable.ic_play)
            paused = true
        } else {
            sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PLAY)
            binding.imgPlay.setImageResource(R.drawable.ic_pause)
            paused = false
        }
    }
    
    /**
     * Builds a key-down event with the current uptime as both down and event time, and sends it
     * through AudioManager. No key-up event is sent.
     */
    private fun sendMediaButtonEvent(keyCode: Int) {
        val eventtime = SystemClock.uptimeMillis()
        val downEvent = KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, keyCode, 0)
        mAudioManager?.dispatchMediaKeyEvent(downEvent)
    }
    
    /**
     * getPopWindow and setPopWindow give the adapters and cancel buttons access to whichever popup
     * is open.
     */
    fun getPopWindow(): PopupWindow? {
        return popWindow
    }
    
    fun setPopWindow(popWindow: PopupWindow?) {
        this.popWindow = popWindow
    }

    /**
     * Opens a near-full-screen metric list for one slot. The changingMetric preference blocks a
     * second picker while one is open, and this method never clears it. locked metrics disable the
     * picker entirely.
     */
    private fun changeMetric(metricType: CustomDetails) {
        if (!userSettings.lockMetrics && !IXTEDORPulse.mSharedPrefs.getBoolean("changingMetric", false)) {
            val editor = IXTEDORPulse.mSharedPrefs.edit()
            editor.putBoolean("changingMetric", true).apply()
            editor.apply()
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customLayout = inflater.inflate(R.layout.activity_custom_detail_select, null, false)
            val cancel = customLayout.findViewById<Toolbar>(R.id.cancelToolbar)
            cancel.setOnClickListener {
                getPopWindow()?.dismiss()
            }
            val detailRecycler = customLayout.findViewById<RecyclerView>(R.id.customDetailRecycler)
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            // The popup is the full display width and 100 px shorter than the display height. For
            // example, 1080x2400 gives 1080x2300.
            val height = size.y - 100
            setPopWindow(PopupWindow(customLayout, width, height, true))
            // The adapter gets the slot and the popup that was just set, so it can dismiss the
            // popup after a choice.
            customDetailAdapter = CustomDetailAdapter(loadMetrictList(), metricType, null, getPopWindow())
            detailRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            detailRecycler.adapter = customDetailAdapter
            getPopWindow()!!.isFocusable = true
            getPopWindow()!!.isOutsideTouchable = true
            getPopWindow()!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }
    
    /**
     * getCustomDetailAdapter and setCustomDetailAdapter expose the metric picker's adapter to
     * other classes.
     */
    fun getCustomDetailAdapter(): CustomDetailAdapter? {
        return customDetailAdapter
    }
    
    fun setCustomDetailAdapter(customDetailAdapter: CustomDetailAdapter?) {
        this.customDetailAdapter = customDetailAdapter
    }
    
    /**
     * Returns a new list of 19 metric cells in fixed display order on every call.
     */
    fun loadMetrictList(): MutableList<CustomDetailCell> {
        val metricCells = arrayListOf<CustomDetailCell>()
        metricCells.clear()
        metricCells.add(CustomDetailCell(MetricType.intensity))
        metricCells.add(CustomDetailCell(MetricType.hr))
        metricCells.add(CustomDetailCell(MetricType.hrZone))
        metricCells.add(CustomDetailCell(MetricType.avgHr))
        metricCells.add(CustomDetailCell(MetricType.avgHrPct))
        metricCells.add(CustomDetailCell(MetricType.maxHr))
        metricCells.add(CustomDetailCell(MetricType.maxHrPct))
        metricCells.add(CustomDetailCell(MetricType.caloriesTotal))
        metricCells.add(CustomDetailCell(MetricType.caloriesActive))
        metricCells.add(CustomDetailCell(MetricType.distance))
        metricCells.add(CustomDetailCell(MetricType.pace))
        metricCells.add(CustomDetailCell(MetricType.avgPace))
        metricCells.add(CustomDetailCell(MetricType.lastLapPace))
        metricCells.add(CustomDetailCell(MetricType.speed))
        metricCells.add(CustomDetailCell(MetricType.avgSpeed))
        metricCells.add(CustomDetailCell(MetricType.lastLapSpeed))
        metricCells.add(CustomDetailCell(MetricType.mets))
        metricCells.add(CustomDetailCell(MetricType.avgMets))
        metricCells.add(CustomDetailCell(MetricType.points))
        
        return metricCells
    }

    /**
     * Shows the metric hint once. Both OK and cancel store METRIC_ALERT_DIALOG, so the hint does
     * not come back.
     */
    private fun customMetricAlertDialogue() {
        if (!IXTEDORPulse.mSharedPrefs.contains("METRIC_ALERT_DIALOG")) {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.kAppName))
            alertDialogBuilder.setMessage(getString(R.string.WorkoutCustimizableMessage))
            alertDialogBuilder.setPositiveButton(getString(R.string.GeneralOk)) { dialog, _ ->
                IXTEDORPulse.mSharedPrefs.edit().putBoolean("METRIC_ALERT_DIALOG", true).apply()
                dialog.dismiss()
            }
            alertDialogBuilder.setOnCancelListener { dialog ->
                IXTEDORPulse.mSharedPrefs.edit().putBoolean("METRIC_ALERT_DIALOG", true).apply()
                dialog.dismiss()
            }
            val customDialog = alertDialogBuilder.create()
            customDialog.show()
        }
    }

    /**
     * Shows the workout settings list in a full-display-size popup anchored below its own layout.
     * The adapter is built before setPopWindow, so it receives the popup that was current at that
     * moment.
     */
    private fun openWorkoutSettings() {
        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = inflater.inflate(R.layout.fragment_active_workout_settings, null, false)
        val cancel = customLayout.findViewById<Toolbar>(R.id.cancelToolbar)
        cancel.setOnClickListener {
            getPopWindow()?.dismiss()
        }
        val settingsRecycler = customLayout.findViewById<RecyclerView>(R.id.activeSettingsRecycler)
        workoutSettingsAdapter = WorkoutSettingsAdapter(getUserSettingsOptions().toMutableList(), getPopWindow())
        settingsRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        settingsRecycler.adapter = workoutSettingsAdapter
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        setPopWindow(PopupWindow(customLayout, width, height, true))
        getPopWindow()!!.showAsDropDown(customLayout)
        getPopWindow()!!.isFocusable = true
        getPopWindow()!!.isOutsideTouchable = true
    }
    
    /**
     * Five switches keyed by setting name, with their current values from userSettings.
     * musicControls and preWorkoutCountdown are forced non-null.
     */
    private fun getUserSettingsOptions(): List<Any> {
        val settings = arrayListOf<Any>()
        settings.add(SettingSwitch("musicControls", getString(R.string.SettingsMusicControlsLabel), userSettings.musicControls!!))
        settings.add(SettingSwitch("clockTime", getString(R.string.WorkoutClockTimeLabel), userSettings.clockTimeDisplayed))
        settings.add(SettingSwitch("voiceFeedback", getString(R.string.SettingsVoiceFeedbackLabel), userSettings.voiceFeedbackEnabled))
        settings.add(SettingSwitch("lockMetrics", getString(R.string.WorkoutLockMetricsLabel), userSettings.lockMetrics))
        settings.add(SettingSwitch("preWorkoutCountdown", getString(R.string.WorkoutPreWorkoutCountdownLabel), userSettings.preWorkoutCountdown!!))
        return settings
    }
    
    /**
     * Observers toggle the media controls and clock time and move the chronometer to start or
     * center alignment. The last two calls push the stored settings so the observers fire at once.
     */
    private fun setupWorkoutSettingsObservables() {
        activeWorkoutViewModel.musicControlsDisplayed.observe(this) {
            if (it) {
                binding.mediaControls.visibility = View.VISIBLE
            } else {
                binding.mediaControls.visibility = View.GONE
            }
        }
        activeWorkoutViewModel.clockTimeDisplayed.observe(this) {
            if (it) {
                binding.txtClockTime.visibility = View.VISIBLE
                binding.chronometer.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            } else {
                binding.txtClockTime.visibility = View.GONE
                binding.chronometer.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
        activeWorkoutViewModel.timeString.observe(this) {
            binding.txtClockTime.text = it
        }
        activeWorkoutViewModel.setMusicControlsDisplayed(userSettings.musicControls)
        activeWorkoutViewModel.setClockTimeDisplayed(userSettings.clockTimeDisplayed)
    }
    
    /**
     * getCountDownPlayed and setCountDownPlayed expose the countdown flag. The animation sets it
     * when it ends.
     */
    fun getCountDownPlayed(): Boolean {
        return countDownPlayed
    }
    
    fun setCountDownPlayed(countDownPlayed: Boolean) {
        this.countDownPlayed = countDownPlayed
    }
    
    /**
     * Counts 3, 2, 1 with a shrinking, fading number, then starts the workout. The run lasts about
     * 3 seconds.
     */
    private fun animationStart() {
        var i = 3
        binding.txtCountDownNumber.text = i.toString()

        // Each run animates the text size from 320 down to 72 over 1000 ms.
        val valueAnimator = ValueAnimator.ofFloat(320f, 72f)
        valueAnimator.addUpdateListener { animation ->
            val minValue = 72
            val maxValue = 320
            // Alpha follows the size. 320 gives (320-72)/248 = 1.0, 196 gives 0.5, and 72 gives
            // 0.0.
            val fract = ((animation.animatedValue as Float) - minValue) / (maxValue - minValue)
            val fontSize = animation.animatedValue as Float
            binding.txtCountDownNumber.alpha = fract
            binding.txtCountDownNumber.textSize = fontSize
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                binding.countDownLayout.visibility = View.VISIBLE
            }

            // Marks the countdown as played before calling startWorkout, so that call does not
            // start a new countdown.
            override fun onAnimationEnd(animation: Animator) {
                binding.countDownLayout.visibility = View.GONE
                setCountDownPlayed(true)
                startWorkout()
            }

            override fun onAnimationCancel(animation: Animator) {}

            // repeatCount 2 means two repeats. The label goes 3 → 2 → 1, and the end callback
            // follows the third run.
            override fun onAnimationRepeat(animation: Animator) {
                i--
                binding.txtCountDownNumber.text = i.toString()
            }
        })
        valueAnimator.repeatCount = 2
        valueAnimator.duration = 1000
        valueAnimator.start()
    }
    
    /**
     * Only the location request code is handled, and only the first result is read. That is fine
     * location, the first entry in both request arrays. A grant starts the location service for
     * GPS types.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(tag, "onRequestPermissionResult")
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                Log.i(tag, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(tag, "Permission granted, updates requested, starting location updates")
                if (gpsEnabled) {
                    startLocationMonitorService()
                }
            } else {
                Log.i(tag, "Permission denied.")
            }
        }
    }

    /**
     * Play services must be available before the network and location-settings checks. Otherwise
     * the user gets a toast and no location service starts.
     */
    private fun checkGooglePlayServices() {
        if (isGooglePlayServicesAvailable()) {
            checkInternetConnection(null)
        } else {
            Toast.makeText(applicationContext, getString(R.string.WorkoutGooglePlayServiceNotFound), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns false and offers a retry dialog when there is no connected network. When connected,
     * it starts the location service if a permission is held, or asks once if none has been
     * requested yet, and returns true.
     */
    private fun checkInternetConnection(dialog: DialogInterface?): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info != null && info.isConnected) {
            if (checkPermissions()) {
                if (gpsEnabled) {
                    startLocationMonitorService()
                }
                // High-accuracy fixes are asked for every 1000 ms and at most every 500 ms. The
                // request is used only to check device settings here.
                val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
                    .setMinUpdateIntervalMillis(500) // Minimum time interval for updates, in milliseconds.
                    .build()

                val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                val client: SettingsClient = LocationServices.getSettingsClient(this)
                val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

                // A successful check does nothing. RESOLUTION_REQUIRED shows the system dialog to
                // change the settings, and every other status code is ignored.
                task.addOnCompleteListener { completedTask ->
                    try {
                        completedTask.getResult(ApiException::class.java)
                    } catch (exception: ApiException) {
                        when (exception.statusCode) {
                            CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                                val resolvable: ResolvableApiException = exception as ResolvableApiException
                                resolvable.startResolutionForResult(this,7654)
                            } catch (_: IntentSender.SendIntentException) {
                            }
                        }
                    }
                }
            } else {
                // Permission is asked for only once. The askedForLocationPermission key is written
                // when the explanation dialog closes.
                val askedForLocation = IXTEDORPulse.mSharedPrefs.contains("askedForLocationPermission")
                if (!checkPermissions() && !askedForLocation) {
                    requestPermissions()
                }
            }
            return true
        }
        // Without a network the dialog lets the user retry or continue.
        promptInternetConnect()
        return false
    }

    /**
     * Binds the location service at most once per start cycle and only for GPS workouts.
     * disconnectServices resets the guard.
     */
    private fun startLocationMonitorService() {
        if (!mAlreadyStartedService && gpsEnabled) {
            if (!locServiceBound) {
                bindLocService()
            }
            mAlreadyStartedService = true
        }
    }

    /**
     * Refresh reruns the network check and then starts the location service or asks for
     * permission. Continue starts the location service without a network.
     */
    private fun promptInternetConnect() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.WorkoutUnableToFindInternetConnectionIxtedor))
        builder.setMessage(getString(R.string.WorkoutUnableToFindInternetConnectionMessageIxtedor))
        val refresh = getString(R.string.WorkoutRefresh)
        val cont = getString(R.string.WorkoutContinue)
        builder.setPositiveButton(refresh) { dialog, _ ->
            if (checkInternetConnection(dialog)) {
                if (checkPermissions()) {
                    startLocationMonitorService()
                } else if (!checkPermissions()) {
                    requestPermissions()
                }
            }
        }
        builder.setNegativeButton(cont) { _, _ ->
            startLocationMonitorService()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Shows one explanation dialog, then requests fine and coarse location when it is dismissed.
     * GPS types ask when fine location is missing. Otherwise the request is made when coarse
     * location is missing.
     */
    private fun requestPermissions() {
        if (dialogOpen) return
        dialogOpen = true
        // Dismissing the dialog, by OK or otherwise, clears dialogOpen, stores
        // askedForLocationPermission, and opens the system permission prompt.
        if (gpsEnabled && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.SettingsGPSAccess))
            alertDialogBuilder.setMessage(getString(R.string.WorkoutAppTracksYourLocation, getString(R.string.app_name)))
            alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
            alertDialogBuilder.setOnDismissListener {
                ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_PERMISSIONS_REQUEST_CODE)
                dialogOpen = false
                IXTEDORPulse.mSharedPrefs.edit().putBoolean("askedForLocationPermission", true).apply()
            }
            val dialog = alertDialogBuilder.create()
            dialog.show()
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // For workouts without GPS, missing coarse location gets a different explanation but
            // the same fine-plus-coarse request.
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.WorkoutAppNeedsLocationAccess))
            alertDialogBuilder.setMessage(getString(R.string.WorkoutLocationAccessNeededConnect))
            alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
            alertDialogBuilder.setOnDismissListener {
                ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_PERMISSIONS_REQUEST_CODE)
                dialogOpen = false
                IXTEDORPulse.mSharedPrefs.edit().putBoolean("askedForLocationPermission", true).apply()
            }
            val dialog = alertDialogBuilder.create()
            dialog.show()
        }
    }

    /**
     * Either location permission is enough, so a coarse-only grant counts as permitted.
     */
    private fun checkPermissions (): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * The empty override blocks the back button, so the user leaves only through Stop or Close.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() { }
}
