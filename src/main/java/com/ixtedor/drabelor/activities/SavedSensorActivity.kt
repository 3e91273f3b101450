/*
 * Shows the user's saved Bluetooth sensors in a list, lets them delete one by swiping, and runs a
 * low-power BLE scan that feeds signal strengths for those sensors back into the list. On create
 * it binds the layout, asks for location permission and, on Android 12 and later, Bluetooth scan
 * permission, and attaches the swipe handler. Each resume checks that Bluetooth is on, rebuilds
 * the list from userSettings.sensors, and starts the scan only when at least one sensor exists.
 * Pause and destroy stop the scan, and results arrive in batches at leScanCallback, which matches
 * them to saved devices by address.
 */
package com.ixtedor.drabelor.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SavedSensorsAdapter
import com.ixtedor.drabelor.adapters.SettingButton
import com.ixtedor.drabelor.adapters.SettingHelp
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SwipeToDeleteAdapter
import com.ixtedor.drabelor.databinding.ActivitySavedSensorBinding
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.Permission
import com.ixtedor.drabelor.helper.PermissionHelper
import kotlinx.coroutines.launch

class SavedSensorActivity : IxtedorBaseActivity() {

     /**
      * Set in onCreate; binding reads it with !!, so any use before onCreate throws.
      */
     private var _binding     : ActivitySavedSensorBinding?       = null
    private val binding       : ActivitySavedSensorBinding
          get()               = _binding!!

    /**
     * Prefix for debug log lines, and the screen name passed to the analytics event.
     */
    internal val tag          : String                                      = "SavedSensorActivity"
    private var btManager     : BluetoothManager?                           = null
    private var btAdapter     : BluetoothAdapter?                           = null
    private var btScanner     : BluetoothLeScanner?                         = null
    /**
     * Replaced on every getSavedDevices call and after the last sensor is deleted; the scan code
     * reads its devices with !!, so a scan must start only after it is set.
     */
    internal var mSavedSensorsAdapter : SavedSensorsAdapter?           = null
    /**
     * Set true at the start of startScanning and false in stopScanning; onPause and onDestroy call
     * stopScanning only while it is true.
     */
    private var mScanning             : Boolean                        = false
    /**
     * True when userSettings held at least one sensor at the last getSavedDevices run; it gates
     * startScanning.
     */
    private var mHasDevices           : Boolean                        = false
    /**
     * Rows in display order: add button at index 0, section title at 1, then each saved sensor or
     * one noSavedSensor placeholder, then the help row. With two sensors it holds five items, and
     * the sensors sit at positions 2 and 3.
     */
    internal val savedSensorList = mutableListOf<Any>()


    private var permissionHelper      : PermissionHelper              = PermissionHelper.from(this)

    lateinit var mTopToolbar          : Toolbar
    // End of variables

    // App started.
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding   = ActivitySavedSensorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mTopToolbar = findViewById(R.id.savedSensorToolbar)
        mTopToolbar.setNavigationIcon (R.drawable.ic_arrow_back_white_24dp)

        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        val c = this@SavedSensorActivity
        binding.savedDeviceRecycler.layoutManager = LinearLayoutManager(this)

        // The scanner is taken once here; startScanning and stopScanning use this reference and
        // skip the scan call when it is null.
        btManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        btAdapter = btManager!!.adapter
        btScanner = btAdapter!!.bluetoothLeScanner

        // The permission request runs in the dismiss listener with code 200, so the system prompt
        // follows the explanation only after the user closes it; if show throws, no request is
        // made here.
        if (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            val builder = AlertDialog.Builder(c)
            builder.setTitle(this.getString(R.string.WorkoutAppNeedsLocationAccess))
            builder.setMessage(this.getString(R.string.SettingsPleaseGrantLocationAccess))
            builder.setPositiveButton(android.R.string.ok, null)
            builder.setOnDismissListener {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    200
                )
            }
            try {
                builder.show()
            } catch (e: WindowManager.BadTokenException) {
                // Dialog can't be added to the window
            }
        }

        /* Requesting Bluetooth Scan (Android 12 and above) */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (ActivityCompat.checkSelfPermission(c, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED){
                // Requested directly with code 2; onRequestPermissionsResult shows the
                // limited-functionality alert when this or the location request is denied.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_SCAN), 2
                )
            }
        }

        val swipeHandler = object : SwipeToDeleteAdapter(this) {
            // Only saved sensors can be swiped; onSwiped leaves every other row in place.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // adapterPosition is negative while the holder is not bound, and returning 0 means
                // the row cannot be swiped.
                val position = viewHolder.adapterPosition
                if (position < 0) return 0
                val device = (binding.savedDeviceRecycler.adapter as SavedSensorsAdapter).getDevice(position)
                // A null device or the placeholder row disables swiping; only real sensor rows
                // keep the directions from SwipeToDeleteAdapter.
                return if (device == null || device.name.equals("noSavedSensor")) 0 else super.getSwipeDirs(recyclerView, viewHolder)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                val position = viewHolder.adapterPosition
                // Positions 0 and 1 hold the add button and the section title in savedSensorList.
                if (position == 0 || position == 1) {
                    return
                }

                val adapter: SavedSensorsAdapter = binding.savedDeviceRecycler.adapter as SavedSensorsAdapter
                val device = adapter.getDevice(position) ?: return
                if (device.name.equals("noSavedSensor")) return

                // The row leaves the adapter before the user confirms; the cancel and back-out
                // paths put the same device back at the same position, and the confirm path leaves
                // it removed.
                adapter.removeAt(position)

                val sensorAlertBuilder = AlertDialog.Builder(c)
                sensorAlertBuilder.setCancelable(true)
                sensorAlertBuilder.setTitle(c.getString(R.string.SettingsConfirmation))
                sensorAlertBuilder.setMessage(c.getString(R.string.SettingsAreYouSure))
                sensorAlertBuilder.setPositiveButton(c.getString(R.string.WearOSConfirm)) { dialog, whichButton ->
                    motiFitLib.debugLog( "$tag: Deleting Sensor ${device.name} | ${device.address}")
                    userSettings.deleteSensor(device)
                    // If the deleted sensor is the one stored under DEVICE_ADDRESS, that key is
                    // removed so it no longer points at a deleted sensor.
                    if (IXTEDORPulse.mSharedPrefs.getString("DEVICE_ADDRESS", "") == device.address){
                        IXTEDORPulse.mSharedPrefs.edit().remove("DEVICE_ADDRESS").apply()
                    }
                    // When the last sensor is gone, the list is rebuilt in the same shape
                    // getSavedDevices uses for no sensors, with the placeholder in place of
                    // sensors, and set on a new adapter; otherwise the earlier removeAt already
                    // shows the result.
                    if (userSettings.sensors.size == 0){
                        savedSensorList.clear()

                        //-- Adding Button Add New Sensor on the top list --//
                        savedSensorList.add(
                            SettingButton(
                                key = "addNewSensor",
                                title     = c.getString(R.string.SensorAddNewSensorButton)
                            )
                        )

                        //-- Adding Section Title --//
                        savedSensorList.add(
                            SettingSectionTitle(
                                key = "mySensors",
                                title    = c.getString(R.string.WorkoutMySensorsTitle)
                            )
                        )
                        savedSensorList.add(
                            FirebaseUserSettings.Device("noSavedSensor", "", 0)
                        )
                        //-- Adding help item --//
                        savedSensorList.add(
                            SettingHelp(
                                key   = "needHelpConnecting",
                                title        = c.getString(R.string.SettingsNeedHelpConnecting)
                            )
                        )
                        mSavedSensorsAdapter  = SavedSensorsAdapter(savedSensorList)
                        binding.savedDeviceRecycler.adapter = mSavedSensorsAdapter
                    }
                    binding.savedDeviceRecycler.invalidate()
                    binding.savedSensorLayout.invalidate()
                }
                // Cancel, and a back press or outside tap (the dialog is cancelable), both
                // reinsert the device at its old position.
                sensorAlertBuilder.setNegativeButton(android.R.string.cancel) { _, _ ->
                    adapter.add(position, device)
                    binding.savedSensorLayout.invalidate()
                }
                sensorAlertBuilder.setOnCancelListener { _ ->
                    adapter.add(position, device)
                    binding.savedSensorLayout.invalidate()
                }

                val sensorAlert = sensorAlertBuilder.create()
                try {
                    sensorAlert.show()
                } catch (e: WindowManager.BadTokenException) {
                    // Dialog can't be added to the window
                }
            }
        }
        // Attaching the helper enables the swipe gestures on the recycler.
        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.savedDeviceRecycler)
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SAVED_SENSORS", 1)
    }

    /**
     * Codes 200 and 2 match the location and scan requests made in onCreate, and code 1 is handled
     * the same way; only the first result is checked, since each request here asks for a single
     * permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1 || requestCode == 200 || requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(this.getString(R.string.SettingsFunctionalityLimited))
                builder.setMessage(this.getString(R.string.SettingsFunctionalityLimitedMessage))
                builder.setPositiveButton(android.R.string.ok, null)
                builder.setOnDismissListener { dialog: DialogInterface? -> }
                try {
                    builder.show()
                } catch (e: WindowManager.BadTokenException) {
                    // Dialog can't be added to the window
                }
            }
        }
    }

    // Resume
    public override fun onResume() {
        super.onResume()
           // The alert's callback asks the system to enable Bluetooth with request code 1, whose
           // cancel result is handled in onActivityResult.
           if (!isBluetoothEnabled()) {
               val title     = this.getString(R.string.SettingsBluetoothRequired)
               val message   = this.getString(R.string.SettingsBluetoothIsRequiredToConnect)
               motiFitLib.showAlertWithTitleCallback(title, message, this) {
                   val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                       // On Android 12 and later, the enable request is sent from the permission
                       // callback. It runs only when granted is true.
                       permissionHelper
                           .request(Permission.Bluetooth)
                           .rationale(getString(R.string.WorkoutLocationAccessNeededConnect))
                           .checkPermission{ granted ->
                               if (granted) startActivityForResult(enableBtIntent, 1)
                           }
                   }
                   else{
                       startActivityForResult(enableBtIntent, 1)
                   }

               }
           }
        // Runs on every resume, whether or not Bluetooth is on, so the list reflects any sensor
        // change made while the activity was in the background.
        getSavedDevices()
    }

    // Pause
    public override fun onPause() {
        // Stopping before super keeps the scan from running while the screen is not in front;
        // onResume starts it again through getSavedDevices.
        if (mScanning) {
            stopScanning()
        }
        super.onPause()
    }

    // Destroy
    public override fun onDestroy() {
        if (mScanning) {
            stopScanning()
        }
        super.onDestroy()
    }
    /**
     * Clears savedSensorList and refills it in display order: the button and title first, then the
     * sensors from userSettings, the placeholder when there are none, and the help row last. It
     * then installs a new adapter and starts scanning when sensors exist.
     */
    private fun getSavedDevices() {
        savedSensorList.clear()
        //-- Adding Button Add New Sensor on the top list --//
        savedSensorList.add(
            SettingButton(
            key = "addNewSensor",
            title     = (this.getString(R.string.SensorAddNewSensorButton))
            )
        )

        //-- Adding Section Title --//
        savedSensorList.add(
            SettingSectionTitle(
                key = "mySensors",
                title    = (this.getString(R.string.WorkoutMySensorsTitle))
            )
        )

            if (!(IXTEDORPulse.mUserID != null || IXTEDORPulse.mUserID != "")) {
                return
            }

            val savedDevicesList = ArrayList<Any>()
            // Each sensor goes into both lists; savedDevicesList is used only to tell whether any
            // sensor was found.
            for (i in 0 until userSettings.sensors.size) {
                savedDevicesList.add(i, userSettings.sensors[i])
                savedSensorList.add(userSettings.sensors[i])
            }
                mHasDevices = savedDevicesList.isNotEmpty()
                if (!mHasDevices){
                    savedSensorList.add(
                        FirebaseUserSettings.Device("noSavedSensor", "", 0)
                    )
                }

            //-- Adding help item --//
        savedSensorList.add(
            SettingHelp(
                key   = "needHelpConnecting",
                title        = (this.getString(R.string.SettingsNeedHelpConnecting))
            )
        )
            mSavedSensorsAdapter  = SavedSensorsAdapter(savedSensorList)
            binding.savedDeviceRecycler.adapter = mSavedSensorsAdapter

            // Scanning needs sensors to filter on, so an empty list never starts a scan.
            if (mHasDevices) {
                startScanning()
            }

    }
    /**
     * Builds one address filter per saved device and starts a batched low-power scan whose results
     * go to leScanCallback.
     */
    private fun startScanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without scan permission on Android 12 and later it returns before mScanning is set.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return

            }
        }
        motiFitLib.debugLog( "$tag: startScanning()")
        mScanning = true
        if (mHasDevices) {

            // Get the saved devices and create a filter list
            val scanFilters   = ArrayList<ScanFilter>()
            val savedSensors    = mSavedSensorsAdapter!!.getDevices()
            for (savedDevice in savedSensors) {
                // checkBluetoothAddress accepts only upper-case colon-separated addresses such as
                // 00:11:22:AA:BB:CC, so any other saved address gets no filter.
                if (BluetoothAdapter.checkBluetoothAddress(savedDevice.address)) {
                    scanFilters.add(
                        ScanFilter.Builder().setDeviceAddress(savedDevice.address).build()
                    )
                }
            }
            // A 3000 ms report delay makes the system collect results and deliver them in batches
            // to onBatchScanResults, rather than one callback per advertisement.
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setReportDelay(3000)
                .build()
            // Start scanning
            if (btScanner != null && isBluetoothEnabled()) {
                // The start call runs in lifecycleScope, which is tied to this activity's
                // lifecycle.
                lifecycleScope.launch {
                    btScanner!!.startScan(scanFilters, scanSettings, leScanCallback)
                }
            }
        }
    }
    /**
     * Uses the same permission check as startScanning; when scan permission is missing it returns
     * before clearing mScanning.
     */
    private fun stopScanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        motiFitLib.debugLog( "$tag: stopScanning()")
        mScanning = false
        if (btScanner != null && isBluetoothEnabled()) {
            lifecycleScope.launch {
                btScanner!!.stopScan(leScanCallback)
            }
        }
    }

    // Bluetooth scanning callback
    private val leScanCallback: ScanCallback = object : ScanCallback() {
        // Every result is compared with every saved device, so a device that appears in a batch
        // more than once gets one addRSSI call per occurrence. The index is its position in
        // getDevices, not its row in the recycler. For example, devices [A, B] and batch [B, A, B]
        // give addRSSI(1, …), addRSSI(0, …), addRSSI(1, …).
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            val devices = mSavedSensorsAdapter!!.getDevices()
            // Loop through results
            if (results == null || results.size == 0) return

            for (i in results.indices) {
                for (deviceIndex in devices.indices) {
                    if (devices[deviceIndex].address == results[i].device.address) {
                        mSavedSensorsAdapter!!.addRSSI(
                            deviceIndex,
                            results[i].rssi
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the default adapter rather than btAdapter, and reports false when Bluetooth is
     * switched off.
     */
    private fun isBluetoothEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter().isEnabled
    }

    /**
     * Request code 1 is the enable-Bluetooth intent from onResume; if the user cancels it,
     * MainNavigationActivity is started, and this activity is not finished here.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // User declined the Bluetooth enable request.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            startActivity(Intent(this, MainNavigationActivity::class.java))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
