/*
 * Entry point an app uses to connect to the health service and obtain trackers. connectService
 * stores the app's package name, context and ConnectionListener on the shared ServiceConnector. It
 * then checks that the health service package is installed and new enough, and only then asks the
 * connector to bind. Failures reach the listener's onConnectionFailed as a HealthTrackerException.
 * The getHealthTracker overloads consult the cached capability list, validate the request and
 * build a HealthTracker, whose constructor starts tracking immediately.
 */
package com.samsung.android.service.health.tracking;

import tracking.client.ServiceConnector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.service.health.tracking.data.HealthTrackerType;
import com.samsung.android.service.health.tracking.data.TrackerUserProfile;

import java.util.List;

/**
 * Class to control health tracking service
 */
public class HealthTrackingService {
    /**
     * connectService copies this into the static ServiceConnector.listener, so the most recent
     * service to connect replaces any earlier listener.
     */
    public ConnectionListener connectionListener;
    public Context context;
    public List<HealthTrackerType> supportedTypes;

    /**
     * Constructor for health tracking service
     *
     * @param connectionListener tracker connection listener class
     */

    public HealthTrackingService(ConnectionListener connectionListener, Context context) {
        this.connectionListener = connectionListener;
        this.context = context;
    }

    /**
     * disconnect the service
     */
    public void disconnectService() {
        // Uses the context given to this object's constructor.
        ServiceConnector.getInstance().disconnect(this.context);
    }

    /**
     * connect to the service
     */
    public void connectService() {
        ServiceConnector instance = ServiceConnector.getInstance();
        Log.i("a.a.a.a.a.a.b", "Starting Service connection");
        // These are set before the version check so that the failure paths and later HealthTracker
        // calls see this app's id and context.
        instance.appId = context.getPackageName();
        instance.context = context;
        ServiceConnector.listener = connectionListener;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.samsung.android.service.health", PackageManager.GET_SIGNATURES);
            Log.i("a.a.a.a.a.a.b", "packageInfo version : " + packageInfo.versionCode + " min health version required :100013000");
            // Versions below 100013000 fail: 100012999 reports OLD_PLATFORM_VERSION and returns
            // without binding, while 100013000 goes on to connect.
            if (packageInfo.versionCode < 100013000) {
                PackageManager packageManager = instance.context.getPackageManager();
                // The PackageManager lets hasResolution and resolve check for the store app.
                HealthTrackerException healthTrackerException = new HealthTrackerException(packageManager);
                healthTrackerException.errorCode = HealthTrackerException.OLD_PLATFORM_VERSION;
                ServiceConnector.listener.onConnectionFailed(healthTrackerException);
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            PackageManager packageManager = instance.context.getPackageManager();
            HealthTrackerException healthTrackerException = new HealthTrackerException(packageManager);
            healthTrackerException.errorCode = HealthTrackerException.PACKAGE_NOT_INSTALLED;
            ServiceConnector.listener.onConnectionFailed(healthTrackerException);
            return;
        }
        // Only the failure paths above call the listener directly from this method.
        instance.connect(context);

    }

    /**
     * specifies to get the capabality
     *
     * @return HealthTrackerCapability instance
     */
    public HealthTrackerCapability getTrackingCapability() {
        // Locking on the class object makes concurrent first calls share one instance.
        synchronized (HealthTrackerCapability.class) {
            if (HealthTrackerCapability.instance == null) {
                HealthTrackerCapability.instance = new HealthTrackerCapability();
            }
            return HealthTrackerCapability.instance;
        }
    }

    /**
     * specifies to get the healthtracker object
     *
     * @param trackerType Health tracker type
     * @return HealthTracker objecct
     */
    public HealthTracker getHealthTracker(HealthTrackerType trackerType) {
        Log.i("com.samsung.android.service.health.tracking.HealthTrackingService", "getHealthTacker of type " + trackerType + " called");
        // Throws IllegalStateException while the connector has no trackerService, so the
        // connection must be bound before this is called.
        supportedTypes = getTrackingCapability().getSupportHealthTrackerTypes();
        Log.i("com.samsung.android.service.health.tracking.HealthTrackingService", "supportedList" + supportedTypes.toString());

        // The support check runs before the BIA check, so BIA on a device that lacks it gets
        // UnsupportedOperationException and otherwise gets IllegalArgumentException; BIA must use
        // the overload that takes a profile.
        if (supportedTypes != null && supportedTypes.contains(trackerType) != true)
            throw new UnsupportedOperationException(trackerType + " Not Supported on this device");
        if (trackerType == HealthTrackerType.BIA)
            throw new IllegalArgumentException("Invalid HealthTrackerType");
        return new HealthTracker(trackerType);
    }

    /**
     * specifies to get the healthtracker object
     *
     * @param trackerType Health tracker type
     * @return HealthTracker objecct
     * @return throws exception if invalid arugments is passed
     */
    public HealthTracker getHealthTracker(HealthTrackerType trackerType, TrackerUserProfile userProfile) {

        Log.i("com.samsung.android.service.health.tracking.HealthTrackingService", "getHealthTacker of type " + trackerType + " called");
        supportedTypes = getTrackingCapability().getSupportHealthTrackerTypes();

        // Only BIA is accepted here, and the profile is validated after the support check, one
        // field at a time in this order.
        if (trackerType != HealthTrackerType.BIA) {
            throw new IllegalArgumentException("HealthTrackerType is not BIA");
        } else if (supportedTypes != null && supportedTypes.contains(trackerType) != true)
            throw new UnsupportedOperationException(trackerType + " Not Supported on this device");
        else if (userProfile == null) {
            throw new IllegalArgumentException("Invalid user profile");
        } else if (userProfile.getAge() < 0 || userProfile.getAge() > 200) {
            throw new IllegalArgumentException("Invalid Age value");
        } else if (userProfile.getWeight() < 2 || userProfile.getWeight() > 500) {
            throw new IllegalArgumentException("Invalid Weight value");
        } else if (userProfile.getHeight() < 20 || userProfile.getHeight() > 300) {
            throw new IllegalArgumentException("Invalid Height value");
        } else if (userProfile.getGender() < 0 || userProfile.getGender() > 1) {
            throw new IllegalArgumentException("Invalid Gender value");
        }
        // The tracker stores the profile and sends it to startTracking in its constructor.
        return new HealthTracker(trackerType, userProfile);
    }


}
