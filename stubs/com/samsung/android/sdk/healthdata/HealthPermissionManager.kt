// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: permission requests and checks, which need a connected store and so always fail here.
package com.samsung.android.sdk.healthdata

import android.app.Activity

class HealthPermissionManager(store: HealthDataStore?) {
    enum class PermissionType { READ, WRITE }

    data class PermissionKey(val dataType: String, val permissionType: PermissionType)

    class PermissionResult internal constructor(val resultMap: Map<PermissionKey, Boolean>)

    fun requestPermissions(permissionKeys: Set<PermissionKey>, activity: Activity): HealthResultHolder<PermissionResult> =
        HealthDataStore.notConnected()

    fun isPermissionAcquired(permissionKeys: Set<PermissionKey>): Map<PermissionKey, Boolean> =
        HealthDataStore.notConnected()
}
