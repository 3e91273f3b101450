package com.samsung.android.service.health.tracking.data;

/**
 * Enum to hold the health tracker type supported
 */
public enum HealthTrackerType {PPG_GREEN, PPG_RED, PPG_IR, HEART_RATE, ECG, ACCELEROMETER, BIA}
