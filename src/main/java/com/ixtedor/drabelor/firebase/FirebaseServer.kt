/*
 * Keeps one signed-in user's workouts, file records and settings in memory, mirrored from per-user
 * Realtime Database nodes. For the basecamp and sumhiit app types it also follows several
 * Firestore collections. The constructor resolves the user id and builds the references,
 * initialize attaches the listeners, and resetFirebaseRefs detaches them again. Snapshots flow
 * through loadWorkoutsFromSnapshot and the settings and file listeners into shared fields, then
 * out as broadcasts such as WORKOUTS_UPDATED. When the connection comes up,
 * syncWorkoutsWithAllServices uploads pending local files and debug logs to Storage, pushes
 * workouts to authorised third-party services and clears deleted-workout records, while the
 * remaining methods read and write profile and featured images at Storage paths built from an id.
 */
package com.ixtedor.drabelor.firebase

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.basecamp.BasecampChallengeType
import com.ixtedor.drabelor.basecamp.FirebaseAdminOptions
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekReservation
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinition
import com.ixtedor.drabelor.sql.SqlChallenge
import com.ixtedor.drabelor.sql.SqlChallengeEventTeam
import com.ixtedor.drabelor.sql.SqlGoalChallenge
import com.ixtedor.drabelor.sql.SqlGroup
import com.ixtedor.drabelor.wearOS.WearableSettingSync
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.ixtedor.drabelor.workoutTypes.FirestoreCustomWorkoutHelper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageMetadata
import drabelor.getMilliseconds
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.ThirdPartyApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class FirebaseServer {

    internal val tag = "FirebaseServer"
    /**
     * Set once in the constructor from the signed-in user. It stays null when the id came from
     * shared preferences instead. Outside the constructor, only the catch blocks that log a
     * Storage path read it.
     */
    val uid: String?
    private var _files: MutableList<FirebaseFile> = mutableListOf()
    /**
     * Read by the date queries, getWorkout and the sync loop; the index in DashboardWorkout and
     * the position given to updateWorkout both refer to positions in this list.
     */
    internal var _workouts: MutableList<FirebaseWorkout> = mutableListOf()
    /**
     * Holds the last admin-options document delivered to the admin-options listener; stays null
     * until one arrives.
     */
    var firebaseAdminOptions: FirebaseAdminOptions? = null
    val files: List<FirebaseFile>
        get() = _files
    /**
     * Set by the challenge-definition listener. A later snapshot in which no definition qualifies
     * leaves the previous value in place.
     */
    var activeBasecampChallengeDefinition: MarianatekChallengeDefinition? = null
    /**
     * Starts true, and in this class it is only ever cleared, by the workouts setter when a
     * non-empty list is assigned.
     */
    var hasNoWorkouts = true
    /**
     * Gates the continuous settings listener: while false, a delivery only sets it to true; once
     * true, each delivery reloads userSettings.
     */
    var settingsLoaded = false
    /**
     * Must be true before the continuous workouts listener reloads anything. It is set by the
     * single-value load, by the updateWorkouts read and by the workouts setter, and cleared when
     * updateWorkouts is turned off.
     */
    var initialWorkoutDataLoaded = false
    private var _syncWorkoutsWithAllServicesOnNextSnapshot: Boolean = false
    /**
     * Cleared at the start of every syncWorkoutsWithAllServices run; the accessor reads and writes
     * the backing field without side effects.
     */
    var syncWorkoutsWithAllServicesOnNextSnapshot: Boolean
        get() {
            return _syncWorkoutsWithAllServicesOnNextSnapshot
        }
        set(newValue) {
            _syncWorkoutsWithAllServicesOnNextSnapshot = newValue
        }

    var streamingWorkout: FirebaseWorkout? = null
    /**
     * The getter ignores the backing field: each read calls checkForInternet, so it reflects the
     * device network at that moment.
     */
    private var online = false
        get() = checkForInternet()
    private var _connected: Boolean? = null
    /**
     * Falls back to the live network check until the .info/connected listener stores a value.
     * After that, the stored value wins until the listener changes it, even if the device network
     * drops in between.
     */
    var connected: Boolean
        get()  = _connected ?: online
        set(newValue) {
            _connected = newValue
        }

    /**
     * When false, both workouts listeners set up in initialize drop their snapshots; the one-time
     * read started by updateWorkouts does not check it.
     */
    var isListening = true

    private companion object {
        // Shared by all server objects, so a new one's initialize removes the old one's listener.
        var connectedListener: ValueEventListener? = null
    }

    /**
     * Per-user Realtime Database nodes built in the constructor. They are null when no user id
     * could be found, which makes initialize skip the matching listeners, and resetFirebaseRefs
     * nulls them again.
     */
    var setRef: DatabaseReference? = null
    var workoutsRef: DatabaseReference? = null
    var filesRef: DatabaseReference? = null
    var workoutsDeletedRef: DatabaseReference? = null
    private var needToResetWorkoutTimes: Boolean = false

    /**
     * Assigned in initialize only for refs that are non-null. Reading one that was never assigned
     * throws, which is why resetFirebaseRefs reads each one only behind its ref's safe call.
     */
    lateinit var wkSnapshotSingleValueListener : ValueEventListener
    lateinit var wkSnapshotListener : ValueEventListener
    lateinit var settingsSnapshotSingleValueListener : ValueEventListener
    lateinit var settingsSnapshotListener : ValueEventListener
    lateinit var filesSnapshotListener : ValueEventListener
    private var _selectedWorkout: FirebaseWorkout? = null
    var selectedWorkout: FirebaseWorkout?
        get() = _selectedWorkout
        set(value)  {
            _selectedWorkout = value
        }

    private var _updateWorkouts: Boolean = false
    var workouts: MutableList<FirebaseWorkout>
        get() = _workouts
        set(value) {
            // Stores a copy, so later changes to the caller's list do not reach _workouts. Any
            // assignment marks initial data as loaded, even an empty list.
            _workouts = value.toMutableList()
            if (!_workouts.isEmpty()) {
                hasNoWorkouts = false
            }
            initialWorkoutDataLoaded = true
        }

    var updateWorkouts: Boolean
        get() = _updateWorkouts
        set(newValue) {
            // Turning this on issues a one-time read ordered by startTime; that read reloads the
            // workouts, broadcasts WORKOUTS_UPDATED and marks initial data loaded. Setting true
            // again repeats the read even if the value was already true. With workoutsRef null
            // nothing is read, but the flag still changes.
            if (newValue) {
                workoutsRef?.orderByChild("startTime")?.addListenerForSingleValueEvent(object :
                    ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        this@FirebaseServer.loadWorkoutsFromSnapshot(dataSnapshot, false)
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUTS_UPDATED")
                        this@FirebaseServer.initialWorkoutDataLoaded = true
                    }
                    override fun onCancelled(error: DatabaseError) {
                        motiFitLib.debugLog( "$tag: Workouts Reference - Failed to read value. " + error.message)
                    }
                })
            } else {
                // Turning it off clears initialWorkoutDataLoaded, so the continuous listener stays
                // idle until a later load completes.
                this.initialWorkoutDataLoaded = false
            }
            _updateWorkouts = newValue
        }
    internal var migratedCounter = 0
    var migrationCount = 0
    var dateFirstPrompted: MutableList<FirestoreDateFirstPromptedToSign>? = null
    /**
     * Replaced with a fresh list, in document order, on each challenge-definition snapshot.
     */
    var challengeDefinitions: MutableList<MarianatekChallengeDefinition> = mutableListOf()
    var marianaTekMembershipRef: DocumentReference? = null
    /**
     * Each Firestore ref below is assigned just before its observe method runs, because each of
     * those methods returns early on a null ref. Each registration is removed in
     * resetFirebaseRefs.
     */
    var marianaTekMembershipListener: ListenerRegistration? = null
    var basecampFirestoreLiveUpdateRef: CollectionReference? = null
    var marianaTekFirestoreLiveUpdateListener: ListenerRegistration? = null
    var basecampChallengeDefinitionRef: CollectionReference? = null
    var basecampChallengeDefinitionListener: ListenerRegistration? = null
    var marianatekReservationsRef: CollectionReference? = null
    var marianatekReservationsListener: ListenerRegistration? = null
    var marianatekDateFirstPromptedRef: CollectionReference? = null
    var marianatekDateFirstPromptedListenerListener: ListenerRegistration? = null
    var marianatekLocationsRef: CollectionReference? = null
    var marianatekLocationsListener: ListenerRegistration? = null
    var basecampAdminOptionsRef: CollectionReference? = null
    var basecampAdminOptionsListener: ListenerRegistration? = null


    /**
     * Set in the constructor and again in initialize, both times to the default Firestore
     * instance.
     */
    var firestore: FirebaseFirestore

    /**
     * Resolves the user id from the signed-in user, or else from the UID entry in shared
     * preferences. With it, the constructor builds the four per-user references and marks three of
     * them keepSynced so their data stays cached and current. Only the shared-preferences path
     * sets up the membership observer here; the signed-in path does it later in initialize.
     */
    constructor() {
        motiFitLib.debugLog("boottest init() FirebaseServer $timeSinceBoot")
        uid = IXTEDORPulse.mAuth.uid
        firestore = Firebase.firestore

        if (uid != null) {
            setRef = IXTEDORPulse.mDatabase.getReference("settings").child(uid)
            workoutsRef = IXTEDORPulse.mDatabase.getReference("workouts").child(uid);
            workoutsRef?.keepSynced(true)

            filesRef = IXTEDORPulse.mDatabase.getReference("files").child(uid);
            filesRef?.keepSynced(true)

            workoutsDeletedRef = IXTEDORPulse.mDatabase.getReference("workouts_deleted").child(uid);
            workoutsDeletedRef?.keepSynced(true)
            
        } else {
            motiFitLib.debugLog("$tag - UID is NULL checking sharedPref")
            // The auth uid passed as default was null just above, so a missing preference leaves
            // testUid null and no refs are built.
            val testUid = IXTEDORPulse.mSharedPrefs.getString("UID", IXTEDORPulse.mAuth.uid)
            if (testUid != null) {
                setRef = IXTEDORPulse.mDatabase.getReference("settings").child(testUid)
                workoutsRef = IXTEDORPulse.mDatabase.getReference("workouts").child(testUid)
                workoutsRef?.keepSynced(true)

                filesRef = IXTEDORPulse.mDatabase.getReference("files").child(testUid)
                filesRef?.keepSynced(true)

                workoutsDeletedRef =
                    IXTEDORPulse.mDatabase.getReference("workouts_deleted").child(testUid)
                workoutsDeletedRef?.keepSynced(true)

                when (motiFitLib.applicationType) {
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        motiFitLib.debugLog("Setting up reference for marianaTekMembership $testUid")
                        marianaTekMembershipRef = Firebase.firestore.collection("marianaTekMembership").document(testUid)
                        observeMarianaTekMembership()
                    }
                    else -> {}
                }
            } else {
                motiFitLib.debugLog("$tag - sharedPref is also NULL")
            }
        }
        // Writes the backing field rather than calling the setter, so construction does not start
        // the one-time workouts read.
        _updateWorkouts = true
    }

    /**
     * Runs the primary constructor first, then initialize when uid is non-null. With a null uid,
     * completion is not called.
     */
    constructor(uid: String?, completion: () -> Unit) : this() {
        if (uid != null) {
            initialize("FirebaseServerConstructor", uid) { completion() }
        }
    }

    fun getWorkoutsByDates(from: Long,  to: Long): MutableList<FirebaseWorkout> {
        // Both ends are inclusive, in epoch milliseconds: from 1000 and to 2000 keep a workout
        // starting at 2000 but not one at 2001. The result is a new list, so changing it leaves
        // _workouts as it was.
        return _workouts.filter { from <= it.startTime.time && it.startTime.time <= to }.toMutableList()

    }

    /**
     * Attaches a listener to every ref the constructor built, then calls completion straight away,
     * before any snapshot arrives; completion therefore does not mean data is loaded. The uid
     * argument is used only for the membership document, because the refs were already fixed by
     * the constructor. A null uid calls completion and attaches nothing.
     */
    fun initialize(from: String, uid: String?, completion: () -> Unit) {
        motiFitLib.debugLog("-----------------------------------------------------------------------------------")
        motiFitLib.debugLog("boottest " + tag + "  from: " + from + " Initialize uid " + uid + " timeSinceBoot: " + timeSinceBoot )
        motiFitLib.debugLog("-----------------------------------------------------------------------------------")
        if(uid == null) {
            completion()
            return
        }

        // Reads the default instance's settings and assigns them back unchanged, then keeps that
        // instance in firestore.
        val db = Firebase.firestore
        val settings = db.firestoreSettings
        db.firestoreSettings = settings
        firestore = db

        // resetFirebaseRefs swaps in a new helper, so the next initialize call starts on a fresh
        // one.
        firestoreCustomWorkoutHelper.initialize()

        val connectedRef = IXTEDORPulse.mDatabase.getReference(".info/connected");
        connectedListener?.let { connectedRef.removeEventListener(it) }
        // addValueEventListener returns the listener it was given, and that listener is kept so
        // the next initialize or resetFirebaseRefs can remove it.
        connectedListener = connectedRef.addValueEventListener(object: ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing or non-Boolean value is logged and leaves connected unchanged.
                val connected = dataSnapshot.getValue() as? Boolean ?: run {
                    motiFitLib.debugLog("Firebase is offline")
                    return
                }
                motiFitLib.debugLog("Online Connected: " + connected)
                this@FirebaseServer.connected = connected
                // Each report of true, including the first one, triggers a full sync. A report of
                // false only stores the value.
                if(this@FirebaseServer.connected){
                    motiFitLib.debugLog("boottest initialize Firbaseserver onDataChange info/connected " + timeSinceBoot)

                    this@FirebaseServer.syncWorkoutsWithAllServices()
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
        motiFitLib.debugLog("bootTest FirebaseServer initialize filesRef " + timeSinceBoot)
        // On every change to the files node, the listener keeps only the records that have a ref,
        // replaces _files with them, and then tries to upload pending local files.
        filesRef?.let { filesRef ->
            filesSnapshotListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val fileList = ArrayList<FirebaseFile>()
                    for (snapshot in dataSnapshot.children) {
                        val firebaseFile = FirebaseFile(snapshot)

                        firebaseFile.ref?.let { fileList.add(firebaseFile) }
                    }
                    this@FirebaseServer._files = fileList
                    uploadLocalFilesToServer()
                }

                override fun onCancelled(error: DatabaseError) {
                    motiFitLib.debugLog("Failed to read value. " + error.message)
                }

            }
            filesRef.addValueEventListener(filesSnapshotListener)
        }
        motiFitLib.debugLog("bootTest FirebaseServer initialize setRef " + timeSinceBoot)

        // The single-value SettingsEventListener is added before the continuous listener. The
        // continuous listener swallows its first delivery by flipping settingsLoaded. From then
        // on, each change reloads userSettings, broadcasts SETTINGS_UPDATED and pushes the
        // settings to the watch.
        setRef?.let { setRef ->
            settingsSnapshotSingleValueListener = SettingsEventListener()
            motiFitLib.debugLog("FirebaseServer initialize settingsSnapshotListener")
            settingsSnapshotListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    motiFitLib.debugLog("Settings Snapshot Received")
                    if (this@FirebaseServer.settingsLoaded) {
                        userSettings.load(dataSnapshot)

                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("SETTINGS_UPDATED")
                        val wearableSettingSync = WearableSettingSync()
                        wearableSettingSync.syncSettingsToWatch()

                    } else {
                        this@FirebaseServer.settingsLoaded = true
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    motiFitLib.debugLog("Failed to read value. " + error.message)
                }
            }
            setRef.addListenerForSingleValueEvent(settingsSnapshotSingleValueListener)
            setRef.addValueEventListener(settingsSnapshotListener)
        }
        workoutsRef?.let { workoutsRef ->
            wkSnapshotSingleValueListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if(!this@FirebaseServer.isListening) {
                        return
                    }
                    motiFitLib.debugLog("Workouts Single Event Snapshot Received")
                    loadWorkoutsFromSnapshot(dataSnapshot, true)
                    firebaseServer.initialWorkoutDataLoaded = true
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUTS_FIRST_LOADED")
                    motiFitLib.debugLog("$tag: Workouts Loaded : TIMESTAMP " + System.currentTimeMillis())

                }

                override fun onCancelled(error: DatabaseError) {
                    motiFitLib.debugLog("Failed to read value. " + error.message)
                }
            }

            // Deliveries are ignored until both updateWorkouts and initialWorkoutDataLoaded are
            // true, so anything arriving before the initial load finishes is not parsed. Later
            // changes reload with single set to false and broadcast WORKOUTS_UPDATED.
            wkSnapshotListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if(!this@FirebaseServer.isListening) {
                        return
                    }
                    motiFitLib.debugLog("Workout Snapshot Received")
                    if (this@FirebaseServer.updateWorkouts && this@FirebaseServer.initialWorkoutDataLoaded) {
                        loadWorkoutsFromSnapshot(dataSnapshot, false)
                        motiFitLib.debugLog("initialize UPDATE")
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUTS_UPDATED")
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    motiFitLib.debugLog("Failed to read value. " + error.message)
                }
            }
            // Both queries order the children by startTime.
            workoutsRef.orderByChild("startTime").addListenerForSingleValueEvent(wkSnapshotSingleValueListener)
            workoutsRef.orderByChild("startTime").addValueEventListener(wkSnapshotListener)

            // This block runs only when workoutsRef exists. Each Firestore ref is set immediately
            // before its observe call, because the observe methods return without listening when
            // their ref is null.
            when (motiFitLib.applicationType) {
                ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                    motiFitLib.debugLog("Setting up reference for marianaTekMembership $uid")
                    marianaTekMembershipRef = Firebase.firestore.collection("marianaTekMembership").document(uid)
                    observeMarianaTekMembership()
                    basecampChallengeDefinitionRef = Firebase.firestore.collection("challengeContent")
                    observeBasecampChallengeDefinition()
                    basecampFirestoreLiveUpdateRef = Firebase.firestore.collection("basecampLiveUpdate")
                    observeFirestoreLiveUpdate()
                    marianatekReservationsRef = Firebase.firestore.collection("marianaTekReservations")
                    observeMarianaTekLiveDataReservations()
                    marianatekDateFirstPromptedRef = Firebase.firestore.collection("marianatekDateFirstPrompted")
                    observeMarianatekDateFirstPromptedListener()
                    marianatekLocationsRef = Firebase.firestore.collection("marianaTekLocations")
                    observeMarianaTekLiveDataLocations()
                    basecampAdminOptionsRef = Firebase.firestore.collection("adminOptions")
                    observeBasecampAdminOptions()
                }
                else -> {}
            }
        }
       completion()
    }

    /**
     * Detaches every Realtime Database and Firestore listener this server added, including the
     * shared .info/connected one. It also nulls the four Realtime Database refs, so later safe
     * calls through them are skipped; the Firestore refs keep their values. Call it only after
     * initialize has run for any non-null ref, since the listener fields are lateinit.
     */
    fun resetFirebaseRefs() {
        workoutsRef?.removeEventListener(wkSnapshotSingleValueListener)
        workoutsRef?.removeEventListener(wkSnapshotListener)
        setRef?.removeEventListener(settingsSnapshotSingleValueListener)
        setRef?.removeEventListener(settingsSnapshotListener)
        filesRef?.removeEventListener(filesSnapshotListener)
        connectedListener?.let { IXTEDORPulse.mDatabase.getReference(".info/connected").removeEventListener(it) }
        connectedListener = null
        marianaTekMembershipListener?.remove()
        marianaTekFirestoreLiveUpdateListener?.remove()
        basecampChallengeDefinitionListener?.remove()
        marianatekReservationsListener?.remove()
        marianatekDateFirstPromptedListenerListener?.remove()
        marianatekLocationsListener?.remove()
        basecampAdminOptionsListener?.remove()
        workoutsDeletedRef = null

        workoutsRef = null
        setRef = null
        filesRef = null
        firestoreCustomWorkoutHelper = FirestoreCustomWorkoutHelper()
    }

    @OptIn(kotlinx.coroutines.ObsoleteCoroutinesApi::class)
    fun loadWorkoutsFromSnapshot(snapshot: DataSnapshot, single: Boolean) {
        runBlocking {
            newSingleThreadContext("loadWorkoutsQueue").use { uiContext ->
                runBlocking(uiContext) {
                    LoadWorkoutsFromSnapshotTask(this@FirebaseServer,snapshot,single).run()
                }
            }
        }
    }

    @OptIn(kotlinx.coroutines.ObsoleteCoroutinesApi::class)
    fun syncWorkoutsWithAllServices() {
        motiFitLib.debugLog("boottest syncWorkoutsWithAllServices() " + timeSinceBoot )
        _syncWorkoutsWithAllServicesOnNextSnapshot = false
        newSingleThreadContext("syncWorkoutsWithAllServices").use { uiContext ->
            motiFitLib.debugLog("syncWorkoutsWithAllServices: Firebase Workouts " + _workouts.size.toString() + " | " + connected)
            if (connected) {
                uploadLocalFilesToServer()
            }
            runBlocking(uiContext) {
                motiFitLib.debugLog("syncWorkoutsWithAllServices Starting")
                // Iterates over a copy, so a listener replacing or changing _workouts during the
                // loop does not disturb the iteration.
                _workouts.toMutableList().forEach { firebaseWorkout ->
                    checkForThirdPartyUploads(firebaseWorkout)

                }
                if (connected) {
                    checkForWorkoutsToDelete()
                }
                motiFitLib.debugLog("syncWorkoutsWithAllServices Finishing")
            }
        }
    }

     fun checkForThirdPartyUploads(workout: FirebaseWorkout){
         // A service qualifies only when the workout's flag is exactly true, with null counting as
         // false, the service is authorised and the user's auto-upload setting is on. Nothing is
         // loaded unless connected and at least one service qualifies.
         val stravaUpload = workout.uploadRequiredStrava == true &&
                 OAUTH2Manager(ThirdPartyApplication.strava).isAuthorized() &&
                 userSettings.stravaAutoUpload

         val googleFitUpload = workout.uploadRequiredGoogleFit == true &&
                 OAUTH2Manager(ThirdPartyApplication.googleFit).isAuthorized() &&
                 userSettings.googleFitAutoUpload

         val samsungHealthUpload = workout.uploadRequiredSamsungHealth == true &&
                 OAUTH2Manager(ThirdPartyApplication.samsungHealth).isAuthorized() &&
                 userSettings.samsungHealthAutoUpload


         if (connected && (stravaUpload || googleFitUpload || samsungHealthUpload)) {
             // Inside the callback, each manager's autoUpload decides: when on, a qualifying
             // service is sent the workout; when off, the workout's flag for that service is
             // cleared, even for services that did not qualify. Example: Strava required and
             // authorised with stravaAutoUpload on, but the manager's autoUpload off, so
             // uploadRequiredStrava becomes false and nothing is sent.
             workout.loadData {
                 val strava = OAUTH2Manager(ThirdPartyApplication.strava)
                 val googleFit = OAUTH2Manager(ThirdPartyApplication.googleFit)
                 val samsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth)

                 if (stravaUpload && strava.autoUpload) {
                     checkforStravaUpload(workout)
                 } else if (!strava.autoUpload) {
                     workout.uploadRequiredStrava = false
                 }

                 if (googleFitUpload && googleFit.autoUpload) {
                     checkforGoogleFitUpload(workout)
                 } else if (!googleFit.autoUpload) {
                     workout.uploadRequiredGoogleFit = false
                 }

                 if (samsungHealthUpload && samsungHealth.autoUpload) {
                     checkForSamsungHealthUpload(workout)
                 } else if (!samsungHealth.autoUpload) {
                     workout.uploadRequiredSamsungHealth = false
                 }
             }
         }
     }

    /**
     * Repeats the authorisation check itself. When not authorised it returns with the flag
     * untouched, so the workout is considered again on the next sync.
     */
    internal fun checkforGoogleFitUpload(workout: FirebaseWorkout) {
        val googleFit = OAUTH2Manager(ThirdPartyApplication.googleFit)
        val googleFitUpload: Boolean = workout.uploadRequiredGoogleFit == true

        if (!googleFit.isAuthorized()) {
            return
        }


        if (googleFitUpload && googleFit.autoUpload) {
            googleFit.saveWorkout(IXTEDORPulse.context, workout)
        } else if (!googleFit.autoUpload) {
            workout.uploadRequiredGoogleFit = false
        }
    }

    /**
     * Follows the same rules as checkforGoogleFitUpload, for Samsung Health, including leaving the
     * flag as it is when not authorised.
     */
    internal fun checkForSamsungHealthUpload(workout: FirebaseWorkout) {
        val samsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth)
        val samsungHealthUpload: Boolean = workout.uploadRequiredSamsungHealth == true

        if (!samsungHealth.isAuthorized()) {
            return
        }


        if (samsungHealthUpload && samsungHealth.autoUpload) {
            motiFitLib.debugLog("Save workout to Samsung Health: " + workout.name + " - " + workout.ref?.key)

            samsungHealth.saveWorkout(IXTEDORPulse.context, workout)
        } else if (!samsungHealth.autoUpload) {
            workout.uploadRequiredSamsungHealth = false
        }
    }

    /**
     * Follows the same rules as checkforGoogleFitUpload, for Strava, including leaving the flag as
     * it is when not authorised.
     */
    internal fun checkforStravaUpload(workout: FirebaseWorkout) {
        val strava = OAUTH2Manager(ThirdPartyApplication.strava)
        val stravaUpload: Boolean = workout.uploadRequiredStrava == true

        if (!strava.isAuthorized()) {
            return
        }


        if (stravaUpload && strava.autoUpload) {
            strava.saveWorkout(IXTEDORPulse.context, workout)
        } else if (!strava.autoUpload) {
            workout.uploadRequiredStrava = false
        }
    }

    /**
     * Does nothing unless a user is signed in and connected is true.
     */
    fun uploadLocalFilesToServer() {

        motiFitLib.debugLog("uploadLocalFilesToServer")
        val user = IXTEDORPulse.mAuth.currentUser
        if (user != null) {
            if (user.uid != null) {
                if (connected) {
                    checkForFilesToUpload()
                }
            } else {
                print("Error trying to upload temporary files")
            }
        }

    }

    /**
     * uploadInProgress stops a second scan from starting while a read of the file records is
     * pending. It is set only when filesRef exists, because with a null ref no callback would ever
     * clear it. It is cleared when the read finishes, not when the uploads finish, because
     * uploadToStorage returns as soon as each upload coroutine is launched.
     */
    private fun checkForFilesToUpload() {
        motiFitLib.debugLog("checkForFilesToUpload")
        if (connected && !uploadInProgress) {
            uploadInProgress = filesRef != null
            filesRef?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    motiFitLib.debugLog("Found " + dataSnapshot.childrenCount + " firebase file records.")
                    for (snapshot in dataSnapshot.children) {
                        val firebaseFile = FirebaseFile(snapshot)
                        val fileUrl = firebaseFile.url
                        if (firebaseFile.status == FirebaseFileStatus.Created) {
                            // A record's local file is its url with a trailing z, under the app
                            // files directory; for example, url abc maps to filesDir/abcz. Records
                            // whose local file is missing are skipped.
                            val fileUrlString = IXTEDORPulse.mFilesDir.toString() + "/" + fileUrl + "z"
                            val existFile = File(fileUrlString)
                            if (existFile.exists()) {
                                uploadToStorage(firebaseFile)
                            }
                        }
                    }
                    uploadDebugLogsToServerWithoutQueue { }
                    uploadInProgress = false

                }

                override fun onCancelled(error: DatabaseError) {
                    uploadInProgress = false
                    motiFitLib.debugLog("Failed to read value. " + error.message)
                }
            })
        } else {
            motiFitLib.debugLog("Skipping file upload... OFFLINE or Already in progress")
        }
    }

    /**
     * Throttled by appSettings.nextDebugLogUploadCheck: while the current time is before it,
     * completion(false) is returned at once. When it is unset or has passed, it is pushed five
     * minutes ahead before any other work, so even a failed attempt blocks the next five minutes.
     * Example: a call passing at time t sets the check to t+5 min; a call at t+3 min returns
     * false, and one at t+6 min proceeds.
     */
    fun uploadDebugLogsToServerWithoutQueue(completion: (Boolean) -> Unit) {
        motiFitLib.debugLog("LogTEST uploadDebugLogs FirebaseServer: uploadDebugLogsToServerWithoutQueue() START ")
        var okToUpload = appSettings.nextDebugLogUploadCheck == null
        appSettings.nextDebugLogUploadCheck?.let {
            val nextDebugLogUploadCheck = LocalDateTime(appSettings.nextDebugLogUploadCheck)
            if (LocalDateTime.now().isAfter(nextDebugLogUploadCheck)) {
                okToUpload = true
            } else {
                completion(false)
                return
            }
        }
        if (!okToUpload) {
            motiFitLib.debugLog("LogTEST uploadDebugLogs FirebaseServer: NO NEED to upload Logs")
            completion(false)
            return
        }
        appSettings.nextDebugLogUploadCheck = LocalDateTime.now().plusMinutes(5).getMilliseconds()

        var filesToZip = mutableListOf<String>()

        // Only debug_log.txt is collected; it is zipped into diagnostics.zip and handed to
        // uploadDebugLogToStorage.
        val debugLog = File(IXTEDORPulse.mFilesDir.toString() + "/debug_log.txt")
        if (debugLog.exists()) {
            debugLog.path?.let { filesToZip.add(it) }
            motiFitLib.debugLog("LogTEST uploadDebugLogs FirebaseServer: debug_log.txt found.")
        } else {
            motiFitLib.debugLog("LogTEST uploadDebugLogs FirebaseServer: debug_log.txt not found.")
        }
        // This path and a missing zip below both report false.
        if (filesToZip.isEmpty()) {
            completion(false)
            return
        }
        motiFitLib.debugLog("LogTEST uploadDebugLogs FirebaseServer: found " + filesToZip.size + " diagnostics files.")

        val localZipUrl = File(IXTEDORPulse.mFilesDir.toString() + "/diagnostics.zip")
        motiFitLib.debugLog("LogTEST uploadDebugLogs FirebaseServer: localZipUrl.path = " + localZipUrl.path)
        val metadata = StorageMetadata.Builder()
            .setContentType("application/zip")
            .build()

        motiFitLib.zipFilesAtPath(filesToZip, localZipUrl.path)
        // The record's status, set by the FirebaseFile constructor, decides in
        // uploadDebugLogToStorage whether the zip is actually sent.
        val firebaseFile = localZipUrl.name?.let { FirebaseFile(it) }
        firebaseFile?.fileName = "diagnostics"
        firebaseFile?.fileExtention = "zip"
        if (localZipUrl.exists()) {
            uploadDebugLogToStorage(firebaseFile!!) { completion(it) }
        } else {
            completion(false)
        }

    }

    /**
     * Requires a signed-in user. The upload runs in a GlobalScope coroutine on the IO dispatcher,
     * which receives completion. The catch covers only the checks made before the launch; an
     * exception thrown inside the coroutine does not reach it.
     */
    fun uploadDebugLogToStorage(fileForUpload: FirebaseFile, completion: (Boolean) -> Unit) {
        println("LOGTEST uploadDebugLogToStorage START LocalDate.now().toString() " + LocalDate.now())

        try {

                val currentUser = IXTEDORPulse.mAuth.currentUser
                if (currentUser!=null && currentUser.uid != null) {
                    // Only files whose status is Created are uploaded; any other status, or a
                    // missing url, reports false at once.
                    if (fileForUpload.status?.value == FirebaseFileStatus.Created.value) {
                        fileForUpload.url?.let {
                            GlobalScope.launch(Dispatchers.IO) {
                                firebaseServerUploadDebugLogFileToStorage(currentUser.uid, fileForUpload, it, completion)
                            }

                        } ?:run {
                            completion(false)
                            motiFitLib.debugLog("LOGTEST uploadDebugLogToStorage ERROR: fileForUpload.url " + fileForUpload.url)
                        }
                    } else {
                        completion(false)
                        motiFitLib.debugLog("LOGTEST uploadDebugLogToStorage ERROR: fileForUpload.status?.value " + fileForUpload.status?.value)
                    }
            }
            else {
                completion(false)
                motiFitLib.debugLog("LOGTEST uploadDebugLogToStorage ERROR: mAuth.currentUser null")
            }
        }catch(e: Exception) {
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("diagnostics")
                motiFitLib.debugLog("" + e + "\n" + storageRef)

            }
            completion(false)
        }
    }

    /**
     * Fire-and-forget: with a signed-in user, a Created status and a url, it launches the workout
     * zip upload on the IO dispatcher and returns, with no result callback. Every catch clause
     * logs the exception together with the user's workouts Storage path, and all of them see only
     * exceptions thrown before the launch.
     */
    fun uploadToStorage(fileForUpload: FirebaseFile){
        try {
            val currentUser = IXTEDORPulse.mAuth.currentUser
            val currentUserUid = currentUser?.uid
            if (currentUserUid != null) {
                if (fileForUpload.status?.value == FirebaseFileStatus.Created.value) {
                    fileForUpload.url?.let {
                        GlobalScope.launch(Dispatchers.IO) {
                            firebaseServerUploadWorkoutZipToStorage(it, currentUserUid, this@FirebaseServer)
                        }
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("workouts")
                motiFitLib.debugLog("" + e + "\n" + storageRef)

            }
        } catch (e: StorageException) {
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("workouts")
                motiFitLib.debugLog("" + e + "\n" + storageRef)
            }
        } catch (e: IllegalStateException) {
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("workouts")
                motiFitLib.debugLog("" + e + "\n" + storageRef)
            }
        } catch (e: IOException) {
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("workouts")
                motiFitLib.debugLog("" + e + "\n" + storageRef)
            }
        }catch (e: ExecutionException){
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("workouts")
                motiFitLib.debugLog("" + e + "\n" + storageRef)
            }

        } catch (e:Exception) {
            uid?.let {
                val storageRef = IXTEDORPulse.mStorage.reference.child(it).child("workouts")
                motiFitLib.debugLog("" + e + "\n" + storageRef)
            }
        }
    }



    /**
     * Reads the deleted-workout records once. A record with a parseObjId is passed to
     * deleteWorkoutFromParse and then deleted, but only while connected; offline, it stays for a
     * later run. A record without a parseObjId is deleted straight away, online or not.
     */
    fun checkForWorkoutsToDelete(){
        motiFitLib.debugLog("$tag: checkForWorkoutsToDelete")

        workoutsDeletedRef?.addListenerForSingleValueEvent(object: ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (snapshot in dataSnapshot.children) {
                    val firebaseDeletedWorkout = FirebaseDeletedWorkout(snapshot)

                    if(firebaseDeletedWorkout.parseObjId != null) {
                        if (connected) {
                            motiFitLib.debugLog("$tag: Deleting workout from parse: " + firebaseDeletedWorkout.parseObjId)
                            firebaseDeletedWorkout.parseObjId?.let { deleteWorkoutFromParse(it) }
                            firebaseDeletedWorkout.delete()

                        } else {
                            motiFitLib.debugLog("$tag: Skipping delete... OFFLINE")
                        }
                    } else {
                        motiFitLib.debugLog("$tag: Not a Parse Workout")
                        firebaseDeletedWorkout.delete()
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                motiFitLib.debugLog("Failed to read value. " + error.message)
            }
        })
    }

    fun deleteWorkoutFromParse(parseObjId: String){
        motiFitLib.debugLog("Deleting objectId = " + parseObjId + " from parse")
    }

    /**
     * A null path or a missing file does nothing. The Boolean result of delete is not checked, so
     * only thrown exceptions are logged.
     */
    fun deleteTempWorkoutFile(fileUrl: String?){

        motiFitLib.debugLog("deleteTempWorkoutFile: " + fileUrl)
        fileUrl?.let {
            val file = File(it)
            if (file.exists()) {
                try {
                    file.delete()
                } catch (e: Exception) {
                    motiFitLib.debugLog("Couldn't delete file " + e.message)
                }
            }
        }
    }

    /**
     * True only when the active network reports the INTERNET capability; no capabilities for the
     * active network gives false. The capability means the network claims internet access, not
     * that a server was reached.
     */
    fun checkForInternet(): Boolean {
        val cm = IXTEDORPulse.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * Shared between checkForFilesToUpload and its read callbacks.
     */
    var uploadInProgress = false

    /**
     * position indexes _workouts. A null position leaves the list alone, and a position outside 0
     * until size throws IndexOutOfBoundsException.
     */
    fun updateWorkout(curWorkout: FirebaseWorkout, position: Int?) {
        if(position != null) {
            _workouts[position] = curWorkout
        }
    }

    /**
     * Runs once each time the private flag is set: zeroes all five zone second totals of every
     * loaded workout, then clears the flag.
     */
    fun resetWorkoutTimes() {
        if (needToResetWorkoutTimes) {
            for (workout in _workouts) {
                workout.zone1Seconds = 0.0
                workout.zone2Seconds = 0.0
                workout.zone3Seconds = 0.0
                workout.zone4Seconds = 0.0
                workout.zone5Seconds = 0.0
            }
            needToResetWorkoutTimes = false
        }

    }

    //profile images
    fun getUserProfilePictureURL(firebaseID: String, thumbnail: Boolean, completion: (String?) -> Unit) {
        // Profile images live under the user's firebaseID folder, or under group/, challenge/,
        // challengeEventTeam/ or goalChallenge/ followed by the id. Each folder holds
        // profile_image.jpg and the thumbnail profile_image_tb.jpg.
        getProfilePictureURL(firebaseID, thumbnail) { completion(it) }
    }
    fun getGroupProfilePictureURL(groupID: String, thumbnail: Boolean, completion: (String?) -> Unit) {
        getProfilePictureURL("group/${groupID}", thumbnail) { completion(it) }
    }

    /**
     * Passes the three values from FirebaseFunctions.getPartnerName through, in the same order.
     */
    fun getPartnerName(partnerSpotName: String, classId: String, completion: (String?, String?, String?) -> Unit) {
        val firebaseFunctions = FirebaseFunctions()
            firebaseFunctions.getPartnerName(partnerSpotName, classId) { first, second, third ->
                completion(first, second, third)
            }

    }

    fun getChallengeProfilePicture(challengeID: String, thumbnail: Boolean, completion:(String?) -> Unit) {
        getProfilePictureURL("challenge/${challengeID}", thumbnail) { completion(it) }
    }

    fun getChallengeEventTeamProfilePictureURL(challengeEventTeamId: String, thumbnail: Boolean, completion: (String?) -> Unit) {
        getProfilePictureURL("challengeEventTeam/${challengeEventTeamId}", thumbnail) { completion(it) }
    }

    fun getGoalChallengeProfilePicture(goalChallengeId: String, thumbnail: Boolean, completion: (String?) -> Unit) {
        getProfilePictureURL("goalChallenge/${goalChallengeId}", thumbnail) { completion(it) }
    }

    /**
     * A null featuredImageUrl answers null immediately; otherwise the answer comes from
     * getFeaturedImage, which only calls back when a user is signed in.
     */
    fun getGoalChallengeFeaturedImage(goalChallenge: SqlGoalChallenge, completion:(String?) -> Unit) {
        if(goalChallenge.featuredImageUrl != null) {
            getFeaturedImage("goalChallenge/featuredImage/${goalChallenge.featuredImageUrl}") { completion(it) }
        } else {
            completion(null)
        }
    }

    /**
     * Unlike getGoalChallengeFeaturedImage, this needs no signed-in user. It answers once: with
     * the download URL, or with null on a missing url, a failed lookup or a thrown exception.
     */
    fun getGoalChallengeFeaturedImageDownloadUrl(goalChallenge: SqlGoalChallenge, function: (String?) -> Unit) {
        goalChallenge.featuredImageUrl?.let {
            try {
                val storageRef = IXTEDORPulse.mStorage.reference.child("goalChallenge/featuredImage/${goalChallenge.featuredImageUrl}")
                storageRef.downloadUrl.addOnSuccessListener { uri -> function(uri.toString()) }.addOnFailureListener {
                    motiFitLib.debugLog("$tag: No featured image: ${it.message}")
                    function(null)
                }
            } catch(e: Exception) {
                motiFitLib.debugLog("$tag: No featured image: ${e.message}")
                function(null)
            }

        } ?:run {
            function(null)
        }
    }

    /**
     * With no signed-in user the callback is not invoked at all. Otherwise it answers once, with
     * the download URL or with null on failure; thumbnail true picks profile_image_tb.jpg.
     */
    private fun getProfilePictureURL(path:String, thumbnail: Boolean, function: (String?) -> Unit) {
        val user = IXTEDORPulse.mAuth.currentUser
        if (user != null && user.uid != null) {
            try {
                var fileName = "profile_image.jpg"
                if (thumbnail === true) {
                    fileName = "profile_image_tb.jpg"
                }
                val storageRef = IXTEDORPulse.mStorage.reference.child(path + "/" + fileName)
                storageRef.downloadUrl.addOnSuccessListener { uri -> function(uri.toString()) }.addOnFailureListener {
                    function(null)
                }

            } catch(e: Exception) {
                function(null)
            }

        }
    }

    /**
     * Same signed-in rule as getProfilePictureURL; the path is used as given, with no file name
     * appended.
     */
    private fun getFeaturedImage(path:String, function: (String?) -> Unit) {
        val user = IXTEDORPulse.mAuth.currentUser
        if (user != null && user.uid != null) {
            try {
                val storageRef = IXTEDORPulse.mStorage.reference.child(path)
                storageRef.downloadUrl.addOnSuccessListener { uri -> function(uri.toString()) }.addOnFailureListener {
                    motiFitLib.debugLog("$tag: No Featured Image: ${it.message}")
                    function(null)
                }
            } catch(e: Exception) {
                motiFitLib.debugLog("$tag:No Featured Image: ${e.message}")
                function(null)
            }
        }
    }

    /**
     * A signed-out user gets false at once, without the image being read.
     */
    fun uploadUserProfilePicture(image: Uri, completion: (Boolean) -> Unit) {
        val user = IXTEDORPulse.mAuth.currentUser
        val uid = user?.uid
        if(uid != null) {
            uploadProfilePicture(image, uid) { completion(it) }
        } else {
            completion(false)
        }
    }

    /**
     * Decodes the image and, for basecamp and sumhiit, also hands the full bitmap to
     * MarianaTekAPIHelper. It then writes a 640x640 version and a 60x60 thumbnail as JPEG at
     * quality 95 to path/profile_image.jpg and path/profile_image_tb.jpg. Both uploads start
     * together, and function is called once, after both have reported.
     */
    private fun uploadProfilePicture(image: Uri, path: String, function: (Boolean) -> Unit) {
        val bitmap = MediaStore.Images.Media.getBitmap(IXTEDORPulse.context.contentResolver, image)
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                MarianaTekAPIHelper.uploadProfileImage(bitmap)
            }
            else -> {}
        }
        val resizeImage = motiFitLib.resizeimageWithImage(bitmap,640,640)
        val thumbnail = motiFitLib.resizeimageWithImage(bitmap,60,60)

        val baos = ByteArrayOutputStream()
        resizeImage.compress(Bitmap.CompressFormat.JPEG, 95, baos)
        val resizeImageData = baos.toByteArray()
        resizeImage.recycle()

        // The stream is reset and reused, so thumbnailData holds only the thumbnail bytes. Each
        // resized bitmap is recycled right after its bytes are taken.
        baos.reset()
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, baos)
        val thumbnailData = baos.toByteArray()
        thumbnail.recycle()


        // Create file metadata including the content type
        val metadata = StorageMetadata.Builder()
            .setContentType("image/jpg")
            .build()
        // Counts down from 2 in whichever listener fires, and the listener that reaches 0 reports,
        // true only if both uploads succeeded. Example: the profile succeeds (1 left, profile
        // true), then the thumbnail fails (0 left), so function(false). Task listeners added
        // without an executor run on the main thread, so the counter is not updated concurrently.
        var remainingUploads = 2
        var profileImageSuccess = false
        var thumbnailImageSuccess = false

        val profilePictureRef = IXTEDORPulse.mStorage.reference.child(path + "/" + "profile_image.jpg")
        profilePictureRef.putBytes(resizeImageData, metadata)
            .addOnFailureListener{ exception ->
                motiFitLib.debugLog(tag + " " + exception.message)
                remainingUploads--
                profileImageSuccess = false
                if(remainingUploads === 0) {
                    function(profileImageSuccess && thumbnailImageSuccess)
                }
            }
            .addOnSuccessListener {
                remainingUploads--
                profileImageSuccess = true
                if(remainingUploads === 0) {
                    function(profileImageSuccess && thumbnailImageSuccess)
                }
            }
        val thumbnailReference = IXTEDORPulse.mStorage.reference.child(path + "/" + "profile_image_tb.jpg")
        val uploadTask = thumbnailReference.putBytes(thumbnailData, metadata)
            .addOnFailureListener{ exception ->
                motiFitLib.debugLog(tag + " " + exception.message)
                remainingUploads--
                thumbnailImageSuccess = false
                if(remainingUploads === 0) {
                    function(profileImageSuccess && thumbnailImageSuccess)
                }
            }
            .addOnSuccessListener {
                remainingUploads--
                thumbnailImageSuccess = true
                if(remainingUploads === 0) {
                    function(profileImageSuccess && thumbnailImageSuccess)
                }
            }

    }

    /**
     * Reports the upload result, not the URL. completion runs only after the follow-up URL lookup
     * answers, and that lookup needs a signed-in user.
     */
    fun uploadGroupProfilePicture(image: Uri, group: SqlGroup, completion: (Boolean) -> Unit) {
        uploadProfilePicture(image, "group/${group.groupId}"){
            getGroupProfilePictureURL(group.groupId, false) { _ -> completion(it) }
        }
    }

    /**
     * Same pattern as uploadGroupProfilePicture, under challenge/.
     */
    fun uploadChallengeProfilePicture(image: Uri, challenge: SqlChallenge, completion: (Boolean) -> Unit) {
        uploadProfilePicture(image, "challenge/${challenge.challengeId}"){
            getChallengeProfilePicture(challenge.challengeId, false) { _ -> completion(it) }
        }
    }

    fun uploadChallengeEventTeamProfilePicture(image: Uri, challengeEventTeam: SqlChallengeEventTeam, completion: (Boolean) -> Unit){
        uploadProfilePicture(image, "challengeEventTeam/${challengeEventTeam.challengeEventTeamId}"){
            getChallengeProfilePicture(challengeEventTeam.challengeEventTeamId, false) { _ -> completion(it) }
        }

    }

    /**
     * index is the position of workout in _workouts at the time getWorkout built it.
     */
    data class DashboardWorkout(
        var index: Int,
        var workout: FirebaseWorkout?
    )

    /**
     * Returns the latest-starting workout whose start day, in the default time zone, contains
     * byDate, together with its index; null when none matches. The window runs from one second
     * before that day's midnight to one second before the next midnight, with both ends exclusive.
     * Example: a workout starting at 14:00 matches byDate 00:00:00 or 23:59:58 of that day, but
     * not 23:59:59. On equal start times, the earlier index is kept.
     */
    fun getWorkout(byDate: Date): DashboardWorkout? {
        var selectedWorkout: FirebaseWorkout? = null
        var workoutIndex: Int = 0
        if(_workouts.isNotEmpty()){
            for((itemIndex, workout) in _workouts.withIndex()){
                val startLocal: DateTime = DateTime(workout.startTime)
                val fromUTC = startLocal.withTimeAtStartOfDay().minusSeconds(1).toDate()
                val toUTC = startLocal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()

                if(byDate.before(toUTC) && byDate.after(fromUTC)) {
                    selectedWorkout?.let {
                        if(it.startTime.time < workout.startTime.time) {
                            selectedWorkout = workout
                            workoutIndex = itemIndex
                        }

                    } ?: run {
                        selectedWorkout = workout
                        workoutIndex = itemIndex

                    }
                }
            }
        }

        return selectedWorkout?.let {return DashboardWorkout(workoutIndex, it)} ?: run { return null }
    }

    fun reloadWorkoutTypes() {
        if(_workouts.isNotEmpty()) {
            for (workout in _workouts){
                val workoutType = workout.type.key
                if (workoutType != null && workoutType != DefaultWorkoutType.unknown.value) {
                    ActiveWorkoutActivity.workout.type = FirestoreWorkoutType(workoutType)
                }
            }
        }
    }

    /**
     * Returns without listening for ixtedorPulse, or for basecamp and sumhiit when the ref is
     * missing. Each snapshot stores the document in appSettings.marianaTekMembership, or null when
     * the document has no data; errors are only logged.
     */
    private fun observeMarianaTekMembership() {
        motiFitLib.debugLog("observeMarianaTekMembership()")
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("Unable to set up Mariana Tek Membership Observer App Type:")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (marianaTekMembershipRef == null) {
                    motiFitLib.debugLog("Unable to set up Mariana Tek Membership Observer App Type:")
                    return
                }
            }
        }
        marianaTekMembershipListener = marianaTekMembershipRef?.addSnapshotListener { snapshot, firebaseFirestoreException ->
            motiFitLib.debugLog("Got MarianaTekMembershipRef snapshot")
            if (snapshot != null) {
                var membership: FirebaseMarianaTekMembership? = null
                snapshot.data?.let {
                    membership = FirebaseMarianaTekMembership(it)
                }
                appSettings.marianaTekMembership = membership
            }
            if (firebaseFirestoreException != null) {
                motiFitLib.debugLog("observeMarianaTekMembership Error > " + firebaseFirestoreException.message)
            }
        }
    }
    /**
     * Loads only the first document of each basecampLiveUpdate snapshot into firestoreLiveUpdate;
     * Firestore orders documents by id by default, so that is the one with the lowest id. An empty
     * snapshot changes nothing.
     */
    fun observeFirestoreLiveUpdate() {
        motiFitLib.debugLog("observeFirestoreLiveUpdate()")

        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("Unable to set up LiveUpdate Definition Observer")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (basecampFirestoreLiveUpdateRef == null) {
                    motiFitLib.debugLog("Unable to set up LiveUpdate Definition Observer")
                    return
                }
            }
        }
        marianaTekFirestoreLiveUpdateListener = basecampFirestoreLiveUpdateRef?.addSnapshotListener { snapshot, firebaseFirestoreException ->
            motiFitLib.debugLog("marianaTekFirestoreLiveUpdate SnapShot " + snapshot + " ")
            if (firebaseFirestoreException != null) {
                motiFitLib.debugLog("observeBasecampChallengeDefinition Error > " + firebaseFirestoreException.message)
            }
            if (snapshot != null) {
                val documents =  snapshot.documents
                documents?.let {
                    motiFitLib.debugLog("√ documents " + documents.size + " ")
                    if (documents.size >= 1) {
                        val data = documents[0].data
                        firestoreLiveUpdate.load(data)
                    }
                }
            }
        }
    }


    /**
     * Each snapshot replaces challengeDefinitions with every document.
     * activeBasecampChallengeDefinition ends up as the last document, in snapshot order, that is
     * published, of a supported type and inside its banner time frame.
     */
    fun observeBasecampChallengeDefinition() {
        motiFitLib.debugLog("observeBasecampChallengeDefinition()")
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("Unable to set up Basecamp Challenge Definition Observer")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (basecampChallengeDefinitionRef == null) {
                    motiFitLib.debugLog("Unable to set up Basecamp Challenge Definition Observer")
                    return
                }
            }
        }

        basecampChallengeDefinitionListener = basecampChallengeDefinitionRef?.addSnapshotListener { snapshot, firebaseFirestoreException ->
            motiFitLib.debugLog("Got basecampChallengeDefinition SnapShot ")
            if (snapshot != null) {
                val definitions = mutableListOf<MarianatekChallengeDefinition>()
                for (documentSnapshot in snapshot.documents) {
                    motiFitLib.debugLog("seb - documentSnapshot: " + documentSnapshot)
                    val challenge = MarianatekChallengeDefinition(documentSnapshot)
                    definitions.add(challenge)
                    challenge.general?.let { g ->

                        if (g.isPublished && challenge.challengeType != BasecampChallengeType.UNSUPPORTED && challenge.isInBannerTimeFrame) {
                            activeBasecampChallengeDefinition = challenge
                        }
                    }
                }
                challengeDefinitions = definitions
            }

            if (firebaseFirestoreException != null) {
                motiFitLib.debugLog("observeBasecampChallengeDefinition Error > " + firebaseFirestoreException.message)
            }
        }
    }

    /**
     * Each document is assigned in turn, so firebaseAdminOptions ends up as the last one. An error
     * or an empty snapshot leaves it unchanged.
     */
    fun observeBasecampAdminOptions() {
        motiFitLib.debugLog("observeBasecampAdminOptions()")
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("observeBasecampAdminOptions Return " + motiFitLib.applicationType + " ")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (marianatekLocationsRef == null) {
                    motiFitLib.debugLog("Unable to set up observeBasecampAdminOptions Observer null reference")
                    return
                }}}

        basecampAdminOptionsListener = basecampAdminOptionsRef?.addSnapshotListener { qs, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                motiFitLib.debugLog("observeBasecampAdminOptions Error > " + firebaseFirestoreException.message)
            } else {
                if (qs != null) {
                    for (document in qs.documents) {
                        firebaseAdminOptions = FirebaseAdminOptions(document)
                    }

                }
            }
        }
    }

    /**
     * Each snapshot maps every document to a MarianaTekGym and replaces the server's location
     * list. A delivery with an error is logged and changes nothing.
     */
    fun observeMarianaTekLiveDataLocations() {
        motiFitLib.debugLog("observeMarianaTekLiveDataLocations()")
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("observeMarianaTekLiveDataLocations Return " + motiFitLib.applicationType + " ")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (marianatekLocationsRef == null) {
                    motiFitLib.debugLog("Unable to set up LiveDataLocations Observer null reference")
                    return
                }
            }
        }
        marianatekLocationsListener = marianatekLocationsRef?.addSnapshotListener { qs, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                motiFitLib.debugLog("observeMarianaTekLiveDataLocations Error > " + firebaseFirestoreException.message)
            } else {
                if (qs != null) {
                    motiFitLib.debugLog("Got LiveDataLocations Documents from Snapshot " + qs.documents.size)
                    val locations = mutableListOf<MarianaTekGym>()
                    for (document in qs.documents) {
                        val marianaTekLocation = MarianaTekGym.fromSnapshot(document)
                        locations.add(marianaTekLocation)
                    }
                    motiFitLib.debugLog("Got LiveDataLocations Locations from Snapshot " + locations.size)
                    MarianaTekServer.setLocations(locations)
                }
            }
        }
    }

    /**
     * Listens only to this user's reservations, matched on the firebaseUserId field, and returns
     * without a listener when no user is signed in. Each snapshot replaces the upcoming list with
     * only the documents whose isUpcoming is true.
     */
    fun observeMarianaTekLiveDataReservations() {
        motiFitLib.debugLog("observeMarianaTekLiveDataReservations()")
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("observeMarianaTekLiveDataReservations Return " + motiFitLib.applicationType + " ")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (marianatekReservationsRef == null) {
                    motiFitLib.debugLog("Unable to set up LiveDataReservations Observer null reference")
                    return
                }
            }

        }
        val currentUser = IXTEDORPulse.mAuth.currentUser
        val firebaseUserId = currentUser?.uid ?: return
        motiFitLib.debugLog("listen snap as firebaseUserId: " + firebaseUserId + " ")

        marianatekReservationsListener = marianatekReservationsRef?.whereEqualTo("firebaseUserId", firebaseUserId)?.addSnapshotListener { qs, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                motiFitLib.debugLog("observeMarianaTekLiveDataReservations Error > " + firebaseFirestoreException.message)
            } else {
                if (qs != null) {
                    motiFitLib.debugLog("Got LiveDataReservations Documents from Snapshot " + qs.documents.size)
                    val reservations = mutableListOf<MarianaTekReservation>()
                    for (document in qs.documents) {
                        val marianaTekReservation = MarianaTekReservation.fromSnapshot(document)
                        if (marianaTekReservation.isUpcoming) {
                            reservations.add(marianaTekReservation)
                        }
                    }
                    motiFitLib.debugLog("Got LiveDataReservations reservations from Snapshot " + reservations.size)
                    MarianaTekServer.setUpcomingReservations(reservations)
                }
            }
        }
    }

    /**
     * Works like the reservations observer: filtered by firebaseUserId and with no listener when
     * signed out. Each snapshot replaces dateFirstPrompted with every matching document.
     */
    fun observeMarianatekDateFirstPromptedListener() {
        motiFitLib.debugLog("AgreementTest observeMarianatekDateFirstPromptedListener()")
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                motiFitLib.debugLog("AgreementTest observeMarianatekDateFirstPromptedListener Return " + motiFitLib.applicationType + " ")
                return
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (marianatekDateFirstPromptedRef == null) {
                    motiFitLib.debugLog("AgreementTest Unable to set up Observer null reference")
                    return
                }
            }
        }
        val firebaseUserId = IXTEDORPulse.mAuth.currentUser?.uid

        firebaseUserId?.let { uid ->
            marianatekDateFirstPromptedListenerListener = marianatekDateFirstPromptedRef?.whereEqualTo("firebaseUserId", uid)?.addSnapshotListener { qs, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    motiFitLib.debugLog("AgreementTest observeMarianatekDateFirstPromptedListener Error > " + firebaseFirestoreException.message)
                } else {
                    if (qs != null) {
                        val datesFirstPrompted = mutableListOf<FirestoreDateFirstPromptedToSign>()
                        for (document in qs.documents) {
                            val dateFirstPromptedToSign = FirestoreDateFirstPromptedToSign(document)
                            datesFirstPrompted.add(dateFirstPromptedToSign)
                        }
                        motiFitLib.debugLog("AgreementTest Got DatesFirstPrompted from Snapshot " + datesFirstPrompted.size)
                        dateFirstPrompted = datesFirstPrompted
                    }
                }
            }
        }
    }

    fun updateMarianatekDateFirstPrompted(dateFirstPromptedToSign: FirestoreDateFirstPromptedToSign) {
        // Fire-and-forget on the Default dispatcher; no result is reported to the caller.
        GlobalScope.launch(Dispatchers.Default) {
            firebaseServerUpdateMarianatekDateFirstPrompted(dateFirstPromptedToSign, this@FirebaseServer)
        }
    }

    // Points of the workouts started on currentDate's day (midnight to the next midnight); null when none.
    fun getTodaysIXTEDORPoints(currentDate: DateTime): Int? {
        var points: Int? = null
        // points is written inside the provider's callback, so the value returned is whatever that
        // callback stored before the call returned, or null otherwise.
        com.ixtedor.drabelor.providers.WorkoutStatProvider().getWorkoutIxtedorPoints(currentDate.withTimeAtStartOfDay().toDate(), currentDate.plusDays(1).withTimeAtStartOfDay().toDate()) { points = it }
        return points
    }

    // Points of the workouts started in currentDate's week, Monday 00:00 through Sunday 23:59:59.999; null when none.
    fun getThisWeeksPoints(currentDate: DateTime): Int? {
        var points: Int? = null
        // withDayOfWeek(1) and withDayOfWeek(7) stay within currentDate's ISO week, so a Wednesday
        // gives the Monday before it and the Sunday after it. The result is captured the same way
        // as in getTodaysIXTEDORPoints.
        com.ixtedor.drabelor.providers.WorkoutStatProvider().getWorkoutIxtedorPoints(currentDate.withDayOfWeek(1).withTimeAtStartOfDay().toDate(), currentDate.withDayOfWeek(7).withTime(23, 59, 59, 999).toDate()) { points = it }
        return points
    }

    // Daily points from fromDate through currentDate's day, oldest first; null unless there are exactly seven days with some points.
    fun getIxtedorPointsForLastWeeks(fromDate: DateTime, currentDate: DateTime): com.ixtedor.drabelor.adapters.PointsLastWeekStruct? {
        var result: com.ixtedor.drabelor.adapters.PointsLastWeekStruct? = null
        // The end bound is the midnight after currentDate, so all of currentDate's day is
        // included. The struct is filled only from a callback that has run by the time result is
        // returned.
        com.ixtedor.drabelor.providers.WorkoutStatProvider().getWorkoutIxtedorPointsIntervalSamples(drabelor.motifitLibShared.IntervalType.day, fromDate.toDate(), currentDate.plusDays(1).withTimeAtStartOfDay().toDate()) { samples ->
            if (samples != null && samples.count() == 7) {
                result = com.ixtedor.drabelor.adapters.PointsLastWeekStruct(samples[0].value.toInt(), samples[1].value.toInt(), samples[2].value.toInt(), samples[3].value.toInt(), samples[4].value.toInt(), samples[5].value.toInt(), samples[6].value.toInt())
            }
        }
        return result
    }
}
