package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's bar (served by no registry): a bar at x rising from 0 to y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
