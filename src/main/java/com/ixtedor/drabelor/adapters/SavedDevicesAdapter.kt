/*
 * Shows saved Bluetooth devices in a RecyclerView, one card per device, with a signal icon picked
 * from each device's RSSI. The adapter works directly on the mutable list it is given. removeAt,
 * add and updateRSSI change that list and then send the matching notify call, so only the affected
 * rows redraw. Tapping a real device row stores its name and address in the app's shared
 * preferences. A list whose first entry is named "noSavedSensor" is treated as the empty
 * placeholder and gets no tap handling.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseUserSettings.Device

class SavedDevicesAdapter(private val listDevices: MutableList<Device>, private val forFrag: Boolean)
    : RecyclerView.Adapter<SavedDevicesAdapter.ViewHolder>() {

    /**
     * Caches each card's child views once per inflated cell, so binding does not repeat
     * findViewById.
     */
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var txtDeviceName: TextView = itemView.findViewById(R.id.txtDeviceName)
        internal var parentLayout: ConstraintLayout = itemView.findViewById(R.id.headerLayout)
        internal var imgConnection: ImageView = itemView.findViewById(R.id.imgConnenction)
        internal var cardView: CardView = itemView.findViewById(R.id.savedDeviceCard)
        internal var bleIcon: ImageView = itemView.findViewById(R.id.bleIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_saved_device, parent, false)
        return ViewHolder(view)

    }

    private fun getDevice(position: Int): Device {
        return listDevices[position]
    }

    /**
     * The list change and the notify call must use the same index; an index outside the list
     * throws before any notify.
     */
    fun removeAt(position: Int) {
        listDevices.removeAt(position)
        notifyItemRemoved(position)
    }

    fun add(position: Int, device: Device) {
        listDevices.add(position, device)
        notifyItemInserted(position)
    }

    /**
     * Scans the whole list, so every device with a matching address is updated and its row
     * redrawn; x tracks the row index alongside the loop.
     */
    fun updateRSSI(address: String, rssi: Int) {
        var x = 0
        for (device in listDevices) {
            if (device.address == address) {
                device.rssi = rssi
                notifyItemChanged(x)
            }
            x++
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val device: Device = getDevice(position)

        // The placeholder entry named "noSavedSensor" shows a localized message instead of its raw
        // name.
        holder.txtDeviceName.text = if (device.name == "noSavedSensor") {
            IXTEDORPulse.context.getString(R.string.SensorNoSavedSensors)
        } else {
            device.name
        }
        holder.imgConnection.setImageResource(R.drawable.ble_signal_green)

        val rssi = listDevices[position].rssi
        // Buckets: -60 gives green, -80 yellow, -90 orange and -110 red; anything at -50 or above,
        // such as -40, falls through to white.
        if (rssi < -50 && rssi >= -70) {
            holder.imgConnection.setImageResource(R.drawable.ble_signal_green)
        } else if (rssi < -70 && rssi >= -85) {
            holder.imgConnection.setImageResource(R.drawable.ble_signal_yellow)
        } else if (rssi < -85 && rssi >= -100) {
            holder.imgConnection.setImageResource(R.drawable.ble_signal_orange)
        } else if (rssi < -100) {
            holder.imgConnection.setImageResource(R.drawable.ble_signal_red)
        } else {
            holder.imgConnection.setImageResource(R.drawable.ble_signal_white)
        }

        holder.imgConnection.visibility = View.VISIBLE

        holder.txtDeviceName.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlack))
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorWhite))

        val iconColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlack)
        val filter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        holder.bleIcon.colorFilter = filter

        // If there are no saved devices, don't bother with the
        // click listener
        if (listDevices[0].name == "noSavedSensor") {
            // Binding only runs for an existing position, so index 0 is present; clearing the
            // listener matters because a recycled holder may still carry one.
            holder.parentLayout.setOnClickListener(null)
            return
        }

        // Saves the chosen device under DEVICE_NAME and DEVICE_ADDRESS with apply, then shows a
        // toast formatted with the device name.
        holder.parentLayout.setOnClickListener {
            val editor = IXTEDORPulse.mSharedPrefs.edit()
            editor.putString("DEVICE_NAME", device.name)
            editor.putString("DEVICE_ADDRESS", device.address)
            editor.apply()
            Toast.makeText(IXTEDORPulse.context, IXTEDORPulse.context.getString(R.string.CustomWorkoutCheckedSegmentsCountTitle, device.name), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int {
        return listDevices.size
    }
}
