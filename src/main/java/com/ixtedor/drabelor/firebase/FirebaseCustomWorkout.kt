/*
 * Holds one custom workout's type name, activity type and GPS flag, with an optional database
 * reference. delete removes the node at that reference and does nothing when ref is null.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.database.DatabaseReference
import drabelor.motifitLibShared.IxtedorActivityType

class FirebaseCustomWorkout(type: String, hkWorkoutType: IxtedorActivityType?, gpsEnabled: Boolean, ref: DatabaseReference?) {


    private var gpsEnabled: Boolean
        get() = _gpsEnabled ?: defaultGpsEnabled
        set(newValue) {
            if (_gpsEnabled != newValue) {
                _gpsEnabled =  newValue
            }
        }
    var ref: DatabaseReference? = null
    private var hkWorkoutType: IxtedorActivityType?
    var type: String = ""
    private var _gpsEnabled: Boolean? = null
    private var defaultGpsEnabled: Boolean = false

    /**
     * The init block runs after the field initialisers declared above it, so the values set here
     * are not overwritten by those defaults.
     */
    init {
        if (ref != null) {
            this.ref = ref
        }
        this.hkWorkoutType = hkWorkoutType
        this.type = type
        this.gpsEnabled = gpsEnabled
    }

    fun delete() {
        ref?.removeValue()
    }
}
