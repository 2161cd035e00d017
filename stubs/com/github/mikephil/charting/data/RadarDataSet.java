package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's radar series (served by no registry): a polygon whose corners lie
 * on the spokes, one per entry in list order.
 */
public class RadarDataSet extends DataSet<RadarEntry> {

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }
}
