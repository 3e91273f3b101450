/*
 * Hosts a Google MapView inside a RecyclerView row and draws the route of the selected workout on
 * it. The init block forwards lifecycle calls to the MapView and requests the map asynchronously.
 * onMapReady then creates a LocationHelper, broadcasts readiness and calls drawMap with the
 * locations, heart rates and events of firebaseServer.selectedWorkout. drawMap defers all drawing
 * until the map has loaded. By that point mGoogleMap and locationHelper are already set.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseServer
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

public class ViewWorkoutMapCellView(val actContext: Context, var view: View, var redrawLocationSamples: List<FirebaseLocationSample> = arrayListOf(), var redrawHeartRateSamples: List<FirebaseSampleInt>? = null,var redrawEvents:List<FirebaseWorkoutEvent> = arrayListOf()): RecyclerView.ViewHolder(view), OnMapReadyCallback, GoogleMap.OnMarkerClickListener
{

    var map: MapView?

    var processLayout: ConstraintLayout? = null

    // Holds the route points. If they are set when the map becomes ready, the map zooms to them
    // and marks them, and drawMap replaces them with the points it builds.
    var mRoute: List<LatLng>? = null
    private var startMarker: Marker? = null
    private var stopMarker: Marker? = null
    private val POLYLINE_STROKE_WIDTH_PX = 10.0f
    var mGoogleMap: GoogleMap? = null
    // Assigned only in onMapReady, so any earlier access throws.
    lateinit var locationHelper: LocationHelper

    init {
        map = view.findViewById(R.id.gMap) as MapView
        if (map != null) {
            // A bare MapView needs its lifecycle calls forwarded, and calling onCreate and
            // onResume here lets the map render as soon as the row is built.
            map?.onCreate(null)
            map?.onResume()
            map?.getMapAsync(this)
        }

        processLayout = view.findViewById(R.id.sensorProgressLayout)
    }

    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMap = googleMap
        MapsInitializer.initialize(actContext)
        locationHelper = LocationHelper(googleMap)
        locationHelper.initializeMap(actContext)

        // Sends MAP_READY through IXTEDORPulse.broadcastCenter, and is skipped when
        // broadcastCenter is null.
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("MAP_READY")

        mRoute?.let {
            if (mGoogleMap != null && it.isNotEmpty()) {
                locationHelper.zoomRoute(it)
                locationHelper.addStartAndStopMarkers(it)
            }
        }

        // Set a listener for marker click.
        googleMap.setOnMarkerClickListener(this)

        // The data comes from the globally selected workout, not from the constructor's redraw
        // lists, and each value is null when no workout is selected.
        val incomingLocationSamples = firebaseServer.selectedWorkout?.locations
        val incomingHRSamples = firebaseServer.selectedWorkout?.heartRates
        val incomingEvents = firebaseServer.selectedWorkout?.workoutEvents

        drawMap(incomingLocationSamples,incomingHRSamples,incomingEvents)



    }

    fun drawMap(locations: MutableList<FirebaseLocationSample>?,hrts:MutableList<FirebaseSampleInt>?,redrawEvents: List<FirebaseWorkoutEvent>?){


        // Everything inside runs only after the map has finished loading, and setting this
        // callback replaces any earlier one.
        mGoogleMap?.setOnMapLoadedCallback {

            if (locations != null) {
                // if this workout has multiple locations, sort them by timestamp (ASC)
                if (locations.size > 1) {
                    // Sorts the caller's list in place, so the new order is also visible to
                    // whoever owns the list.
                    locations.sortBy { it.timestamp }
                }

                val latLngs = locationHelper.getLatLngList(locations)
                mRoute = latLngs

                if (mGoogleMap != null && latLngs != null) {

                    if (latLngs.isNotEmpty()) {
                        // The start pin goes on the earliest point and the end pin on the latest,
                        // which relies on the sort above. A route with a single point gets both
                        // pins on the same spot.
                        startMarker = mGoogleMap!!.addMarker(MarkerOptions().position(latLngs[0]).title(actContext.getString(R.string.GeneralStart)).icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.map_pin_green)))
                        stopMarker = mGoogleMap!!.addMarker(MarkerOptions().position(latLngs.last()).title(actContext.getString(R.string.GeneralEnd)).icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.map_pin_red)))
                    }




                    if(   hrts != null &&  hrts.isNotEmpty() ){
                        // if this workout has multiple heart rate samples, sort them by timestamp (ASC)
                        if (hrts.size > 1) {
                            // Heart rates are also sorted in place, so they run in time order like
                            // the locations.
                            hrts.sortBy { it.timestamp }
                        }

                        // With heart rate samples the route is drawn colored from them, otherwise
                        // it is drawn plain. The events are passed in both cases.
                        locationHelper.reDrawColoredRoute(locations,hrts,redrawEvents)
                    }else{
                        locationHelper.reDrawRoute(locations,redrawEvents)

                    }




                    locationHelper.zoomRoute(latLngs)

                    val progressBackground = view.findViewById<ConstraintLayout>(R.id.progressBackground)
                    // Hides the loading overlay only after a route has been drawn. When locations
                    // or their LatLng list are null, the overlay stays visible.
                    progressBackground?.visibility = View.GONE
                }

            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {

        if (marker == startMarker) {

        } else if (marker == stopMarker) {
        }

        // Returning true consumes the click, so the map neither centers on the marker nor opens
        // its info window.
        return true
    }




}
