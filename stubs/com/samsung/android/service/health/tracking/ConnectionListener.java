// Stand-in for the Samsung Health Tracking Service SDK (com.samsung.android.service.health.tracking), not the real library: the missing listener of the project's HealthTrackingService/ServiceConnector copy, told how connecting to the tracking service went.
package com.samsung.android.service.health.tracking;

public interface ConnectionListener {
    void onConnectionSuccess();

    void onConnectionEnded();

    void onConnectionFailed(HealthTrackerException e);
}
