package com.ixtedor.drabelor.activities

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.services.LocationMonitoringService

class LocationServiceConnection : ServiceConnection {
    /**
     * The cast throws for any binder other than LocalBinder. The service is published on
     * IXTEDORPulse for global use.
     */
    override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
        val locationBinder = service as LocationMonitoringService.LocalBinder
        IXTEDORPulse.mLocationService = locationBinder.service
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
    }

}
