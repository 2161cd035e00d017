package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart's chart touch handling (served by no registry). The stand-in charts
 * take no gestures, so they report none; only the type that gesture callbacks name is kept.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture { NONE }
}
