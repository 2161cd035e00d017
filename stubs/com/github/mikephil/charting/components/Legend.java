package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (served by no registry): the row of marks and labels under
 * a chart. The chart makes one entry per data set unless custom entries replace them. Sizes and
 * spaces are in dp; the maximum size is a fraction of the chart.
 */
public class Legend extends ComponentBase {

    public enum LegendForm { LINE, CIRCLE }

    private LegendForm mForm = LegendForm.CIRCLE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;
    private float mFormToTextSpace = 5f;
    private boolean mWordWrap;
    private float mMaxSizePercent = 0.95f;
    private LegendEntry[] mCustom;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrap;
    }

    public void setMaxSizePercent(float maxSize) {
        mMaxSizePercent = maxSize;
    }

    public float getMaxSizePercent() {
        return mMaxSizePercent;
    }

    public void setCustom(LegendEntry[] entries) {
        mCustom = entries;
    }

    public void resetCustom() {
        mCustom = null;
    }

    /** The custom entries, or null when the chart makes them from its data sets. */
    public LegendEntry[] getCustom() {
        return mCustom;
    }
}
