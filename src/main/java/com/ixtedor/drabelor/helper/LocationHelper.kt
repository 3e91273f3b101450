/*
 * Draws workout routes on one GoogleMap and positions its camera and markers around them. Location
 * samples become LatLng points. reDrawRoute draws them in a single route color, while
 * reDrawColoredRoute passes each stretch to drawWithColor, which averages the heart rate samples
 * between each pair of points and maps the result through getColor and getHeartRateZone to a zone
 * color. Both split the route at pause events, draw a dotted connector across each pause, and
 * expect samples and events in rising time order. Zone thresholds are read from userSettings once
 * at construction, and the segments list filled by drawWithColor lets reDrawColoredRoute draw only
 * once per instance.
 */
package com.ixtedor.drabelor.helper

import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.HeartRateZone
import kotlin.math.roundToInt

/**
 * Every draw, marker and camera call in the instance methods targets gMap, except drawLine and
 * drawDottedLine, which take their map as a parameter.
 */
class LocationHelper(val gMap: GoogleMap) {

    companion object {
        /**
         * Only latitude and longitude are copied into the Location objects, so other sample fields
         * do not affect the result; distanceTo returns meters as a Float, widened here to Double.
         */
        fun distance(locationSample1: FirebaseLocationSample, locationSample2: FirebaseLocationSample): Double {
            val loc1 = Location("")
            loc1.latitude = locationSample1.latitude
            loc1.longitude = locationSample1.longitude

            val loc2 = Location("")
            loc2.latitude = locationSample2.latitude
            loc2.longitude = locationSample2.longitude

            return loc1.distanceTo(loc2).toDouble()
        }

        fun toLatLng(loc: FirebaseLocationSample): LatLng {
            return LatLng(loc.latitude, loc.longitude)
        }
    }

    /**
     * Polyline stroke width in pixels
     */
    val POLYLINE_STROKE_WIDTH_PX = 8.0f

    /**
     * the maximum zoom in factor when displaying the whole route in viewport
     */
    val MIN_ZOOM_FACTOR = 16.0f

    /**
     * hr zone
     */
    val hrZone2Threshold = userSettings.hrZone2Threshold
    /**
     * Like the zone-2 value above, these are read from userSettings once at construction, so later
     * setting changes do not reach this instance; getHeartRateZone assumes they rise from zone 2
     * to zone 5, otherwise some ranges are empty.
     */
    val hrZone3Threshold = userSettings.hrZone3Threshold
    val hrZone4Threshold = userSettings.hrZone4Threshold
    val hrZone5Threshold = userSettings.hrZone5Threshold

    /**
     * Collects the PolylineOptions drawn by drawWithColor; reDrawColoredRoute returns early while
     * it is non-empty, and nothing in this class clears it, so only the first colored draw of an
     * instance goes through.
     */
    var segments = mutableListOf<PolylineOptions>()

    /**
     * Sets the bearing (aka heading) of the map view camera pointing up if bearing is available and adjusts the zoom to the default level
     * @param location The location being set as the map view anchor
     */
    private fun setOrientation(location: Location) {

        val loc: LatLng = LatLng(location.latitude, location.longitude)

        // Without a bearing the camera is left unchanged, including its zoom.
        if (location.hasBearing()) {

            // Zoom 15 and zero tilt are fixed; only the target and bearing come from the location.
            val cameraPosition = CameraPosition.Builder()
                    .target(loc)
                    .zoom(15f)
                    .bearing(location.bearing)
                    .tilt(0f)
                    .build()
            gMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }
    /**
     * Configures the map: limited zoom, no gestures, normal map type with the dark style
     */
    fun setMapOptions(context: Context) {

        // MIN_ZOOM_FACTOR is applied as the maximum zoom, so the camera never zooms closer than
        // level 16 on this map, including the close-up fallback in zoomRoute.
        gMap.setMaxZoomPreference(MIN_ZOOM_FACTOR)

        gMap.uiSettings.setAllGesturesEnabled(false)
        // Returning false keeps the map's default marker behavior, which shows the title in an
        // info window and centers on the marker.
        gMap.setOnMarkerClickListener { false }

        gMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL)


        //setting for night mode
        val style = MapStyleOptions.loadRawResourceStyle(
                context, R.raw.map_style_dark)

        gMap.setMapStyle(style)
    }

    /**
     * Lengths are in pixels: 25 px of line, then 25 px of space, repeated along the polyline.
     */
    fun getDottedPattern(): List<PatternItem> {
        // Create a stroke pattern of a dash followed by a gap.
        return arrayListOf<PatternItem>(Dash(25.0f), Gap(25.0f))

    }

    /**
     * Null samples are dropped, so the result can be shorter than the input; order is kept.
     */
    fun getLatLngList(locations: List<FirebaseLocationSample?>): List<LatLng> {
        val latLngs = mutableListOf<LatLng>()
        for (sample in locations) {
            if (sample != null) latLngs.add(LatLng(sample.latitude, sample.longitude))
        }
        return latLngs
    }

    fun drawLine(mGoogleMap: GoogleMap, locations: List<FirebaseLocationSample>) {
        val list = mutableListOf<LatLng>()
        for (sample in locations)
            list.add(LatLng(sample.latitude, sample.longitude))

        mGoogleMap.addPolyline(PolylineOptions()
                .clickable(false)
                .pattern(null).color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                .endCap(RoundCap())
                .width(POLYLINE_STROKE_WIDTH_PX)
                .jointType(JointType.ROUND)
                .addAll(list))
    }

    /**
     * Unlike drawLine, width, caps and joints are left at the library defaults.
     */
    fun drawDottedLine(mGoogleMap: GoogleMap, locations: List<FirebaseLocationSample>) {
        val list = mutableListOf<LatLng>()
        for (sample in locations)
            list.add(LatLng(sample.latitude, sample.longitude))

        mGoogleMap.addPolyline(PolylineOptions()
                .clickable(false)
                .pattern(getDottedPattern())
                .color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                .addAll(list))

    }

    /**
     * Draws the route as solid stretches joined by dotted connectors at each pause; with two or
     * fewer workout events the whole route is one solid line.
     */
    fun reDrawRoute(locations: List<FirebaseLocationSample>, workoutEvents: List<FirebaseWorkoutEvent>?) {

        // An empty sample list draws nothing; a single sample still yields a one-point polyline on
        // every path below.
        if (locations.size < 1)
            return

        // return@loop leaves this whole run block, which skips the trailing drawLine once the last
        // pause has been handled.
        run loop@{
            (workoutEvents ?: emptyList()).let {

                // The threshold differs from reDrawColoredRoute, which needs more than three
                // events.
                if (it.size > 2) {

                    // Pause and location timestamps are both in seconds.
                    var pauseStartTime = getFirstPausetime(it)

                    (pauseStartTime ?: -1.0).let { pauseTime: Double ->


                        var pauseTime = pauseTime

                        // startIndex marks where the current solid stretch begins. Example:
                        // samples at 10, 20, 30, 40, 50 with pauses at 25 and 45: at 30 it draws
                        // solid 10–20 and dotted 20–30 and moves to the pause at 45; at 50 it
                        // draws solid 30–40 and dotted 40–50; then, with no later pause, it draws
                        // 50 alone and stops.
                        var startIndex: Int = 0
                        for ((index, location) in locations.withIndex()) {

                            // The first sample after the pending pause time closes the current
                            // stretch. With no pause event the time is -1, so index 0 passes,
                            // nothing is drawn in the block below, and the pauseTime <= 0 branch
                            // draws all samples at once.
                            if (location.timestamp > pauseTime) {

                                // A pause earlier than the first sample is handled at index 1,
                                // drawing a single-point stretch and a connector between the first
                                // two samples.
                                if (index > 0) {
                                    // The subList end is exclusive, so the stretch ends at index -
                                    // 1, the last sample before the pause.
                                    val routeList = locations.subList(startIndex, index)

                                    //add line for valid route
                                    var options = PolylineOptions()
                                    options
                                            .clickable(false)
                                            .addAll(getLatLngList(routeList))
                                            .pattern(null)
                                            .color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                                            .endCap(RoundCap())
                                            .width(POLYLINE_STROKE_WIDTH_PX)
                                            .jointType(JointType.ROUND)
                                    gMap.addPolyline(options)

                                    //add dotted line for invalid route
                                    val invalidRouteList = locations.subList(index - 1, index + 1)

                                    options = PolylineOptions()
                                    options
                                            .clickable(false)
                                            .addAll(getLatLngList(invalidRouteList))
                                            .pattern(getDottedPattern())
                                            .color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                                            .endCap(RoundCap())
                                            .width(POLYLINE_STROKE_WIDTH_PX)
                                            .jointType(JointType.ROUND)
                                    gMap.addPolyline(options)

                                    //get next pause time interval
                                    pauseTime = getNextPauseTime(pauseTime, it)
                                    // The new stretch starts at the first sample after the pause,
                                    // which is also the connector's end.
                                    startIndex = index
                                }

                                // getNextPauseTime returns -1 when no later pause exists, so the
                                // rest of the route is drawn here and the loop stops without
                                // examining later samples.
                                if (pauseTime <= 0) {
                                    var indx = 0
                                    // indx ends up equal to startIndex, which is at most the last
                                    // index, so the sublist holds at least one sample.
                                    if (startIndex + 1 > (locations.size - 1)) indx = locations.size - 1 else indx = startIndex
                                    val routeList = locations.subList(indx, locations.size)
                                    //add line for valid route
                                    val options = PolylineOptions()
                                    options
                                            .clickable(false)
                                            .addAll(getLatLngList(routeList))
                                            .pattern(null)
                                            .color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                                            .endCap(RoundCap())
                                            .width(POLYLINE_STROKE_WIDTH_PX)
                                            .jointType(JointType.ROUND)
                                    gMap.addPolyline(options)

                                    return@loop
                                }

                            }

                        }
                        // Reached only when the samples run out while a pause time is still
                        // pending, so samples from startIndex to the end form the last stretch.
                        drawLine(gMap, locations.subList(startIndex, locations.size))
                    }
                } else {
                    // With two or fewer events, pauses are ignored and all samples form one solid
                    // line.
                    val pList = getLatLngList(locations)

                    var options = PolylineOptions()
                    options
                            .clickable(false)
                            .addAll(pList)
                            .pattern(null)
                            .color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                            .endCap(RoundCap())
                            .width(POLYLINE_STROKE_WIDTH_PX)
                            .jointType(JointType.ROUND)
                    gMap.addPolyline(options)

                }

            }


        }
    }


    /*MapOverlay markers*/


    /**
     * Adds a start marker at the given position
     */
    fun createStartMarker(latLng: LatLng) {

        // Uses the default marker icon, unlike addStartAndStopMarkers.
        this.gMap.addMarker(MarkerOptions()
                .position(latLng)
                .title(IXTEDORPulse.context.getString(R.string.GeneralStart)))
    }


    /**
     * Returns the first pause event later than pauseTime, skipping the list's last element (and
     * any event equal to it). It returns -1.0 when none is found, and callers test for that with
     * <= 0.
     */
    fun getNextPauseTime(pauseTime: Double, workoutEvents: List<FirebaseWorkoutEvent>): Double {
        // Events are checked in list order, so in an unsorted list the result is the first
        // matching event in the list, not the earliest one.
        for (event in workoutEvents) {
            if (event.timestamp > pauseTime && event.type == FirebaseWorkoutEventType.pause && event != workoutEvents.last()) {
                return event.timestamp
            }
        }
        return -1.0
    }

    fun getFirstPausetime(workoutEvents: List<FirebaseWorkoutEvent>): Double? {

        // Returns the timestamp of the first pause in list order, or null when there is none; both
        // redraw methods turn null into -1.
        if (!workoutEvents.isEmpty()) {
            for (workoutEvent in workoutEvents) {
                if (workoutEvent.type == FirebaseWorkoutEventType.pause) {
                    return workoutEvent.timestamp
                }
            }
        }
        return null
    }

    fun initializeMap(context: Context) {
        // Unlike setMapOptions, this leaves the zoom limit, marker listener and map type
        // unchanged.
        gMap?.uiSettings?.setAllGesturesEnabled(false)
        val style = MapStyleOptions.loadRawResourceStyle(
                context, R.raw.map_style_dark)
        gMap?.setMapStyle(style)
    }

    fun zoomRoute(lstLatLngRoute: List<LatLng>) {

        // An empty route leaves the camera where it is.
        if (lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return

        val boundsBuilder = LatLngBounds.Builder()
        for (latLngPoint in lstLatLngRoute)
            boundsBuilder.include(latLngPoint)

        val routePadding = 100
        val latLngBounds = boundsBuilder.build()

        // These samples only carry the bounds corners into distance; their other constructor
        // values are zeros.
        val loc1: FirebaseLocationSample = FirebaseLocationSample(0.0, latLngBounds.northeast.latitude, latLngBounds.northeast.longitude, 0.0, 0.0)
        val loc2: FirebaseLocationSample = FirebaseLocationSample(0.0, latLngBounds.southwest.latitude, latLngBounds.southwest.longitude, 0.0, 0.0)

        // The length of the bounds diagonal in meters decides how the route is framed.
        val dist = LocationHelper.distance(loc1, loc2)

        // Above 100 m the bounds are fitted with 100 px padding on every side; newLatLngBounds
        // with padding throws if the map has not been laid out yet. A shorter route, for example a
        // single point with a 0 m diagonal, is centered on the northeast corner at zoom 16.
        if (dist > 100) {
            gMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding))
        } else {
            gMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngBounds.northeast, MIN_ZOOM_FACTOR))
        }


    }

    /**
     * Uses the same framing as zoomRoute, but with a 50 m cutoff and padding taken from the
     * last_workout_padding dimension.
     */
    fun zoomRouteLastWorkoutCell(lstLatLngRoute: List<LatLng>) {

        if (lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return

        val boundsBuilder = LatLngBounds.Builder()
        for (latLngPoint in lstLatLngRoute)
            boundsBuilder.include(latLngPoint)

        // getDimension returns pixels for the current screen density as a Float, which is rounded
        // for the camera update.
        val routePadding = IXTEDORPulse.context.resources.getDimension(R.dimen.last_workout_padding)
        val latLngBounds = boundsBuilder.build()

        val loc1: FirebaseLocationSample = FirebaseLocationSample(0.0, latLngBounds.northeast.latitude, latLngBounds.northeast.longitude, 0.0, 0.0)
        val loc2: FirebaseLocationSample = FirebaseLocationSample(0.0, latLngBounds.southwest.latitude, latLngBounds.southwest.longitude, 0.0, 0.0)

        val dist = LocationHelper.distance(loc1, loc2)

        if (dist > 50) {
            gMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding.roundToInt()))
        } else {
            gMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngBounds.northeast, MIN_ZOOM_FACTOR))
        }


    }

    fun addStartAndStopMarkers(route: List<LatLng>) {

        // For a one-point route, both markers sit at the same position.
        if (route == null || route.isEmpty()) return

        var marker = this.gMap.addMarker(MarkerOptions()
                .position(route[0])
                .title(IXTEDORPulse.context.getString(R.string.GeneralStart)))
        // addMarker can return null, so the pin icon is set only when a marker was created.
        if (marker != null) {
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_pin_green));
        }

        marker = gMap.addMarker(MarkerOptions()
                .position(route.last())
                .title(IXTEDORPulse.context.getString(R.string.GeneralEnd)))
        if (marker != null) {
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_pin_red));
        }

    }

    fun moveMapToLocation(latLng: LatLng) {
        // Moves without animation and keeps the current zoom, bearing and tilt.
        gMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /**
     * Uses the same pause splitting as reDrawRoute, but colors each stretch by heart rate through
     * drawWithColor and needs more than three workout events.
     */
    fun reDrawColoredRoute(locations: List<FirebaseLocationSample>, heartRates: List<FirebaseSampleInt>, workoutEvents: List<FirebaseWorkoutEvent>?) {

        // Segments left from an earlier call block any redraw.
        if (segments.size > 0) return
        if (locations.isEmpty()) return
        run loop@{
            (workoutEvents ?: emptyList()).let {


                if (it.size > 3) {

                    var pauseStartTime = getFirstPausetime(it)
                    // snaphot refers to the same list as locations, not a copy.
                    var snaphot = locations
                    (pauseStartTime ?: -1.0).let { pauseTime: Double ->


                        var pauseTime = pauseTime

                        var startIndex: Int = 0
                        for ((index, location) in snaphot!!.withIndex()) {

                            if (location.timestamp > pauseTime) {

                                // The colored stretch ends before index, and the dotted connector
                                // joins samples index - 1 and index across the pause.
                                if (index > 0) {
                                    //add line for valid route
                                    var subSnapshot = snaphot.subList(index - 1, index + 1)

                                    drawWithColor(locations.subList(startIndex, index), heartRates)

                                    val options = PolylineOptions()
                                    options
                                            .clickable(false)
                                            .addAll(getLatLngList(subSnapshot))
                                            .pattern(getDottedPattern())
                                            .color(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorMapRoute))
                                            .endCap(RoundCap())
                                            .width(POLYLINE_STROKE_WIDTH_PX)
                                            .jointType(JointType.ROUND)
                                    gMap.addPolyline(options)


                                    //get next pause time interval
                                    pauseTime = getNextPauseTime(pauseTime, it)
                                    startIndex = index
                                }

                                // Unlike reDrawRoute, the rest is drawn from startIndex directly;
                                // startIndex never exceeds the last index, so the stretch is not
                                // empty.
                                if (pauseTime <= 0) {
                                    drawWithColor(locations.subList(startIndex, locations.size), heartRates)
                                    return@loop
                                }

                            }

                        }
                        // Reached when the samples run out while a pause time is still pending.
                        drawWithColor(locations.subList(startIndex, locations.size), heartRates)
                    }

                } else {
                    // With four or fewer events, pauses are not split out.
                    drawWithColor(locations, heartRates)
                }

            }


        }
    }


    fun getHeartRateZone(heartRate: Int): HeartRateZone {

        // Each range includes its lower bound only, so a value equal to a threshold falls in the
        // zone it starts. With a zone-2 threshold of 120, 119 is zone1 and 120 is zone2. Values
        // below 0 or at or above the zone-5 threshold reach the else branch.
        return when (heartRate) {
            in 0 until hrZone2Threshold -> HeartRateZone.zone1
            in hrZone2Threshold until hrZone3Threshold -> HeartRateZone.zone2
            in hrZone3Threshold until hrZone4Threshold -> HeartRateZone.zone3
            in hrZone4Threshold until hrZone5Threshold -> HeartRateZone.zone4
            else -> HeartRateZone.zone5
        }

    }

    /**
     * Maps a heart rate to its zone color; zone0 and zone1 share the zone-1 color, and
     * getHeartRateZone never yields zone0.
     */
    fun getColor(hr: Int): Int {

        var color = 0
        val hrZone = getHeartRateZone(hr)
        when (hrZone) {
            HeartRateZone.zone0 -> color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone1)
            HeartRateZone.zone1 -> color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone1)
            HeartRateZone.zone2 -> color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone2)
            HeartRateZone.zone3 -> color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone3)
            HeartRateZone.zone4 -> color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone4)
            HeartRateZone.zone5 -> color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone5)
        }
        return color

    }

    /**
     * Splits the samples into polylines whose color follows the average heart rate between
     * consecutive samples, and starts a new polyline only when the color changes. Heart rate
     * samples must be sorted by time, because the inner scan stops at the first sample past the
     * current interval.
     */
    fun drawWithColor(locations: List<FirebaseLocationSample>, heartRates: List<FirebaseSampleInt>) {

        // Both colors start at the color for 10 bpm, which is zone 1 whenever the zone-2 threshold
        // is above 10; intervals before any heart rate data keep that color.
        var color: Int = getColor(10)
        var prevColor = getColor(10)
        var locs = mutableListOf<FirebaseLocationSample>()
        if (locations.isEmpty()) return
        var first = locations[0]
        locs.add(first)
        var heartRateSum = 0.0

        if (locations.size > 1) {

            // heart rate samples are scanned from where the previous interval ended
            var hrIndex = 0

            // Each step covers the interval from sample i - 1 to sample i.
            loop@for (i in 1 until locations.size) {

                var bpm = 0
                var heartRateCount = 0
                // If no heart rate falls in the interval, the next scan starts where this one did.
                var lastHrIndex = hrIndex

                heartRateSum = 0.0
                // Both interval ends are inclusive, so a heart rate exactly at a location
                // timestamp is counted in the interval ending there and, because the scan resumes
                // at lastHrIndex, again in the next one.
                for (j in hrIndex until heartRates.size) {
                    if (heartRates[j].timestamp < locations[i - 1].timestamp) continue
                    if (heartRates[j].timestamp > locations[i].timestamp) break
                    heartRateSum += heartRates[j].value.toDouble()
                    heartRateCount++
                    lastHrIndex = j
                }


                // A zero sum means either no samples or only zero values, so the interval keeps
                // the previous color and no division by zero happens. Example: values 118 and 124
                // give 242 / 2 = 121, which is zone 2 with a zone-2 threshold of 120 and a higher
                // zone-3 threshold.
                if (heartRateSum != 0.0) {
                    bpm = (heartRateSum / heartRateCount).toInt()
                    color = getColor(bpm)
                } else {
                    color = prevColor
                }

                // On a color change, the pending points are drawn in the old color. A new list
                // then starts with samples i - 1 and i, so adjacent segments share a point and the
                // route shows no gaps.
                if (color != prevColor) {

                    //create segment
                    val options = PolylineOptions()
                    options
                            .clickable(false)
                            .addAll(getLatLngList(locs))
                            .pattern(null)
                            .color(prevColor)
                            .endCap(RoundCap())
                            .width(POLYLINE_STROKE_WIDTH_PX)
                            .jointType(JointType.ROUND)
                    gMap.addPolyline(options)

                    segments.add(options)

                    locs = mutableListOf<FirebaseLocationSample>()
                    locs.add(locations[i - 1])
                    locs.add(locations[i])
                    prevColor = color

                } else {
                    locs.add(locations[i])
                }

                // Resuming from lastHrIndex avoids rescanning heart rate samples that belong to
                // earlier intervals.
                hrIndex = lastHrIndex
            }
        }
        //create the last segment
        val options = PolylineOptions()
        // Here color equals prevColor, so the final segment keeps the last color; with one sample
        // it is a single-point polyline in the 10 bpm color.
        options
                .clickable(false)
                .addAll(getLatLngList(locs))
                .pattern(null)
                .color(color)
                .endCap(RoundCap())
                .width(POLYLINE_STROKE_WIDTH_PX)
                .jointType(JointType.ROUND)
        gMap.addPolyline(options)

        gMap.addPolyline(options)
        // Only the PolylineOptions are kept in segments, not the Polyline objects the map returns.
        segments.add(options)
        // Logs the wall-clock end time in milliseconds.
        motiFitLib.debugLog("End " + System.currentTimeMillis())
    }

}
