// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), not the real library: why a connection failed.
package com.samsung.android.sdk.healthdata

class HealthConnectionErrorResult internal constructor(val errorCode: Int)
