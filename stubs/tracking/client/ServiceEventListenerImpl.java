// Stand-in for the Samsung Health Tracking Service SDK (tracking.client), not the real library: the missing binder object the tracking service calls back (IServiceEventListener.ServiceEventListenerStub casts itself to this), holding the tracker type and the app's listener.
package tracking.client;

import android.os.IBinder;

import com.samsung.android.service.health.tracking.HealthTracker;

public class ServiceEventListenerImpl extends IServiceEventListener.ServiceEventListenerStub {
    public final String tag = ServiceEventListenerImpl.class.getName();
    public final String trackerType;
    public HealthTracker.TrackerEventListener listener;

    public ServiceEventListenerImpl(HealthTracker.TrackerEventListener listener, String trackerType) {
        this.listener = listener;
        this.trackerType = trackerType;
    }

    public IBinder asBinder() {
        return this;
    }
}
