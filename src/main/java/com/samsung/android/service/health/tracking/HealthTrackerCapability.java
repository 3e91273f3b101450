/*
 * Fetches from the remote service, once, the names of the tracker types this device supports,
 * converts each with DataPointConverter.toTrackerType, and caches both lists.
 * HealthTrackingService keeps one shared instance in the static instance field.
 */
package com.samsung.android.service.health.tracking;

import tracking.client.DataPointConverter;
import tracking.client.ServiceConnector;

import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.service.health.tracking.data.HealthTrackerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to get health tracker capabality
 */
public class HealthTrackerCapability {
    public static HealthTrackerCapability instance;
    public final String tag = HealthTrackerCapability.class.getName();
    public ServiceConnector binder;
    /**
     * Null means the names have not been fetched yet; it stays null when getTrackers throws, so
     * the next call tries again.
     */
    public List<String> supportedTypeNames = null;
    public List<HealthTrackerType> supportedTypes = new ArrayList();


    /**
     * get the current version of HealthTracker
     *
     * @return version string
     */
    public String getVersion() {
        Log.i("HealthTracker Version ", "1.0.0.008");
        return "1.0.0.008";
    }

    /**
     * Get support healthtracker type
     *
     * @return List of health tracker
     * @throws IllegalStateException if clientbinder is null
     */
    public synchronized List<HealthTrackerType> getSupportHealthTrackerTypes() {

        // The connector is looked up again on each call, and a null trackerService raises
        // IllegalStateException, which is not caught.
        binder = ServiceConnector.getInstance();
        try {
            if (binder.trackerService == null)
                throw new IllegalStateException("Clientbinder is null");
            if (supportedTypeNames == null) {
                supportedTypeNames = binder.trackerService.getTrackers();
                Log.i(tag, "supported List: " + supportedTypeNames.toString());
                for (String name : supportedTypeNames) {
                    supportedTypes.add(DataPointConverter.toTrackerType(name));
                }
                // Later calls skip the fetch and return this same mutable list; for example, two
                // fetched names give two entries, and later calls return them unchanged.
                return supportedTypes;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(tag, "supportedTrackerTypes not null");
        return supportedTypes;
    }
}
