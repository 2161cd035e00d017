package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's chart data (served by no registry): the data sets a chart draws,
 * and how the value beside each point is written: its formatter, size (dp), typeface and colours
 * (used in turn, point by point).
 */
public abstract class ChartData<S extends DataSet<? extends Entry>> {

    private final List<S> mDataSets = new ArrayList<>();
    private boolean mDrawValues = true;
    private final List<Integer> mValueTextColors = new ArrayList<>(Arrays.asList(Color.BLACK));
    private float mValueTextSize = 9f;
    private Typeface mValueTypeface;
    private ValueFormatter mValueFormatter;

    protected ChartData(List<S> dataSets) {
        mDataSets.addAll(dataSets);
    }

    public void addDataSet(S dataSet) {
        mDataSets.add(dataSet);
    }

    public List<S> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** All entries of all sets. */
    public int getEntryCount() {
        int count = 0;
        for (S set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColors.clear();
        mValueTextColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors.clear();
        mValueTextColors.addAll(colors);
    }

    /** The colour of the value at index, the colours being reused in turn. */
    public int getValueTextColor(int index) {
        return mValueTextColors.get(index % mValueTextColors.size());
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter, or null when values are written as plain numbers. */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
