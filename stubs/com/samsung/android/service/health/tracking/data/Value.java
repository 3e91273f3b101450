// Stand-in for the Samsung Health Tracking Service SDK (com.samsung.android.service.health.tracking.data), not the real library: one value of a tracker data point.
package com.samsung.android.service.health.tracking.data;

public class Value<T> {
    private final T value;

    public Value(T value) {
        this.value = value;
    }
}
