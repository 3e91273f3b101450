/*
 * Wraps one tracker type in the remote tracking service, reached through the shared
 * ServiceConnector singleton. Each constructor resolves the type name and the connector, then
 * starts tracking at once through createHealthTracker. setEventListener registers a
 * ServiceListener and raises the listening flag, which flush requires; unsetEventListener stops
 * tracking and drops the listener. Every remote call sends the connector's appId with the type
 * name, and a RemoteException is printed rather than thrown.
 */
package com.samsung.android.service.health.tracking;

import tracking.client.DataPointConverter;
import tracking.client.ServiceConnector;
import tracking.client.ServiceListener;

import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.service.health.tracking.data.DataPoint;
import com.samsung.android.service.health.tracking.data.HealthTrackerType;
import com.samsung.android.service.health.tracking.data.TrackerUserProfile;

import java.util.List;

/**
 * Class to control health tracker
 */
public class HealthTracker {
    public final String tag = HealthTracker.class.getName();
    /**
     * Type name from DataPointConverter.toTypeName; flush compares it against literal names such
     * as "ECG", and every remote call sends it.
     */
    public final String trackerType;
    /**
     * Created by the first setEventListener and reused by later calls until unsetEventListener
     * clears it, so a different listener passed in meanwhile is not wrapped.
     */
    public ServiceListener serviceListener;
    public ServiceConnector binder;
    /**
     * Null when the one-argument constructor is used; it is passed to startTracking as it is.
     */
    public TrackerUserProfile userProfile;
    /**
     * Set true only after registerServiceListener succeeds, and false only after stopTracking
     * succeeds; flush refuses to run while it is false.
     */
    public boolean listening;

    /**
     * A null trackerService raises IllegalStateException, which is not caught here and so escapes
     * from both constructors.
     */
    public final void createHealthTracker() {
        try {
            if (binder.trackerService == null)
                throw new IllegalStateException("Clientbinder is null");
            String appId = binder.appId;
            Log.i(tag, "createHealthTracker of trackerType " + trackerType + " of appID " + appId + " called");
            binder.trackerService.startTracking(binder.appId, trackerType, userProfile);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flush the latest data which is held by the service
     */
    public boolean flush() {
        String appId;
        if (!listening) {
            Log.i(tag, "Listener not set");
            return false;
        } else if (trackerType != null && (trackerType.equals("ECG") || trackerType.equals("PPG_RED") || trackerType.equals("PPG_IR") || trackerType.equals("BIA"))) {
            Log.i(tag, "Flush Not supported for " + trackerType);
            return false;
        } else if (binder.trackerService != null) {
            try {
                appId = binder.appId;
                Log.i(tag, "flush of trackerType " + trackerType + " of appID " + appId + " called");
                binder.trackerService.flush(binder.appId, trackerType);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached when trackerService is null or when the remote flush threw.
        return false;
    }

    /**
     * set Event Listener
     *
     * @param trackerEventListener Listener to track data
     */

    public void setEventListener(TrackerEventListener trackerEventListener) {
        Log.i(tag, "setEventListener ");
        if (serviceListener == null) {
            Log.i(tag, "serviceListner is null");
            serviceListener = new ServiceListener(trackerEventListener, trackerType);
        }
        // Without a bound service nothing is registered, and listening keeps its old value.
        if (binder.trackerService != null) {
            try {
                String appId = binder.appId;
                Log.i(tag, " of appID " + appId + " called  serviceListener:" + serviceListener.toString());
                binder.trackerService.registerServiceListener(binder.appId, trackerType, serviceListener);
                listening = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * unset the event listener which is previously set
     */
    public void unsetEventListener() {
        String appId;
        if (binder.trackerService != null) {
            try {
                appId = binder.appId;
                Log.i(tag, "unsetListener of trackerType " + trackerType + " of appID " + appId + " called");
                // Unsetting calls stopTracking rather than a listener-removal call, which ends
                // tracking for this type in the service.
                binder.trackerService.stopTracking(binder.appId, trackerType);
                listening = false;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the service is absent or the call failed, so the next setEventListener
        // builds a fresh ServiceListener around the listener it is given.
        serviceListener = null;
    }

    /**
     * constructor of HealthTracker
     *
     * @param trackerType Type of health tracker
     */
    public HealthTracker(HealthTrackerType trackerType) {
        // The fields are set before createHealthTracker runs because it reads trackerType, binder
        // and userProfile.
        this.trackerType = DataPointConverter.toTypeName(trackerType);
        this.binder = ServiceConnector.getInstance();
        this.userProfile = null;
        createHealthTracker();
    }

    /**
     * constructor of HealthTracker
     *
     * @param trackerType Type of health tracker
     * @param userProfile user profile object
     */
    public HealthTracker(HealthTrackerType trackerType, TrackerUserProfile userProfile) {
        this.trackerType = DataPointConverter.toTypeName(trackerType);
        this.binder = ServiceConnector.getInstance();
        this.userProfile = userProfile;
        createHealthTracker();
    }

    /**
     * Application callbacks that setEventListener hands to ServiceListener together with the type
     * name.
     */
    public interface TrackerEventListener {

        void onDataReceived(List<DataPoint> list);

        void onError(TrackerError trackerError);

        void onFlushCompleted();
    }

    public enum TrackerError {
        PERMISSION_ERROR, SDK_POLICY_ERROR;

    }

}
