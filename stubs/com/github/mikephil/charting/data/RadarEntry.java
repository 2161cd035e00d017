package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's radar point (served by no registry): only a value, kept as y; its
 * place in its data set's list decides its spoke.
 */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0, value);
    }
}
