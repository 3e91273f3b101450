// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: the legend (a colour and label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
