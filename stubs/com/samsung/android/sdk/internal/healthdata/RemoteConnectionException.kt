// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.internal.healthdata), not the real library: the error for a lost connection to the Samsung Health service.
package com.samsung.android.sdk.internal.healthdata

class RemoteConnectionException(message: String?) : RuntimeException(message)
