package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's axis base (served by no registry): the axis line, grid lines,
 * labels and limit lines an axis draws, and the range it spans. The range follows the data unless
 * a minimum or maximum is set; reset gives it back to the data. Setting a granularity turns it
 * on: labels are then at least that far apart.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = Color.LTGRAY;
    protected float mGridLineWidth = 1f;
    protected DashPathEffect mGridDashPathEffect;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected int mLabelCount = 6;
    protected boolean mDrawLimitLinesBehindData;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    private Float mCustomMin;
    private Float mCustomMax;

    /** The range the chart last computed for this axis. */
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeLimitLine(LimitLine line) {
        mLimitLines.remove(line);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = max;
    }

    public void resetAxisMaximum() {
        mCustomMax = null;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = min;
    }

    public void resetAxisMinimum() {
        mCustomMin = null;
    }

    /** Sets the axis range from the data's minimum and maximum, a set limit taking precedence. */
    public void calculate(float dataMin, float dataMax) {
        float range = dataMax - dataMin;
        if (range == 0) {
            range = dataMax == 0 ? 1 : Math.abs(dataMax);
        }
        mAxisMinimum = mCustomMin != null ? mCustomMin : dataMin - range * spaceBottom();
        mAxisMaximum = mCustomMax != null ? mCustomMax : dataMax + range * spaceTop();
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1;
        }
    }

    /** Room left above the data, as a fraction of its range. */
    protected float spaceTop() {
        return 0;
    }

    /** Room left below the data, as a fraction of its range. */
    protected float spaceBottom() {
        return 0;
    }

    /** The values at which labels and grid lines stand, evenly spaced over the range. */
    public List<Float> labelValues() {
        float step = (mAxisMaximum - mAxisMinimum) / Math.max(1, mLabelCount - 1);
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        List<Float> values = new ArrayList<>();
        for (float v = mAxisMinimum; v <= mAxisMaximum + step / 1000; v += step) {
            values.add(v);
        }
        return values;
    }

    /** A label's text: whole numbers without decimals, others with one. */
    public static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value))
                : String.valueOf(Math.round(value * 10) / 10f);
    }
}
