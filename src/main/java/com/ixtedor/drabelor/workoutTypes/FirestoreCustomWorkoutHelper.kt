/*
 * Keeps in-memory copies of the signed-in user's custom workouts and of the custom-workout admin
 * list, fed by two Firestore snapshot listeners that initialize() registers, and writes new or
 * edited workouts back to Firestore. Saves and updates stamp lastSaved in seconds, write the
 * workout's dictionary, clear the workout-types cache, add the workout to the user's workout types
 * if missing, broadcast USER_CUSTOM_WORKOUTS_UPDATED and report through a completion callback.
 * Each listener callback rebuilds its list, so getCustomWorkoutByKey and isCustomWorkoutsAdmin
 * read the latest snapshot. With no signed-in user, initialize() registers nothing and both lists
 * stay empty.
 */
package com.ixtedor.drabelor.workoutTypes

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.broadcastCenter.USER_CUSTOM_WORKOUTS_UPDATED
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.firestoreCustomWorkoutHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.wearOS.WearableSettingSync
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.firebase.firestore.Query
import java.util.Date

class FirestoreCustomWorkoutHelper {
    val firestore = firebaseServer.firestore

    var userCustomWorkouts:MutableList<FirestoreWorkoutType> = mutableListOf()
    var workoutTemplates:MutableList<FirestoreWorkoutType> = mutableListOf()
    var quickWorkouts:MutableList<FirestoreWorkoutType> = mutableListOf()
    var customWorkoutAdmins:MutableList<CustomWorkoutAdmin> = mutableListOf()

    /**
     * True if any admin entry's userId equals the current uid; with no signed-in user the uid is
     * null and never equals a String, so the result is false, as it also is before the admin
     * listener first fires.
     */
    val isCustomWorkoutsAdmin: Boolean get() {
        val uid = IXTEDORPulse.mAuth.currentUser?.uid
        var isAdmin = false
        for(admin in customWorkoutAdmins) if(admin.userId == uid) isAdmin = true
        return isAdmin
    }

    fun initialize() {
        motiFitLib.debugLog("FirestoreCustomWorkoutHelper: Initialize()")
        IXTEDORPulse.mAuth.currentUser?.uid?.let { uid ->
            firestore.collection("customWorkouts")
                    .document(uid)
                    .collection("workouts")
                    .orderBy("lastSaved", Query.Direction.DESCENDING)
                    .addSnapshotListener { snapshot, e ->
                        if (snapshot?.documents != null) {
                            // The list is cleared only when a snapshot arrives; on a listener
                            // error the snapshot is null, the old list is kept, and the local
                            // save, watch sync and broadcast below still run with it.
                            userCustomWorkouts.clear()
                            for (document in snapshot.documents) {
                                val data = document.data
                                // Documents without data are skipped; the document id becomes the
                                // workout key, which later lets saveCustomWorkout and
                                // updateCustomWorkout target the same document instead of creating
                                // a new one.
                                if (data != null) {
                                    val key = document.reference.id
                                    userCustomWorkouts.add(FirestoreWorkoutType(data, key))
                                }
                            }
                        }
                        motiFitLib.saveCustomWorkoutListLocally(userCustomWorkouts)
                        WearableSettingSync().syncCustomWorkouts()
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate(USER_CUSTOM_WORKOUTS_UPDATED)
                    }

            // The admin collection is read in full rather than per user, but the listener is only
            // registered when a uid exists.
            firestore.collection("customWorkoutAdmins")
                .addSnapshotListener { snapshot, e ->
                    if (snapshot?.documents != null) {
                        customWorkoutAdmins.clear()
                        for (document in snapshot.documents) {
                            val data = document.data
                            // Missing or non-string fields become empty strings, so an entry with
                            // no userId can never match a real uid in isCustomWorkoutsAdmin.
                            val name = data?.get("name") as? String ?: ""
                            val userId = data?.get("userId") as? String ?: ""

                            customWorkoutAdmins.add(CustomWorkoutAdmin(name = name, userId = userId))
                        }
                    }
                    // Listener errors are only logged; the admin list keeps its previous contents.
                    e?.localizedMessage?.let {
                        motiFitLib.debugLog(it)
                    }
                }
        }
    }

    /**
     * With a key the existing document is overwritten with set; without one, add creates a
     * document whose generated id is reported to the caller. Passing appendWorkout as false skips
     * adding the workout to the user's workout types.
     */
    fun saveCustomWorkout(customWorkout:FirestoreWorkoutType, appendWorkout:Boolean = true, completion: (complete:Boolean, error:Error?, key:String?) -> Unit) {
        // Names made only of spaces, such as "   ", trim to empty and are rejected before any
        // network call.
        if(customWorkout.name.trim().isNotEmpty()) {
            val uid = IXTEDORPulse.mAuth.currentUser?.uid ?: run {
                completion(false, Error("Firestore null - Workout not saved"), null)
                return
            }

            // Stored in seconds
            customWorkout.lastSaved = ((Date().time)/1000)

            // The dictionary is built after lastSaved is stamped so the timestamp is written; for
            // example 1,700,000,123,456 ms divided by 1000 stores 1,700,000,123, the remainder
            // truncated.
            val dict = customWorkout.getDict()
            customWorkout.key?.let { key ->
                firestore.collection("customWorkouts")
                        .document(uid)
                        .collection("workouts")
                        .document(key)
                        .set(dict)
                        .addOnSuccessListener {
                            motiFitLib.debugLog("saveCustomWorkout() with key success")
                            userSettings.workoutTypes.clearCache()
                            // The append goes through the shared firestoreCustomWorkoutHelper
                            // instance and only after the write has succeeded.
                            if(appendWorkout) firestoreCustomWorkoutHelper.appendWorkoutTypeToMyWorkouts(customWorkout)
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate(USER_CUSTOM_WORKOUTS_UPDATED)
                            completion(true, null, key)
                        }
                        .addOnFailureListener { e ->
                            motiFitLib.debugLog("saveCustomWorkout() with key Error writing document:" + e.localizedMessage)
                            // On failure the key passed back is null and the workout's key is left
                            // as it was.
                            completion(false, Error("Custom Workout not saved"), null)
                        }
            } ?: run {
                firestore.collection("customWorkouts")
                        .document(uid)
                        .collection("workouts")
                        .add(dict)
                        .addOnSuccessListener { documentReference ->
                            motiFitLib.debugLog("saveCustomWorkout() success")
                            // The generated id is stored on the object before appending, so the
                            // appended type carries its key and a second save of the same object
                            // overwrites this document rather than adding another.
                            customWorkout.key = documentReference.id
                            userSettings.workoutTypes.clearCache()
                            if(appendWorkout) firestoreCustomWorkoutHelper.appendWorkoutTypeToMyWorkouts(customWorkout)
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate(USER_CUSTOM_WORKOUTS_UPDATED)
                            completion(true, null, documentReference.id)
                        }
                        .addOnFailureListener { e ->
                            motiFitLib.debugLog("saveCustomWorkout() Error writing document:" + e.localizedMessage)
                            completion(false, Error("Custom Workout not saved"), null)
                        }
            }
        }
        else {
            completion(false, Error("Custom Workout requires a name"), null)
        }
    }

    /**
     * Requires a non-blank name, a signed-in user and an existing key; a workout without a key
     * must first go through saveCustomWorkout. Firestore update fails when the document does not
     * exist, which reaches the failure callback.
     */
    fun updateCustomWorkout(customWorkout:FirestoreWorkoutType, completion: (success:Boolean, error:Error?) -> Unit) {
        if(customWorkout.name.trim().isNotEmpty()) {
            IXTEDORPulse.mAuth.currentUser?.uid?.let {uid ->
                customWorkout.key?.let { key->
                    customWorkout.lastSaved = ((Date().time)/1000)
                    val dict = customWorkout.getDict()
                    // The local copy is saved before the remote write, so it changes even if the
                    // Firestore update later fails.
                    motiFitLib.saveCustomWorkoutLocally(dict)
                    firestore.collection("customWorkouts")
                            .document(uid)
                            .collection("workouts")
                            .document(key)
                            .update(dict)
                            .addOnSuccessListener {
                                motiFitLib.debugLog("updateCustomWorkout() success")
                                userSettings.workoutTypes.clearCache()

                                IXTEDORPulse.broadcastCenter?.broadcastUpdate(USER_CUSTOM_WORKOUTS_UPDATED)
                                // When the workout has a sharingKey, the same dictionary is also
                                // written to sharedCustomWorkouts and completion waits for that
                                // second write.
                                customWorkout.sharingKey?.let { sharingKey ->
                                    motiFitLib.debugLog("updateCustomWorkout() updating shared workout")
                                    firestore.collection("sharedCustomWorkouts")
                                        .document(sharingKey)
                                        .update(dict)
                                        .addOnSuccessListener {
                                            motiFitLib.debugLog("updateCustomWorkout() updating shared workout success")
                                            firestoreCustomWorkoutHelper.appendWorkoutTypeToMyWorkouts(customWorkout)
                                            completion(true, null)
                                        }
                                        .addOnFailureListener {   e ->
                                            motiFitLib.debugLog("updateCustomWorkout() updating shared workout Error writing document: " + e.localizedMessage)
                                            // The private document is already updated at this
                                            // point, yet the caller receives false and the workout
                                            // is not appended to the workout types.
                                            completion(false, Error("Shared Custom Workout not updated"))
                                        }
                                } ?: run {
                                    firestoreCustomWorkoutHelper.appendWorkoutTypeToMyWorkouts(customWorkout)
                                    completion(true, null)
                                }
                            }
                            .addOnFailureListener { e ->
                                motiFitLib.debugLog("updateCustomWorkout() Error writing document:" + e.localizedMessage)
                                completion(false, Error("Custom Workout not updated"))
                            }
                } ?: run  {
                    // Completion is called before the message is logged.
                    completion(false, Error("Custom Workout requires a key to be updated"))
                    motiFitLib.debugLog("Custom Workout requires a key to be updated")
                }
            } ?: run {
                completion(false, Error("Firestore null - Workout not updated"))
            }
        }
        else {
            completion(false, Error("Custom Workout requires a name"))
        }
    }

    /**
     * A synchronous linear search over the listener-maintained list despite the callback; it
     * yields null when the key is absent or the listener has not yet delivered data.
     */
    fun getCustomWorkoutByKey(key:String, completion: (customWorkout:FirestoreWorkoutType?) -> Unit) {
        for( c in userCustomWorkouts) {
            if(c.key == key) {
                completion(c)
                return
            }
        }
        completion(null)
    }

    fun appendWorkoutTypeToMyWorkouts(workoutType:FirestoreWorkoutType) {
        var containsWorkout = false
        // The current workout types are copied and checked for an entry with the same key; a null
        // key matches any type whose key is also null.
        val list = mutableListOf<FirestoreWorkoutType>().apply {
            this.addAll(userSettings.workoutTypes.getTypes())
            motiFitLib.debugLog("types count 1 = ${userSettings.workoutTypes.getTypes().size}")
            for (t in userSettings.workoutTypes.getTypes()) {
                if(t.key == workoutType.key) containsWorkout = true
            }
        }
        // Only a missing key triggers a write; for example three stored types without this key
        // become a list of four passed to setTypes, while a duplicate key leaves the stored types
        // untouched.
        if(!containsWorkout) {
            list.add(workoutType)
            motiFitLib.debugLog("appending type: " + workoutType.key)
            motiFitLib.debugLog("types count 2 = ${userSettings.workoutTypes.getTypes().size}")
            motiFitLib.debugLog("types count extra = ${list.size}")
            userSettings.workoutTypes.setTypes(list)
            motiFitLib.debugLog("types count 5 = ${userSettings.workoutTypes.getTypes().size}")
        }
    }
}
