package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * Stand-in for MPAndroidChart's entry order (served by no registry): entries by ascending x, the
 * order a line chart needs.
 */
public class EntryXComparator implements Comparator<Entry> {

    @Override
    public int compare(Entry e1, Entry e2) {
        return Float.compare(e1.getX(), e2.getX());
    }
}
