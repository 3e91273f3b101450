/*
 * Carries the reason a service connection failed. For a missing or too-old health service package,
 * it can open that package's store page. HealthTrackingService builds it with a PackageManager and
 * sets errorCode; hasResolution and resolve both branch on that code and use isSamsungAppsEnabled
 * to choose the store.
 */
package com.samsung.android.service.health.tracking;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * Class to handle exceptions
 */
public class HealthTrackerException extends Exception {
    public final static String className = HealthTrackerException.class.getName();
    public final static int PACKAGE_NOT_INSTALLED = 0;
    public final static int OLD_PLATFORM_VERSION = 1;

    public PackageManager packageManager;

    /**
     * -1 matches neither constant, so until a caller sets the code, hasResolution returns false
     * and resolve only logs.
     */
    public int errorCode = -1;


    /**
     * Constructor for HealthTrackerException
     *
     * @param message: the error message
     */
    public HealthTrackerException(String message) {
        super(message);
    }

    /**
     * Leaves errorCode at -1, and the message is null because the superclass constructor gets no
     * argument.
     */
    public HealthTrackerException(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * To get error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * To check if the exception contains a resolution
     */
    public boolean hasResolution() {
        switch (errorCode) {
            case PACKAGE_NOT_INSTALLED:
            case OLD_PLATFORM_VERSION:
                // A resolution exists only when the store app package is installed and enabled;
                // without a PackageManager this is false.
                return isSamsungAppsEnabled();
            default:
                return false;
        }
    }

    /**
     * To resolve exceptions
     */
    public void resolve(Activity activity) {
        Uri uri;
        Intent intent;
        if (activity == null) {
            throw new IllegalArgumentException("The input argument is null");
        }
        if (activity.getBaseContext() == null) {
            throw new IllegalArgumentException("The input activity is wrong");
        }
        switch (errorCode) {
            case PACKAGE_NOT_INSTALLED:
            case OLD_PLATFORM_VERSION:
                if (isSamsungAppsEnabled()) {
                    uri = Uri.parse("samsungapps://ProductDetail/com.samsung.android.service.health");
                } else {
                    uri = Uri.parse("market://details?id=com.samsung.android.service.health");
                }
                intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
                break;
            default:
                Log.i(className, "Error Code " + errorCode);
        }
    }

    public final boolean isSamsungAppsEnabled() {
        if (packageManager == null)
            return false;

        boolean samsungAppsEnabled;
        try {
            // Flags 0 is enough because only applicationInfo.enabled is read; a package that is
            // not found counts as not enabled.
            samsungAppsEnabled = packageManager.getPackageInfo("com.sec.android.app.samsungapps", 0).applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return samsungAppsEnabled;
    }
}
