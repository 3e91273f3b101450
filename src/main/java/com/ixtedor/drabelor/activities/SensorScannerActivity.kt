/*
 * Scans for Bluetooth LE devices that advertise the Heart Rate service and lists them in a
 * RecyclerView together with help rows. onCreate builds the initial rows, gets the Bluetooth
 * adapter and scanner, asks for Bluetooth and location permissions and asks for location to be
 * turned on. onResume asks for Bluetooth to be enabled if it is off, attaches a new adapter and
 * starts the scan, and onPause stops it. Each matching scan result is inserted into the shared
 * scannedSensorList just before the trailing help row, while scannedDevices remembers which name
 * and address pairs are already shown. A failed scan restores the initial rows through
 * resetRecycler.
 */
package com.ixtedor.drabelor.activities

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SensorScannerAdapter
import com.ixtedor.drabelor.adapters.SettingHelp
import com.ixtedor.drabelor.databinding.ActivitySensorScannerBinding
import com.ixtedor.drabelor.firebase.FirebaseUserSettings.Device
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.helper.Permission
import com.ixtedor.drabelor.helper.PermissionHelper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SensorScannerActivity : IxtedorBaseActivity() {
    /**
     * Set in onCreate and never cleared here; the binding getter below throws a
     * NullPointerException if it is read before onCreate has run.
     */
    private var _binding: ActivitySensorScannerBinding? = null
    private val binding get() = _binding!!
    lateinit var mTopToolbar: Toolbar
    private val tag = "SensorScannerActivity"
    private var bluetoothTimeoutCounter: Int = 0
    /**
     * Replaced by a new SensorScannerAdapter over scannedSensorList in onResume, in resetRecycler
     * and on each heart-rate scan result; only the instance last set on the RecyclerView is
     * displayed.
     */
    var mSensorScannerAdapter: SensorScannerAdapter? = null
    /**
     * Keys of devices already inserted, each built with rssi 0 so a later result from the same
     * device matches whatever its signal strength; only resetRecycler clears it.
     */
    private val scannedDevices: MutableList<Device> = mutableListOf()
    /**
     * Rows passed to every adapter created here: an Int, SettingHelp and Device objects in one
     * list, so the adapter has to tell the row kinds apart by type.
     */
    private val scannedSensorList: MutableList<Any> = mutableListOf()
    private var permissionHelper: PermissionHelper = PermissionHelper.from(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySensorScannerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        mTopToolbar = findViewById(R.id.sensorScannerToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        binding.availableDeviceRecycler.layoutManager = LinearLayoutManager(this)

        // The list always starts with the Int 1 entry, the smartwatch help row, then the
        // placeholder Device, and ends with the connecting help row; the scan callback relies on
        // that row being last.
        scannedSensorList.add(1)
        scannedSensorList.add(SettingHelp("smartwatchHelp", getString(R.string.SettingsSmartwatchHelpTitle)))
        scannedSensorList.add(Device("noAvailableSensors", "", 0))
        scannedSensorList.add(
            SettingHelp(
                "needHelpConnecting",
                getString(R.string.SettingsNeedHelpConnecting)
            )
        )
        // btAdapter is null on devices without Bluetooth, and bluetoothLeScanner is null while
        // Bluetooth is off, which is why startScanning fetches the scanner again.
        btManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        btAdapter = btManager?.adapter
        btScanner = btAdapter?.bluetoothLeScanner
        binding.btnSmartWatchHelp.setOnClickListener { requestSmartWatchHelp() }

        // Permission.Bluetooth is requested only on Android 12 (S) and above; both requests pass
        // empty callbacks, so granting them starts nothing here, and the scan is started from
        // onResume.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            this.permissionHelper.request(Permission.Bluetooth).rationale(getString(R.string.WorkoutLocationAccessNeededConnect)).checkPermission {}

        this.permissionHelper.request(Permission.Location).rationale(getString(R.string.WorkoutLocationAccessNeededConnect)).checkPermission {}
        // ------------------------------------------------------------------------------------------
        // Turn on Location
        // ------------------------------------------------------------------------------------------
        val locationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000L)
            .setMinUpdateIntervalMillis(500L) // Fastest allowed update interval in milliseconds
            .build()

        val builder:LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
        val client: SettingsClient = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // If the settings already satisfy the request, getResult returns and nothing more happens;
        // RESOLUTION_REQUIRED opens the system dialog for turning location on with request code
        // 7654, and other status codes are ignored.
        task.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        (exception as ResolvableApiException).startResolutionForResult(
                            this,
                            7654
                        )
                    } catch (e: IntentSender.SendIntentException) {

                    }
                }
            }
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SENSOR_SCANNER", 1)

    }

    override fun onResume() {
        super.onResume()

        // startScanning below is not gated on this check, and with Bluetooth off it only logs;
        // returning from the enable screen resumes this activity, so onResume runs again and
        // retries the scan.
        if (!isBluetoothEnabled()) {
            motiFitLib.showAlertWithTitleCallback(getString(R.string.SettingsBluetoothRequired), getString(R.string.SettingsBluetoothIsRequiredToConnect), this) {
                // Request code 1 links the enable screen's result to onActivityResult, where a
                // cancel opens MainNavigationActivity.
                val bleIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)


                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    this.permissionHelper.request(Permission.Bluetooth).rationale(getString(R.string.WorkoutLocationAccessNeededConnect)).checkPermission {
                        startActivityForResult(bleIntent, 1)
                    }
                else
                    startActivityForResult(bleIntent, 1)
            }
        }

        // A new adapter over the current rows is built on every resume, so devices found before a
        // pause stay listed.
        mSensorScannerAdapter = SensorScannerAdapter(scannedSensorList)
        binding.availableDeviceRecycler.adapter = mSensorScannerAdapter

        startScanning()

    }

    override fun onPause() {

        // Stops the scan while the activity is not in the foreground; mScanning is false if
        // startScanning returned early for lack of BLUETOOTH_SCAN.
        if (mScanning) {
            stopScanning()
        }
        super.onPause()
    }

    /**
     * Restores the initial four rows and the progress spinner, and forgets all found devices so
     * they can be added again.
     */
    fun resetRecycler() {
        binding.sensorScannerProgress.visibility = View.VISIBLE
        scannedSensorList.clear()
        scannedDevices.clear()
        scannedSensorList.add(1)
        scannedSensorList.add(SettingHelp("smartwatchHelp", getString(R.string.SettingsSmartwatchHelpTitle)))
        scannedSensorList.add(Device("noAvailableSensors", "", 0))
        scannedSensorList.add(
            SettingHelp(
                "needHelpConnecting",
                getString(R.string.SettingsNeedHelpConnecting)
            )
        )
        mSensorScannerAdapter = SensorScannerAdapter(scannedSensorList)
        binding.availableDeviceRecycler.adapter = mSensorScannerAdapter
    }

    /**
     * Calls startScan with leScanCallback and no filters, so every advertising device reaches
     * onScanResult, and the heart-rate filtering happens there.
     */
    private fun startScanning() {
        // Ensure required permissions are granted, particularly BLUETOOTH_SCAN for Android 12 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Without BLUETOOTH_SCAN it asks for it with request code 2 and returns before
            // mScanning is set, leaving the scan to a later call such as the next onResume.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_SCAN), 2)
            return
        }

        // Set before the adapter checks, so it is true even when the adapter is null or off and no
        // scan started; stopScanning copes by calling stopScan only while the adapter is enabled.
        mScanning = true
        motiFitLib.debugLog("$tag: Starting Scan")



        // Ensure Bluetooth is enabled and proceed with the scan
        if (btAdapter != null) {
            if (btAdapter!!.isEnabled) {
                // Fetched again because the scanner taken in onCreate is null if Bluetooth was off
                // at that time.
                btScanner = btAdapter!!.bluetoothLeScanner
                // The scan is started directly, so mScanning is already true before
                // startScan runs.
                run {
                // Safely start Bluetooth scan
                   btScanner?.startScan(leScanCallback)

                }
            } else {
                motiFitLib.debugLog("Bluetooth Adapter is not enabled")
            }
        } else {
            motiFitLib.debugLog("$tag Bluetooth Adapter is null")
        }
    }


    // Scanning
    private fun stopScanning() {
        // Check permissions for Android 12+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request permission if not granted
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH_SCAN), 2)
            // Returning here leaves mScanning true, so the next onPause calls this again.
            return
        }

        // Set scanning flag to false
        mScanning = false
        motiFitLib.debugLog("$tag: Stopping Scan")

        // Check Bluetooth adapter state and stop scanning
        if (btAdapter?.isEnabled == true) {
            run {
                // Safely stop Bluetooth scanning
                btScanner?.stopScan(leScanCallback)
            }
        }
    }

    /**
     * Created lazily on first use and then reused, so startScan and stopScan receive the same
     * instance, which stopScan needs in order to identify the running scan.
     */
    private val leScanCallback: ScanCallback by lazy {
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Ensure BLUETOOTH_CONNECT permission is granted for Android 12+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On Android 12 and above, reading device.name needs BLUETOOTH_CONNECT, so
                    // every result is dropped while it is missing; the check uses
                    // IXTEDORPulse.context rather than the activity.
                    if (ActivityCompat.checkSelfPermission(IXTEDORPulse.context, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                }

                motiFitLib.debugLog("$tag: Scan Result - ${result.device.name}")

                // scanRecord or its UUID list can be null; then healthService stays false and the
                // result is only logged. The uuids string is built for the log line alone.
                val serviceUUIDs = result.scanRecord?.serviceUuids
                var uuids = ""
                var healthService = false
                serviceUUIDs?.forEach { uuid ->
                    uuids += "${uuid.uuid} |"
                    // Heart Rate service UUID
                    if (uuid.uuid.toString() == "0000180d-0000-1000-8000-00805f9b34fb") {
                        healthService = true
                    }
                }

                motiFitLib.debugLog("$tag: Device Name: ${result.device.name} | Device Address: ${result.device.address} | Service UUIDs: $uuids")

                if (healthService) {
                    bluetoothTimeoutCounter = 0

                    // Taken before the removal: the list always ends with the needHelpConnecting
                    // row, so removing that index and appending the device and then the row puts
                    // the device just above it. For example [1, smartwatchHelp, placeholder,
                    // needHelp] becomes [1, smartwatchHelp, placeholder, device, needHelp], and
                    // removing the placeholder then gives [1, smartwatchHelp, device, needHelp].
                    val index = scannedSensorList.lastIndex

                    // The key uses rssi 0 to match the entries in scannedDevices, so a new signal
                    // strength alone does not count as a new device; the check depends on how
                    // Device compares equal.
                    if (!scannedDevices.contains(
                            Device(
                                result.device.name,
                                result.device.address,
                                0
                            )
                        )
                    ) {
                        scannedSensorList.removeAt(index)
                        scannedDevices.add(
                            Device(
                                result.device.name,
                                result.device.address,
                                0
                            )
                        )
                        // The visible row keeps the rssi of this first result; later results for
                        // the same device go through updateRSSI instead.
                        scannedSensorList.add(
                            Device(
                                result.device.name,
                                result.device.address,
                                result.rssi
                            )
                        )
                        scannedSensorList.add(
                            SettingHelp(
                                "needHelpConnecting",
                                getString(R.string.SettingsNeedHelpConnecting)
                            )
                        )

                        // The placeholder is removed once a sensor is listed, and later lookups
                        // find nothing; only resetRecycler puts it back.
                        if (scannedSensorList.contains(
                                Device(
                                    "noAvailableSensors",
                                    "",
                                    0
                                )
                            )
                        ) {
                            scannedSensorList.remove(
                                Device(
                                    "noAvailableSensors",
                                    "",
                                    0
                                )
                            )
                        }

                        // Both branches only build the adapter; it is attached to the RecyclerView
                        // after them, at the same time as the spinner is hidden.
                        mSensorScannerAdapter = SensorScannerAdapter(scannedSensorList)
                    } else {
                        if (scannedSensorList.contains(
                                Device(
                                    "noAvailableSensors",
                                    "",
                                    0
                                )
                            )
                        ) {
                            scannedSensorList.remove(
                                Device(
                                    "noAvailableSensors",
                                    "",
                                    0
                                )
                            )
                        }

                        mSensorScannerAdapter = SensorScannerAdapter(scannedSensorList)

                        // updateRSSI is called on the newly built adapter and keyed by name and
                        // address; results whose device name is null skip the update.
                        result.device.name?.let {
                            mSensorScannerAdapter?.updateRSSI(
                                it,
                                result.device.address,
                                result.rssi
                            )
                        }
                    }

                    // Only heart-rate results get here, so the spinner stays visible until a
                    // matching device is found.
                    binding.sensorScannerProgress.visibility = View.GONE

                    binding.availableDeviceRecycler.adapter = mSensorScannerAdapter
                }
            }

            /**
             * Any failure, whatever its error code, clears the found devices and restores the
             * initial rows and the spinner; mScanning stays true and the scan is not retried here.
             */
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                resetRecycler()
            }
        }
    }

    // Bluetooth Adapter
    private var btAdapter: BluetoothAdapter? = null
    private var btManager: BluetoothManager? = null
    private var btScanner: BluetoothLeScanner? = null
    /**
     * True from startScanning until stopScanning clears it; onPause reads it to decide whether to
     * stop.
     */
    private var mScanning: Boolean = false

    /**
     * Queries the system service on each call instead of using btAdapter, so it reflects Bluetooth
     * being turned on or off after onCreate; a missing adapter and a disabled one both give false.
     */
    private fun isBluetoothEnabled(): Boolean {
        val manager = IXTEDORPulse.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = manager.adapter
        return if (adapter == null) {
            // Device does not support Bluetooth
            false
        } else if (!adapter.isEnabled) {
            // Bluetooth is not enabled
            false
        } else {
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the Bluetooth enable request (code 1) is acted on, and only when it is cancelled;
        // all other results, including the location dialog's code 7654, go only to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED)
            startActivity(Intent(this, MainNavigationActivity::class.java))

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wired to btnSmartWatchHelp in onCreate; logs the tap and opens the kUserGuidePairWearOSUrl
     * string in a browser.
     */
    private fun requestSmartWatchHelp() {
        motiFitLib.debugLog("$tag: SmartwatchHelp")
        motiFitLib.openWebsiteInBrowser(this, getString(R.string.kUserGuidePairWearOSUrl))
    }
}
