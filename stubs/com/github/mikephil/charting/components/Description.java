package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (served by no registry): a text the chart draws
 * in its lower right corner.
 */
public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
