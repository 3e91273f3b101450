/*
 * Binds one workout to a RecyclerView cell that shows its route on a Google map. The init block
 * looks up the cell's views, runs the MapView's onCreate and onResume itself and asks for the map
 * asynchronously. onMapReady sets up the LocationHelper, broadcasts MAP_READY and passes the
 * workout's locations, heart rates and events to drawMap. drawMap waits for the map to load, then
 * sorts the samples, places start and end pins, draws the route and zooms. Tapping the map or
 * either pin stores the workout in firebaseServer.selectedWorkout and broadcasts VIEW_WORKOUT.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.helper.LocationHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent

class LastWorkoutMapCellView(val actContext: Context, var view: View, var workout: FirebaseWorkout) : RecyclerView.ViewHolder(view), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private val POLYLINE_STROKE_WIDTH_PX = 10.0f
    var mGoogleMap: GoogleMap? = null
    /**
     * Route as map points, filled by drawMap from the time-sorted locations; onMapReady zooms to
     * it and marks it only if it is already non-empty.
     */
    var mRoute: MutableList<LatLng>? = null
    private var startMarker: Marker? = null
    private var stopMarker: Marker? = null
    var map: MapView? = null
    var parentLayout : CardView
    var processLayout: ConstraintLayout? = null
    /**
     * Created in onMapReady, so drawMap and any other use must come after the map callback.
     */
    lateinit var locationHelper:LocationHelper
    var lockLayout : ConstraintLayout
    var txtUnlockMessage : TextView


    init {
        map = view.findViewById<View>(R.id.gMap) as MapView

        if (map != null) {
            // Passes no saved state and resumes at once, since the holder forwards no host
            // lifecycle to the MapView; getMapAsync then calls onMapReady on this holder.
            map?.onCreate(null)
            map?.onResume()
            map?.getMapAsync(this)
        }

        parentLayout = view.findViewById<View>(R.id.parentLayout) as CardView
        lockLayout = view.findViewById<View>(R.id.lockLayout) as ConstraintLayout
        txtUnlockMessage = view.findViewById(R.id.txtUnlockMessage)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        MapsInitializer.initialize(actContext)
        locationHelper = LocationHelper(googleMap)
        locationHelper.initializeMap(actContext)
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("MAP_READY")
        if (mRoute != null && mGoogleMap != null) {
            if(mRoute?.size!! > 0)
            {
                locationHelper.zoomRoute(mRoute!!)
                locationHelper.addStartAndStopMarkers(mRoute!!)
            }

        }

        googleMap.setOnMarkerClickListener(this)
        this.drawMap(this.workout.locations, this.workout.heartRates, this.workout.workoutEvents)
    }

    fun drawMap(locations: MutableList<FirebaseLocationSample>, hrts: MutableList<FirebaseSampleInt>?, redrawEvents: List<FirebaseWorkoutEvent>?) {
        motiFitLib.debugLog("lastWorkout drawMap()")
        // Drawing waits until the map has loaded; setting this callback replaces any earlier one
        // on the same map.
        mGoogleMap?.setOnMapLoadedCallback {
            motiFitLib.debugLog("lastWorkout setOnMapLoadedCallback()")
            motiFitLib.debugLog("lastWorkout locations not null")
            if (locations.count() > 1) {
                // Sorts the caller's list in place, so the workout's own locations become ordered,
                // with the first point as the start pin and the last as the end pin.
                locations.sortBy { it.timestamp }
            }
            mRoute = locationHelper.getLatLngList(locations).toMutableList()
            if (mGoogleMap != null && mRoute != null) {
                motiFitLib.debugLog("lastWorkout mRoute not null")
                if (mRoute?.count()!! > 0) {
                    startMarker = mGoogleMap?.addMarker(MarkerOptions().position(mRoute!!.first()).title(actContext.getString(R.string.GeneralStart)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_green)))
                    stopMarker = mGoogleMap?.addMarker(MarkerOptions().position(mRoute!!.last()).title(actContext.getString(R.string.GeneralEnd)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_red)))
                }
                // With at least one heart-rate sample, the samples are sorted by time and the
                // route is colored by heart rate; otherwise a plain route is drawn.
                if (hrts != null && hrts.count() > 0) {
                    motiFitLib.debugLog("lastWorkout reDrawColoredRoute")
                    if (hrts.count() > 1) {
                        hrts.sortBy { it.timestamp }
                    }
                    locationHelper?.reDrawColoredRoute(locations, hrts, redrawEvents)
                }
                else{
                    motiFitLib.debugLog("lastWorkout reDrawRoute")
                    locationHelper?.reDrawRoute(locations, redrawEvents)
                }
                locationHelper?.zoomRouteLastWorkoutCell(mRoute!!)

                // Tapping anywhere on the map opens this workout, the same as tapping a pin.
                mGoogleMap?.setOnMapClickListener {
                    firebaseServer.selectedWorkout = workout
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_WORKOUT")
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        if(marker == startMarker || marker == stopMarker){
            firebaseServer.selectedWorkout = workout
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_WORKOUT")
        }
        // Returns true for every marker, which consumes the tap, so the map shows no default info
        // window and moves no camera.
        return true
    }

}
