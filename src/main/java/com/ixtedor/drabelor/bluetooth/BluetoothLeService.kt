/*
 * Runs a bound Android service that keeps one Bluetooth LE GATT connection at a time and passes
 * what the device reports on as broadcast intents. A client binds and gets the service through
 * LocalBinder, calls initialize to get the adapter, then calls connect with a device address;
 * connect may also move the service to the foreground with an ongoing workout notification. After
 * that the GATT callback object drives the flow: a connected event starts service discovery,
 * discovery turns on heart-rate notifications, and each read or changed characteristic and each
 * RSSI reading becomes an ACTION_DATA_AVAILABLE broadcast. mBluetoothGatt and mConnectionState are
 * shared by the public calls and the callback, and unbinding closes the GATT handle.
 */
package com.ixtedor.drabelor.bluetooth

import android.Manifest
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.firebase.motiFitLib

import java.util.UUID

/**
 * Lint's permission warning is suppressed here. Most Bluetooth calls below are wrapped in runtime
 * checks of BLUETOOTH_CONNECT on API 31 and above, and a wrapped method returns false or does
 * nothing when the permission is denied.
 */
@SuppressLint("MissingPermission")
class BluetoothLeService : Service() {
    /**
     * Set by initialize; connect and disconnect refuse to work while it is null.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * The one GATT handle for the current device: connect replaces it, close sets it to null, and
     * the callback, setCharacteristicNotification and supportedGattServices read it.
     */
    private var mBluetoothGatt: BluetoothGatt? = null
    private var mBluetoothManager: BluetoothManager? = null
    /**
     * Holds DISCONNECTED, CONNECTING or CONNECTED. connect sets CONNECTING, the callback sets
     * CONNECTED or DISCONNECTED, and connect starts nothing new unless the state is DISCONNECTED.
     */
    private var mConnectionState = BluetoothProfile.STATE_DISCONNECTED
    private val tag = "Bluetooth LE Service"
    /**
     * The address from the last connect that created a handle; the next connect compares against
     * it to decide whether the existing handle can be reused.
     */
    private var mBluetoothDeviceAddress = ""
    /**
     * A queue of characteristics to read one at a time. Callers outside fill it, and the read
     * callback takes items from its last element, so they are read in reverse order of insertion.
     */
    val chars = ArrayList<BluetoothGattCharacteristic>()

    /**
     * Built once for each service instance and passed to every connectGatt call, so every handle
     * reports into the same callback and shared fields.
     */
    private val mGattCallback = createGattCallback()

    private val mBinder = LocalBinder()

    /**
     * Lets a client in the same process get the service object directly from the IBinder that
     * onBind returns.
     */
    inner class LocalBinder : Binder() {
        internal val service: BluetoothLeService
            get() = this@BluetoothLeService
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    /**
     * Unbinding releases the GATT handle through close before the default handling runs.
     */
    override fun onUnbind(intent: Intent): Boolean {
        close()
        return super.onUnbind(intent)
    }

    /**
     * Initializes a reference to the local Android device Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    fun initialize(): Boolean {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            // The manager is cached after the first successful call, but the adapter is fetched
            // again on every call.
            mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            if (mBluetoothManager == null) {
                motiFitLib.debugLog("$tag: Unable to initialize BluetoothManager.")
                return false
            }
        }
        mBluetoothAdapter = mBluetoothManager!!.adapter
        if (mBluetoothAdapter == null) {
            motiFitLib.debugLog("$tag: Unable to obtain a BluetoothAdapter.")
            return false
        }
        return true
    }

    private fun startForegroundService() {
        val notification: Notification = prepareNotification()
        // startForeground is skipped entirely if any of the three permissions is missing on a
        // platform that has it, and no error is reported.
        if((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE) == PackageManager.PERMISSION_GRANTED)
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED))
            // Runs the service in the foreground as a connected-device service. This
            // three-argument form of startForeground exists from API 29 on, which matches the Q
            // check in connect.
            startForeground(9231, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
    }

    /**
     * Registers the channel and builds an ongoing notification. Tapping it opens
     * ActiveWorkoutActivity with title, message and notification-flag extras.
     */
    private fun prepareNotification(): Notification {
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
        )
        val builder =
            Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
        val activityIntent = Intent(this, ActiveWorkoutActivity::class.java).apply {
            putExtra("title", NOTIFICATION_CHANNEL_NAME)
            putExtra("message", "Tracking your current workout.")
            putExtra("notification", true)
        }
        // Uses request code 0 and FLAG_IMMUTABLE; apps targeting API 31 and above must state
        // mutability explicitly.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0, activityIntent, PendingIntent.FLAG_IMMUTABLE
        )
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(
                notificationChannel
            )
        return builder
            .setSmallIcon(R.drawable.running)
            .setContentTitle(NOTIFICATION_CHANNEL_NAME)
            .setContentText("Tracking your current workout.")
            .setContentIntent(pendingIntent)
            .setOngoing(true).build()
    }

    private fun createGattCallback() : BluetoothGattCallback {
        return object : BluetoothGattCallback() {
            /**
             * Only CONNECTED and DISCONNECTED are handled. CONNECTING and DISCONNECTING reports
             * change nothing, and status is only logged.
             */
            override fun onConnectionStateChange(
                gatt: BluetoothGatt,
                status: Int, newState: Int
            ) {
                val intentAction: String
                when (newState) {
                    // Without BLUETOOTH_CONNECT on API 31 and above, a connected event is ignored:
                    // the state stays CONNECTING and there is no broadcast or discovery.
                    BluetoothProfile.STATE_CONNECTED -> if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                            IXTEDORPulse.context,
                        BLUETOOTH_CONNECT
                    ) == PERMISSION_GRANTED) {
                    intentAction = ACTION_GATT_CONNECTED
                    mConnectionState = BluetoothProfile.STATE_CONNECTED
                    // Discovery is requested on the callback's gatt here, and the log line below
                    // calls discoverServices again through mBluetoothGatt and logs that call's
                    // Boolean result.
                    gatt.discoverServices()
                    broadcastUpdate(intentAction)
                    motiFitLib.debugLog("$tag: Connected to GATT server.")
                    motiFitLib.debugLog("$tag: Attempting to start service discovery: " +
                            mBluetoothGatt!!.discoverServices()
                    )
                }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        intentAction = ACTION_GATT_DISCONNECTED
                        mConnectionState = BluetoothProfile.STATE_DISCONNECTED
                        motiFitLib.debugLog("$tag: Disconnected from GATT server. Status: $status")
                        broadcastUpdate(intentAction)
                    }
                }

            }

            /**
             * On success it broadcasts ACTION_GATT_SERVICES_DISCOVERED first, then searches every
             * discovered service for the heart-rate measurement characteristic and turns on
             * notifications for each match. On failure it only logs the status.
             */
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED)
                    gatt.services.forEach { service ->
                        var characteristic: BluetoothGattCharacteristic?
                        characteristic =
                            service.getCharacteristic(UUID_HEART_RATE_MEASUREMENT)
                        if (characteristic != null)
                            setCharacteristicNotification(characteristic, true)
                    }
                } else {
                    motiFitLib.debugLog("$tag: onServicesDiscovered received: $status")
                }


            }

            /**
             * Reads the characteristic at the end of chars. The caller must make sure chars is not
             * empty, as onCharacteristicRead does.
             */
            fun requestCharacteristics(gatt: BluetoothGatt) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                        IXTEDORPulse.context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PERMISSION_GRANTED
                ) {
                    gatt.readCharacteristic(chars[chars.size - 1])
                }
            }

            override fun onCharacteristicRead(
                gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic)
                                        setCharacteristicNotification(characteristic, true)
                    // After a successful read the queue moves on: the last element is removed and,
                    // if any remain, the new last one is read. For example, with chars [A, B, C],
                    // the read of C removes C and reads B, and B's read removes B and reads A. A
                    // failed read starts no further read.
                    if (chars.size > 0) {
                    chars.remove(chars[chars.size - 1])
                    if (chars.size > 0)
                        requestCharacteristics(gatt)
                }
            }
            }

            /**
             * RSSI values use the same ACTION_DATA_AVAILABLE action as characteristic data; only
             * the RSSI_DATA extra tells them apart.
             */
            override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
                broadcastRSSI(rssi)
                super.onReadRemoteRssi(gatt, rssi, status)
            }

            /**
             * Notifications turned on by setCharacteristicNotification arrive here and are parsed
             * the same way as reads.
             */
            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
            ) {
                broadcastUpdate(
                    ACTION_DATA_AVAILABLE,
                    characteristic)
            }

        }
    }

    /**
     * State-change broadcasts carry no extras and, unlike characteristic data, name no target
     * package.
     */
    private fun broadcastUpdate(action: String) {
        val intent = Intent(action)
        sendBroadcast(intent)
    }

    private fun broadcastRSSI(rssi: Int) {
        val intent = Intent(ACTION_DATA_AVAILABLE)
        intent.putExtra(RSSI_DATA, rssi)
        sendBroadcast(intent)
    }

    /**
     * Builds an intent limited to this app's package and sends it only if an extra was added. A
     * null or empty value from a characteristic other than heart rate therefore produces no
     * broadcast.
     */
    private fun broadcastUpdate(
        action: String,
        characteristic: BluetoothGattCharacteristic
    ) {
        val intent = Intent(action)
        intent.setPackage(packageName)

        if (UUID_HEART_RATE_MEASUREMENT == characteristic.uuid) {
            val flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: 0
            val format: Int
            // Bit 0 of the flags byte sets the width of the heart-rate value that starts at offset
            // 1. For example, bytes 00 48 give flag 0, so a UINT8 at offset 1 reads 72; bytes 01
            // 48 00 give flag 1, so a little-endian UINT16 reads 72. A missing flags byte is
            // treated as 0.
            if (flag and 0x01 != 0) {
                format = BluetoothGattCharacteristic.FORMAT_UINT16
            } else {
                format = BluetoothGattCharacteristic.FORMAT_UINT8
            }
            val heartRate = characteristic.getIntValue(format, 1)!!
            motiFitLib.debugLog("$tag Heart Rate Data Received $heartRate format=$format")
            // The heart rate goes into EXTRA_DATA as a decimal string, not as an Int.
            intent.putExtra(EXTRA_DATA, (heartRate).toString())
        } else {
            // For all other profiles, the raw value is sent as UTF-8 text.
            val data: ByteArray? = characteristic.value
            if (data != null && data.isNotEmpty()) {
                val stringBuilder = StringBuilder(data.size)
                for (byteChar in data) stringBuilder.append(
                    String.format(
                        "%02X ",
                        byteChar
                    )
                )
                intent.putExtra(EXTRA_DATA, String(data))
            }
        }
        // Only an intent that got EXTRA_DATA above has extras, so this check decides whether
        // anything is sent.
        if (intent.extras != null) sendBroadcast(intent)
    }


    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     *
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * `BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)`
     * callback.
     */
    fun connect(address: String?): Boolean {
        // The service moves to the foreground on every connect call, before the permission check
        // and before the early return for an existing connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForegroundService()
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                IXTEDORPulse.context,
                BLUETOOTH_CONNECT
            ) == PERMISSION_GRANTED
        ) {
            // Any state other than DISCONNECTED, including CONNECTING, counts as success without
            // touching the link, even for a different address.
            if (mConnectionState != BluetoothProfile.STATE_DISCONNECTED) return true
            if (mBluetoothAdapter == null || address == null) {
                motiFitLib.debugLog("$tag: BluetoothAdapter not initialized or unspecified address.")
                return false
            }

            // Previously connected device.  Try to reconnect.
            if (address == mBluetoothDeviceAddress
                && mBluetoothGatt != null
            ) {
                motiFitLib.debugLog("$tag: Trying to use an existing mBluetoothGatt for connection.")
                // If reconnecting the cached handle fails, execution continues below and a new
                // connection is created.
                if (mBluetoothGatt!!.connect()) {
                    mConnectionState = BluetoothProfile.STATE_CONNECTING
                    return true
                }
            }
            // An address that fails the format check is logged and treated like an unknown device,
            // so connect returns false.
            val device: BluetoothDevice? =
                if (BluetoothAdapter.checkBluetoothAddress(address)) {
                    mBluetoothAdapter!!.getRemoteDevice(address)
                } else {
                    motiFitLib
                        .debugLog("INVALID BLUETOOTH ADDRESS, CANNOT CONNECT: $address")
                    null
                }
            if (device == null) {
                motiFitLib.debugLog("$tag: Device not found.  Unable to connect.")
                return false
            }
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            mBluetoothGatt?.close()
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
            motiFitLib.debugLog("$tag: Trying to create a new connection.")
            // The address is stored and the state set to CONNECTING right away; CONNECTED only
            // comes later, from onConnectionStateChange.
            mBluetoothDeviceAddress = address
            mConnectionState = BluetoothProfile.STATE_CONNECTING
            return true
        } else {
            return false
        }
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * `BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)`
     * callback.
     */
    fun disconnect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                IXTEDORPulse.context,
                BLUETOOTH_CONNECT
            ) == PERMISSION_GRANTED
        ) {
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                motiFitLib.debugLog("$tag: BluetoothAdapter not initialized")
                return
            }
            mBluetoothGatt!!.disconnect()
            // The state becomes DISCONNECTED at once instead of waiting for the callback, so the
            // next connect is not cut short. The handle is kept, so a connect to the same address
            // can reuse it.
            mConnectionState = BluetoothProfile.STATE_DISCONNECTED
        }
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    fun close() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                IXTEDORPulse.context,
                BLUETOOTH_CONNECT
            ) == PERMISSION_GRANTED
        ) {
            if (mBluetoothGatt == null) {
                return
            }
            motiFitLib.debugLog("Gatt Connection Closed")
            // Releases the handle and forgets it, so the next connect always builds a new GATT
            // object. mBluetoothDeviceAddress and chars are left as they are.
            mBluetoothGatt!!.close()
            mConnectionState = BluetoothProfile.STATE_DISCONNECTED
            mBluetoothGatt = null
        }
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled        If true, enable notification.  False otherwise.
     */
    fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enabled: Boolean
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                IXTEDORPulse.context,
                BLUETOOTH_CONNECT
            ) == PERMISSION_GRANTED
        ) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            motiFitLib.debugLog("$tag: BluetoothAdapter not initialized")
            return
        }
        // Turns on local delivery of notifications. For the heart-rate measurement it also writes
        // ENABLE_NOTIFICATION_VALUE to the client configuration descriptor, whatever the value of
        // enabled.
        mBluetoothGatt!!.setCharacteristicNotification(characteristic, enabled)
        try {
                if(UUID_HEART_RATE_MEASUREMENT == characteristic.uuid){
                // If the characteristic lacks this descriptor, getDescriptor returns null and the
                // assignment throws; the catch below logs it.
                val descriptor =
                    characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG))
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                mBluetoothGatt!!.writeDescriptor(descriptor)
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("$tag: Exception while setting up notification for heartrate.\n $e")
        }
    }
    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after `BluetoothGatt#discoverServices()` completes successfully.
     *
     * @return A `List` of supported services.
     */
    val supportedGattServices: List<BluetoothGattService>?
        get() = if (mBluetoothGatt == null) null else mBluetoothGatt!!.services

    override fun onLowMemory() {
        motiFitLib.debugLog("$tag: LOW MEMORY")
        super.onLowMemory()
    }

    /**
     * The channel ID and name for the foreground notification. The name also serves as the
     * notification title and as the title extra.
     */
    companion object {
        const val NOTIFICATION_CHANNEL_ID =
            "com.ixtedor.drabelor.BLE"
        const val NOTIFICATION_CHANNEL_NAME =
            "BLE Tracking"
    }
}
