package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's limit line (served by no registry): a labelled line across the
 * chart at one value of the axis it is added to.
 */
public class LimitLine {

    private final float mLimit;
    private final String mLabel;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }
}
