// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: a connected watch's agent; only the framework makes them, so none exist here.
package com.samsung.android.sdk.accessory

class SAPeerAgent internal constructor(val accessory: SAPeerAccessory)

class SAPeerAccessory internal constructor(val productId: String)
