// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: the bars of a BarChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
