// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), not the real library: a peer's authentication token; only the framework makes them.
package com.samsung.android.sdk.accessory

class SAAuthenticationToken internal constructor()
