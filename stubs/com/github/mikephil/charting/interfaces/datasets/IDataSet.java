// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: what a chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    List<T> getValues();

    String getLabel();

    int getColor();

    int getHighLightColor();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);
}
