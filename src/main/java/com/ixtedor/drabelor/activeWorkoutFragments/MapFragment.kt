/*
 * Shows the live workout route on a Google map inside the active workout screen. onCreateView
 * hooks LiveData observers onto the shared ActiveWorkoutViewModel, and onViewCreated starts the
 * MapView and requests the map. onMapReady then sets up LocationHelper, centres on the device's
 * last known location and redraws samples already recorded. Each later current-location sample
 * goes through activeUpdateMap, which draws one segment from mLastLocation to the new sample while
 * the workout is started. mapLocked chooses between the camera following the user and free
 * gestures, and the lock button toggles it.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.databinding.FragmentActiveWorkoutMapBinding
import com.ixtedor.drabelor.helper.LocationHelper
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseWorkoutEvent

import java.util.ArrayList

class MapFragment : Fragment(), OnMapReadyCallback {

    private var redrawEvents: List<FirebaseWorkoutEvent>? = null
    private var redrawLocationSamples: List<FirebaseLocationSample>? = null
    /**
     * Assigned only in onMapReady when a context is attached; resetMapZoom and stylePolylineActive
     * throw UninitializedPropertyAccessException if they run before that.
     */
    lateinit var lh: LocationHelper
    /**
     * When true, activeUpdateMap animates the camera onto every new sample; toggleLocked switches
     * it.
     */
    private var mapLocked = true
    var mGoogleMap: GoogleMap? = null
    /**
     * While true, the first segment drawn during a started workout also gets a start marker at its
     * first point; after that it is cleared.
     */
    var firstWorkoutPoint = false
    /**
     * Start point of the next segment; null until the first sample arrives or onMapReady seeds it
     * with the last stored sample.
     */
    var mLastLocation: FirebaseLocationSample? = null
    private var workoutInProgress = false
    private val ZOOM_FACTOR = 14F
    private val MAX_ZOOM_FACTOR = 15F
    private lateinit var binding: FragmentActiveWorkoutMapBinding
    lateinit var activeWorkoutViewModel: ActiveWorkoutViewModel
    /**
     * Replaced whenever currentLocationSample emits; until then, toggleLocked and activeUpdateMap
     * use this initial value.
     */
    var mCurrentLocation = FirebaseLocationSample(0.0, 41.363298, -97.977452, 0.0, 0.0)
    /**
     * Makes activeUpdateMap snap the camera to mLastLocation only once per fragment instance.
     */
    private var firstPoint = true
    val POLYLINE_STROKE_WIDTH_PX = 10F
    lateinit var lockButton: ImageView
    var actContext: Context? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var sensorProgressLayout: ConstraintLayout? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host to be ActiveWorkoutActivity, otherwise the cast throws
        // ClassCastException.
        actContext = activity as ActiveWorkoutActivity
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        val ctx = actContext
        if (ctx != null) {
            MapsInitializer.initialize(ctx)

            lh = LocationHelper(googleMap)
            lh.setMapOptions(ctx)

            enableMyLocation()
            this.getDeviceLocation()

            // Redrawing the stored route and adopting its last sample as mLastLocation means the
            // next live sample extends the route from its end.
            val locationSamples = activeWorkoutViewModel.locationSamples
            if (locationSamples.isNotEmpty()) {
                lh.reDrawRoute(locationSamples, activeWorkoutViewModel.workoutEvents)
                lh.createStartMarker(LocationHelper.toLatLng(locationSamples[0]))
                mLastLocation = locationSamples.last()
            }

            // The listener is attached only here, so the lock button does nothing until the map is
            // ready.
            lockButton.setOnClickListener {
                toggleLocked()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActiveWorkoutMapBinding.inflate(inflater, container, false)

        // onAttach runs before onCreateView, so actContext is normally set and the location client
        // is created here.
        actContext?.let {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
        }

        // requireArguments throws if the fragment was not built through newInstance or given
        // arguments some other way.
        firstWorkoutPoint = requireArguments().getBoolean(EXTRA_FIRST_WORKOUT_POINT)
        activeWorkoutViewModel = ActiveWorkoutActivity.activeWorkoutViewModel

        activeWorkoutViewModel.workoutStarted.observe(viewLifecycleOwner) {
            workoutInProgress = it
        }

        // Every emitted sample triggers one segment draw through activeUpdateMap.
        activeWorkoutViewModel.currentLocationSample.observe(viewLifecycleOwner) {
            mCurrentLocation = it
            activeUpdateMap()
        }

        sensorProgressLayout = binding.root.findViewById<ConstraintLayout>(R.id.sensorProgressLayout)

        return binding.root
    }

    private fun toggleLocked() {
        val gMap = mGoogleMap
        if (gMap != null) {
            if (mapLocked) {
                gMap.uiSettings.setAllGesturesEnabled(true)
                binding.btnLock.setImageResource(R.drawable.unlock)
                mapLocked = false
            } else {
                // Unlocking takes effect at once, but relocking waits for the map-loaded callback,
                // which first recentres on mCurrentLocation at zoom 16. GoogleMap keeps a single
                // map-loaded callback, so this one replaces any set by activeUpdateMap or
                // resetMapZoom.
                gMap.setOnMapLoadedCallback {
                    gMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(mCurrentLocation.latitude, mCurrentLocation.longitude), 16f
                        )
                    )
                    gMap.uiSettings.setAllGesturesEnabled(false)
                    binding.btnLock.setImageResource(R.drawable.lock)
                    mapLocked = true
                }
            }
        }
    }

    /**
     * Example: samples A then B arrive while the workout is started and mLastLocation is null. A
     * only sets mLastLocation = A; B draws the polyline A→B and sets mLastLocation = B. While the
     * workout is not started, mLastLocation stays put, so the first segment after starting begins
     * at that older point.
     */
    private fun activeUpdateMap() {

        val gMap = mGoogleMap
        if (gMap != null) {
            // A new list on each call, holding exactly the two endpoints of one segment.
            val points: ArrayList<LatLng> = ArrayList()
            gMap.setOnMapLoadedCallback {
                mLastLocation?.let {
                    val currLocation = LatLng(mCurrentLocation.latitude, mCurrentLocation.longitude)
                    val lastLocation = LatLng(it.latitude, it.longitude)
                    if (firstPoint) {
                        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLocation, ZOOM_FACTOR))
                        firstPoint = false
                    }

                    points.add(lastLocation)
                    points.add(currLocation)

                    // mapResume is a one-shot flag: it is consumed here and jumps the camera to
                    // the current location.
                    if (activeWorkoutViewModel.mapResume.value == true) {
                        activeWorkoutViewModel.setMapResume(false)
                        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currLocation, 16f))
                    }

                    if (mapLocked) {
                        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currLocation, 16f))
                    }

                    if (workoutInProgress) {
                        if (firstWorkoutPoint) {
                            firstWorkoutPoint = false
                            gMap.addMarker(
                                MarkerOptions()
                                    .position(lastLocation)
                                    .title(getString(R.string.GeneralStart))
                            )
                        }
                        // Each sample adds its own short Polyline rather than extending one line,
                        // which lets individual segments have their own style.
                        stylePolylineActive(gMap.addPolyline(PolylineOptions().clickable(false).addAll(points)))
                        mLastLocation = mCurrentLocation
                    }
                } ?: run {
                    mLastLocation = mCurrentLocation
                }
            }
        }
    }

    /**
     * The MapView's lifecycle is driven by hand. It is created without saved state and resumed at
     * once, and onDestroyView pauses and destroys it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lockButton = requireView().findViewById(R.id.btnLock)
        binding.activeMap.onCreate(null)
        binding.activeMap.onResume()
        binding.activeMap.getMapAsync(this)
    }

    override fun onDestroyView() {
        binding.activeMap.onPause()
        binding.activeMap.onDestroy()
        super.onDestroyView()
    }

    /**
     * Shows the blue dot only when both location permissions are already granted; no permission is
     * requested.
     */
    private fun enableMyLocation() {
        val gMap = mGoogleMap
        if (gMap != null) {
            if (checkPermission()) {
                gMap.isMyLocationEnabled = true
            }
        }
    }

    /**
     * unPause is a one-shot flag. The first segment drawn after resuming is dotted and dark grey,
     * marking the distance covered while paused, and later segments use the solid route colour.
     */
    private fun stylePolylineActive(polyline: Polyline) {

        // Style the polyline.
        if (activeWorkoutViewModel.unPause.value == true) {
            polyline.pattern = lh.getDottedPattern()
            polyline.color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorDarkGray)
            activeWorkoutViewModel.setUnPause(false)
        } else {
            polyline.pattern = null
            polyline.color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute)
        }

        polyline.endCap = RoundCap()
        polyline.width = POLYLINE_STROKE_WIDTH_PX
        polyline.jointType = com.google.android.gms.maps.model.JointType.ROUND
    }

    /**
     * Needs both fine and coarse location granted; returns false when no context is attached.
     */
    private fun checkPermission(): Boolean {
        val ctx = actContext
        if (ctx != null) {
            val fineLocation =
                ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            val coarseLocation =
                ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            return fineLocation == PackageManager.PERMISSION_GRANTED &&
                    coarseLocation == PackageManager.PERMISSION_GRANTED
        } else {
            return false
        }
    }

    /**
     * Expects at least one recorded sample, because last() throws NoSuchElementException on an
     * empty list. It also runs only after the map-loaded callback fires.
     */
    fun resetMapZoom() {
        mGoogleMap?.setOnMapLoadedCallback {
            val samples = activeWorkoutViewModel.locationSamples
            val lastSample = samples.last()
            lh.moveMapToLocation(LocationHelper.toLatLng(lastSample))
        }
    }

    fun showFragment(value: Boolean) {
        // Passing true hides the sensor progress overlay; passing false shows it.
        if (value) {
            sensorProgressLayout?.visibility = ConstraintLayout.GONE
        } else {
            sensorProgressLayout?.visibility = ConstraintLayout.VISIBLE
        }
    }

    /**
     * The last known location can be null, for example with no recent fix. In that case the camera
     * is left where it is.
     */
    private fun getDeviceLocation() {

        try {
            if (checkPermission()) {
                val currLocationTask = fusedLocationClient.lastLocation
                currLocationTask.addOnCompleteListener {
                    if (it.isSuccessful) {
                        val mLastKnownLocation = it.result
                        if (mLastKnownLocation != null) {
                            val latLng = LatLng(
                                mLastKnownLocation.latitude,
                                mLastKnownLocation.longitude
                            )
                            val update = CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_FACTOR)
                            mGoogleMap?.let { googleMap ->
                                googleMap.moveCamera(update)
                            }
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            // A revoked permission between the check and the call surfaces here as a
            // SecurityException and is only logged.
            e.message?.let { Log.e("Exception: %s", it) }
        }
    }

    companion object {
        /**
         * Passes the start-marker flag through the arguments bundle so it survives fragment
         * recreation.
         */
        fun newInstance(firstWorkoutPoint: Boolean = true): MapFragment {
            val args = Bundle()
            args.putBoolean(EXTRA_FIRST_WORKOUT_POINT, firstWorkoutPoint)
            val fragment = MapFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
