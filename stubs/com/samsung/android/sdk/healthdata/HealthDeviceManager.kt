// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: the device records are attributed to, known only to a connected store.
package com.samsung.android.sdk.healthdata

class HealthDeviceManager(store: HealthDataStore?) {
    val localDevice: HealthDevice
        get() = HealthDataStore.notConnected()
}

class HealthDevice internal constructor(val uuid: String)
