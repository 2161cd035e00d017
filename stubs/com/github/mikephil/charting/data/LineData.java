package com.github.mikephil.charting.data;

import java.util.Arrays;

/**
 * Stand-in for MPAndroidChart's line chart data (served by no registry).
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
