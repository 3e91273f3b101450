/*
 * Fills a sensor-scan list from one mixed list, where each entry's runtime type picks its row: Int
 * entries become headers, FirebaseUserSettings.Device entries become sensor rows and SettingHelp
 * entries become help rows. onCreateViewHolder inflates by view type and keeps the parent's
 * context for later clicks, and onBindViewHolder fills sensor and help rows. updateRSSI changes
 * sensor entries in place, and a sensor's add button saves that sensor and closes the host
 * activity.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.SmartWatchHelpActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

class SensorScannerAdapter(private var scannedSensors: MutableList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SensorScannerAdapter"
    /**
     * Reassigned in each onCreateViewHolder call; binding and click handlers read it, so a holder
     * must be created before either runs.
     */
    private lateinit var actContext: Context


    private var HEADER = 0
    private val SENSOR = 1
    private val HELP = 2

    override fun getItemViewType(position: Int): Int {
        // Entries of any other type give -1, which onCreateViewHolder inflates as a sensor row and
        // onBindViewHolder leaves unbound.
        return when (scannedSensors[position]) {
            is Int -> HEADER
            is FirebaseUserSettings.Device -> SENSOR
            is SettingHelp -> HELP
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return scannedSensors.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        actContext = parent.context

        when (viewType) {
            HEADER -> {
                val header = inflater.inflate(R.layout.cell_sensor_scan_header, parent, false)
                holder = SensorScanHeaderView(header)
            }
            HELP -> {
                val help = inflater.inflate(R.layout.cell_centered_text, parent, false)
                holder = CenteredTextView(help)
            }
            else -> {
                val sensor = inflater.inflate(R.layout.cell_scanner_device, parent, false)
                holder = ScannedSensorView(sensor)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Header rows get no data and keep their inflated layout.
        when (holder.itemViewType) {
            SENSOR -> configureSensor(holder as ScannedSensorView, position)
            HELP -> configureHelp(holder as CenteredTextView, position)
        }
    }

    fun updateRSSI(deviceName: String, deviceAddress: String, deviceRSSI: Int) {
        // Checks indices 1 through size-2, skipping the first and last entries; with five entries
        // it visits 1, 2 and 3.
        for (d in 1 until scannedSensors.size - 1) {
            // Both name and address must match; non-Device entries yield null and never match.
            if ((scannedSensors[d] as? FirebaseUserSettings.Device)?.name == deviceName && (scannedSensors[d] as? FirebaseUserSettings.Device)?.address == deviceAddress) {
                (scannedSensors[d] as? FirebaseUserSettings.Device)?.rssi = deviceRSSI
                // The rebind lets configureSensor pick the signal image for the new value.
                notifyItemChanged(d)
            }
        }
    }


    private fun configureHelp(vh: CenteredTextView, position: Int) {


        vh.centeredText.text = (scannedSensors[position] as SettingHelp).title

        // The smartwatchHelp key shows the watch icon and opens SmartWatchHelpActivity; any other
        // key opens a help page in the browser.
        if ((scannedSensors[position] as SettingHelp).key == "smartwatchHelp") {
            vh.imgWatch.visibility = View.VISIBLE
            vh.parentLayout.setOnClickListener {
                motiFitLib.debugLog("$tag: SmartwatchHelp ")
                val mIntent = Intent(actContext, SmartWatchHelpActivity::class.java)
                ActivityCompat.startActivity(actContext, mIntent, null)
            }
        } else {
            vh.parentLayout.setOnClickListener {

                motiFitLib.openWebsiteInBrowser(
                    actContext,
                    "https://vendor.example/redirects/hrm_connect_help.php"
                )

            }
        }

    }


    private fun configureSensor(vh: ScannedSensorView, position: Int) {

        val deviceInformation = (scannedSensors[position] as FirebaseUserSettings.Device)
        val rssi: Int = deviceInformation.rssi

        // A Device named noAvailableSensors is a placeholder row, with a localized label and no
        // add button or signal image.
        if (deviceInformation.name == "noAvailableSensors") {
            vh.txtDeviceName.text = actContext.getString(R.string.WorkoutNoAvailableSensorsLabel)
            vh.btnAdd.visibility = View.GONE
            vh.imgConnection.visibility = View.GONE
        } else {
            // Shown again because a recycled holder may have hidden them for the placeholder.
            vh.btnAdd.visibility = View.VISIBLE
            vh.imgConnection.visibility = View.VISIBLE

            // Bands are -51 to -70 green, -71 to -85 yellow, -86 to -100 orange and below -100
            // red; -78 fails the first test and passes the second, so it shows yellow. At -50 or
            // above no image is set, and the view keeps its current one.
            if (rssi < -50 && rssi >= -70) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_green)
            } else if (rssi < -70 && rssi >= -85) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_yellow)
            } else if (rssi < -85 && rssi >= -100) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_orange)
            } else if (rssi < -100) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_red)
            }

            vh.txtDeviceName.text = deviceInformation.name

            vh.btnAdd.setOnClickListener {
                var case = 0
                // Built from this row's name and address, with 0 as the third argument.
                val workoutHRSensor = FirebaseUserSettings.Device(
                    deviceInformation.name,
                    deviceInformation.address,
                    case
                )
                // The choice is also stored in IXTEDORPulse.mSharedPrefs under DEVICE_NAME and
                // DEVICE_ADDRESS.
                val editor = IXTEDORPulse.mSharedPrefs.edit()
                editor.putString("DEVICE_NAME", deviceInformation.name).apply()
                editor.putString("DEVICE_ADDRESS", deviceInformation.address).apply()
                editor.apply()


                // Duplicates are judged by address alone, so a known address under another name is
                // not saved again.
                var deviceExists = false
                for (device in userSettings.sensors) {
                    if (device.address == deviceInformation.address) deviceExists = true
                }
                if (!deviceExists) userSettings.saveNewSensor(workoutHRSensor)
                // Finishes the host activity after the choice, if getActivity returns one for the
                // context.
                val activity = motiFitLib.getActivity(actContext)
                activity?.finish()
            }
        }
    }


}
