package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's highlight (served by no registry): the x value and data set index
 * of a point a chart marks.
 */
public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
