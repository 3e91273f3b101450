/*
 * Shows an onboarding list in a RecyclerView: a header cell at position 0, one cell per
 * OnboardingDeviceConnectionTask, and a tip cell last. getItemViewType and onBindViewHolder use
 * the same position rule, so both must change together if the row layout changes. The context
 * captured while creating holders is used later to load strings, colours and drawables and to
 * start activities. Tapping a device cell logs an analytics event. It then either opens the sensor
 * scanner after a permission check or opens the task screen for Wear or Tizen.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.SensorScannerActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingTasksActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.helper.Permission
import com.ixtedor.drabelor.helper.PermissionHelper
import com.ixtedor.drabelor.viewModels.TaskModelType
import org.jetbrains.anko.textColor

/**
 * permissionHelper runs the permission requests made from the Bluetooth Low Energy cell's click
 * handler.
 */
class OnboardingDeviceConnectionAdapter(
    private var permissionHelper: PermissionHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent's context in onCreateViewHolder; binding reads it, which works because
     * RecyclerView creates a holder before binding it.
     */
    lateinit var actContext: Context
   /**
    * Row data: position p, for 1 ≤ p ≤ size, maps to index p - 1.
    */
   var deviceConnectionTasks: MutableList<OnboardingDeviceConnectionTask> = mutableListOf()

    /**
     * Type 0 is the header, 1 the tip and 2 a device row. With three tasks, positions 0 to 4 give
     * 0, 2, 2, 2, 1; with no tasks, position 1 is the tip.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            deviceConnectionTasks.size + 1 -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val pickerView: RecyclerView.ViewHolder
        actContext = parent.context
        when (viewType) {
            0 -> {
                val view: View = inflater.inflate(
                    R.layout.cell_onboarding_progress,
                    parent,
                    false
                )
                pickerView = OnboardingProgressView(view)
            }
            1 -> {
                val view: View = inflater.inflate(
                    R.layout.cell_onboarding_tip,
                    parent,
                    false
                )
                pickerView = OnboardingTipView(view)
            }
            else -> {
                val view: View = inflater.inflate(
                    R.layout.cell_onboarding_device_types,
                    parent,
                    false
                )
                pickerView = OnboardingDeviceConnectionView(view)
            }
        }
        return pickerView
    }

    /**
     * Dispatches by position with the same rule as getItemViewType, so each cast in the configure
     * methods matches the holder type created for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> configureProgressCell(holder)
            deviceConnectionTasks.size + 1 -> configureTipCell(holder)
            else -> configureDeviceCell(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return deviceConnectionTasks.size + 2// +2 because progress and tip have to be added
    }

    private fun configureProgressCell(holder: RecyclerView.ViewHolder) {
        val cell = holder as OnboardingProgressView

        cell.txtTitle.text = actContext.getString(R.string.OnboardingLetsGetConnected)
        cell.txtSubtitle.text =
            actContext.getString(R.string.OnboardingLetsGetConnectedDescription)
        // In this list the header hides its completed label and its progress layout.
        cell.txtCompleted.visibility = View.GONE
        cell.progressLayout.visibility = View.GONE
    }

    private fun configureTipCell(holder: RecyclerView.ViewHolder) {
        val cell = holder as OnboardingTipView

        cell.txtTip.textColor = actContext.getColor(R.color.kGuiColorTextLight)
        cell.txtTip.text = actContext.getString(R.string.OnboardingDeviceTip)
    }

    private fun configureDeviceCell(holder: RecyclerView.ViewHolder, position: Int) {
        // Offset by one because position 0 is the header, so position 1 reads index 0.
        val deviceTaskModel = deviceConnectionTasks[position - 1]
        val cell = holder as OnboardingDeviceConnectionView

        cell.txtDeviceType.text = deviceTaskModel.deviceType.stringValue
        cell.txtDetails.text = deviceTaskModel.details
        cell.imgDevice.setImageDrawable(
            ContextCompat.getDrawable(
                actContext,
                deviceTaskModel.deviceImage
            )
        )

        // Only the three device types below get a click listener; any other type gets none from
        // this bind.
        when (deviceTaskModel.deviceType) {
            OnboardingDeviceType.bluetoothLowEnergy -> cell.parentLayout.setOnClickListener {
                // Every tap logs an analytics event before any permission check, passing the
                // adapter name, a DeviceTask action and the device label.
                motiFitLib.analyticsEvent(
                    "OnboardingDeviceConnectionAdapter",
                    "NewOnboarding",
                    "DeviceTask",
                    "BLE", 1L)

                // From API 31 (VERSION_CODES.S) the Bluetooth permission is requested and on older
                // versions Location; the same rationale text is shown for both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionHelper.request(Permission.Bluetooth)
                        .rationale(actContext.getString(R.string.WorkoutLocationAccessNeededConnect))
                        .checkPermission {
                            // The scanner opens only when the request reports granted; a refusal
                            // does nothing.
                            if (it) {
                                val intent = Intent(actContext, SensorScannerActivity::class.java)
                                ContextCompat.startActivity(
                                    actContext,
                                    intent,
                                    null
                                )
                            }
                        }
                } else {
                    permissionHelper.request(Permission.Location)
                        .rationale(actContext.getString(R.string.WorkoutLocationAccessNeededConnect))
                        .checkPermission {
                            if (it) {
                                val intent = Intent(actContext, SensorScannerActivity::class.java)
                                ContextCompat.startActivity(
                                    actContext,
                                    intent,
                                    null
                                )
                            }
                        }
                }
            }

            OnboardingDeviceType.wear -> cell.parentLayout.setOnClickListener {
                motiFitLib.analyticsEvent(
                    "OnboardingDeviceConnectionAdapter",
                    "NewOnboarding",
                    "DeviceTask",
                    "Wear", 1L)

                val intent = Intent(actContext, OnboardingTasksActivity::class.java)
                // The Wear and Tizen branches differ only in the analytics label and in the
                // TaskModelType value sent under TASK_TYPE.
                intent.putExtra("TASK_TYPE", TaskModelType.WearTasks.value)
                ActivityCompat.startActivity(actContext, intent, null)
            }

            OnboardingDeviceType.tizen -> cell.parentLayout.setOnClickListener {
                motiFitLib.analyticsEvent(
                    "OnboardingDeviceConnectionAdapter",
                    "NewOnboarding",
                    "DeviceTask",
                    "Tizen", 1L)

                val intent = Intent(actContext, OnboardingTasksActivity::class.java)
                intent.putExtra("TASK_TYPE", TaskModelType.TizenTasks.value)
                ActivityCompat.startActivity(actContext, intent, null)
            }

            else -> {}
        }
    }

    /**
     * Keeps taskList itself rather than a copy, so the caller's later edits change the adapter's
     * data. The list held before is cleared only when taskList is another instance.
     */
    fun updateDeviceConnectionTasks(taskList: MutableList<OnboardingDeviceConnectionTask>) {
        if (taskList !== deviceConnectionTasks) deviceConnectionTasks.clear()
        deviceConnectionTasks = taskList
        // Every row is redrawn, since the tip's position moves with the list size.
        notifyDataSetChanged()
    }
}
