// Stand-in for the Samsung Health Tracking Service SDK (com.samsung.android.service.health.tracking.data), not the real library: the values of one tracker reading by key, and its time.
package com.samsung.android.service.health.tracking.data;

import java.util.Map;

public class DataPoint {
    public long timestamp;
    private final Map<ValueKey, Value> values;

    public DataPoint(Map<ValueKey, Value> values) {
        this.values = values;
    }
}
