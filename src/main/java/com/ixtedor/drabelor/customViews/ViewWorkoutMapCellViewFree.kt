/*
 * Shows a static, dark-styled Google map in a RecyclerView row. The init block forwards onCreate
 * and onResume to the MapView and requests the map. Once the map is ready, onMapReady turns off
 * all gestures and applies the dark style loaded from a raw resource.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.facebook.FacebookSdk
import com.ixtedor.drabelor.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions

public class ViewWorkoutMapCellViewFree(val actContext: Context, val view: View): RecyclerView.ViewHolder(view), OnMapReadyCallback
{
    var map: MapView?
    private var mapReady: Boolean = false

    init {
        map = view.findViewById(R.id.gMap) as MapView
        if (map != null) {
            map!!.onCreate(null)
            map!!.onResume()
            map!!.getMapAsync(this)
        }
    }

    override fun onMapReady(googleMap: GoogleMap)
    {
        // With all gestures off, the user cannot pan, zoom, tilt or rotate the map.
        googleMap.uiSettings?.setAllGesturesEnabled(false)
        val style = MapStyleOptions.loadRawResourceStyle(actContext, R.raw.map_style_dark)
        googleMap.setMapStyle(style)
        MapsInitializer.initialize(FacebookSdk.getApplicationContext())
    }


}
