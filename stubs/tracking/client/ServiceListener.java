// Stand-in for the Samsung Health Tracking Service SDK (tracking.client), not the real library: the missing listener HealthTracker registers with the service for one tracker type.
package tracking.client;

import com.samsung.android.service.health.tracking.HealthTracker;

public class ServiceListener extends ServiceEventListenerImpl {
    public ServiceListener(HealthTracker.TrackerEventListener listener, String trackerType) {
        super(listener, trackerType);
    }
}
