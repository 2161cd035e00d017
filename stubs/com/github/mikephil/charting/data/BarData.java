package com.github.mikephil.charting.data;

import java.util.Arrays;

/**
 * Stand-in for MPAndroidChart's bar chart data (served by no registry): bars are 0.85 x-units wide.
 */
public class BarData extends ChartData<BarDataSet> {

    public static final float BAR_WIDTH = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
