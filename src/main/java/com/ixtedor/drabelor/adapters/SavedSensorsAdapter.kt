/*
 * Backs a settings-style RecyclerView whose rows mix section titles, a button, saved Device
 * entries and help text in one untyped list. getItemViewType picks a row kind by checking each
 * item's class, onCreateViewHolder inflates the matching cell, and onBindViewHolder hands off to a
 * configure method for that kind. The Context from the last created holder is kept for starting
 * the scanner activity, opening help and showing toasts. Device rows are expected to sit after two
 * leading rows and before one trailing row, and addRSSI and getDevices rely on that layout.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.SensorScannerActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings.Device
import com.ixtedor.drabelor.firebase.motiFitLib

class SavedSensorsAdapter(private var savedSensors : MutableList<Any>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; binding always follows creation, so the configure methods find it
     * initialized.
     */
    private lateinit var actContext: Context
    private val tag = "SavedSensorsAdapter"

    private var TITLE = 0
    private val BUTTON = 1
    private val SENSOR = 2
    private val HELP = 3

    /**
     * A row of an unrecognized kind (view type -1) matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TITLE) {
            configureTitle(holder as SettingSectionTitleView, position)
        } else if (holder.itemViewType == BUTTON) {
            configureButton(holder as SettingButtonView, position)
        } else if (holder.itemViewType == SENSOR) {
            configureSensor(holder as SavedSensorView, position)
        } else if (holder.itemViewType == HELP) {
            configureHelp(holder as CenteredTextView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        return if (viewType == TITLE) {
            val view = inflater.inflate(R.layout.cell_saved_sensor_title, parent, false)
            SettingSectionTitleView(view)
        } else {
            if (viewType == BUTTON) {
                val view = inflater.inflate(R.layout.cell_button, parent, false)
                SettingButtonView(view)
            } else if (viewType == HELP) {
                val view = inflater.inflate(R.layout.cell_centered_text, parent, false)
                CenteredTextView(view)
            } else {
                val view = inflater.inflate(R.layout.cell_saved_device, parent, false)
                SavedSensorView(view)
            }
        }
    }

    /**
     * Anything not matched returns -1, and onCreateViewHolder turns that into a device cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (savedSensors[position] is SettingSectionTitle) {
            TITLE
        } else if (savedSensors[position] is SettingButton) {
            BUTTON
        } else if (savedSensors[position] is Device) {
            SENSOR
        } else if (savedSensors[position] is SettingHelp) {
            HELP
        } else {
            -1
        }
    }

    override fun getItemCount(): Int {
        return savedSensors.size
    }

    // Device rows start after the two leading rows
    fun addRSSI(position: Int, rssi: Int) {
        (savedSensors[position + 2] as Device).rssi = rssi
        // Device index 0 maps to list row 2, so position 0 updates and redraws row 2; the cast
        // throws if that row is not a Device.
        notifyItemChanged(position + 2)
    }

    fun removeAt(position: Int) {
        savedSensors.removeAt(position)
        notifyItemRemoved(position)
    }

    fun add(position: Int, device: Device) {
        savedSensors.add(position, device)
        notifyItemInserted(position)
    }

    // Skips the two leading rows and the trailing row
    fun getDevices(): List<Device> {
        val deviceList = mutableListOf<Device>()
        // With 6 rows, i runs from 2 to 4, giving three devices; every row in that range must be a
        // Device or the cast throws.
        for (i in 2 until savedSensors.size - 1) {
            val device = savedSensors[i] as Device
            deviceList.add(device)
        }
        return deviceList
    }

    fun getDevice(position: Int): Device? {
        // Safe cast: title, button and help rows return null rather than throwing.
        return savedSensors[position] as? Device
    }

    private fun configureButton(vh: SettingButtonView, position: Int) {
        val button = savedSensors[position] as SettingButton
        vh.button.text = button.title
        vh.button.setOnClickListener {
            // Opens the scanner screen using the adapter's stored Context.
            val intent = Intent(actContext, SensorScannerActivity::class.java)
            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    private fun configureTitle(vh: SettingSectionTitleView, position: Int) {
        val title = savedSensors[position] as SettingSectionTitle
        vh.sectionTitle.text = title.title

    }

    private fun configureHelp(vh: CenteredTextView, position: Int) {
        val help = savedSensors[position] as SettingHelp
        vh.centeredText.text = help.title
        // Only the help row with this key gets a click handler, which opens a support page in the
        // browser.
        if (help.key == "needHelpConnecting") {
            vh.parentLayout.setOnClickListener {
                motiFitLib.openWebsiteInBrowser(actContext, "https://support.sample-vendor.example/hc/en-us/articles/360014582293-6-5-Bluetooth-Heart-Rate-Monitors")
            }
        }
    }

    private fun configureSensor(vh: SavedSensorView, position: Int) {
        val device = savedSensors[position] as Device
        // The placeholder device hides the signal icon and drops any click handler left from a
        // recycled holder before returning.
        if (device.name == "noSavedSensor") {
            vh.txtDeviceName.text = actContext.getString(R.string.SensorNoSavedSensors)
            vh.imgConnection.visibility = View.GONE
            vh.parentLayout.setOnClickListener(null)
            return
        } else {
            vh.txtDeviceName.text = device.name
            vh.imgConnection.visibility = View.VISIBLE
            vh.parentLayout.setOnClickListener {
                val editor = IXTEDORPulse.mSharedPrefs.edit()
                editor.putString("DEVICE_NAME", device.name)
                editor.putString("DEVICE_ADDRESS", device.address)
                editor.apply()
                Toast.makeText(actContext, actContext.getString(R.string.CustomWorkoutCheckedSegmentsCountTitle, device.name), Toast.LENGTH_SHORT).show()
            }

            // These are the same buckets as in the other device list: -75 is yellow, and -45 (at
            // or above -50) is white.
            val rssi = device.rssi
            if (rssi < -50 && rssi >= -70) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_green)
            } else if (rssi < -70 && rssi >= -85) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_yellow)
            } else if (rssi < -85 && rssi >= -100) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_orange)
            } else if (rssi < -100) {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_red)
            } else {
                vh.imgConnection.setImageResource(R.drawable.ble_signal_white)
            }
        }
    }
}
