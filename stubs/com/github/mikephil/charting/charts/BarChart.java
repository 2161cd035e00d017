package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's bar chart (served by no registry): each entry is a bar
 * {@link BarData#BAR_WIDTH} x-units wide centred on its x, rising from 0 to its y, in its set's
 * colours taken in turn. The y range always takes in 0.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xMargin() {
        return BarData.BAR_WIDTH / 2;
    }

    @Override
    protected boolean fromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(Math.max(0, e.getY()), set.getAxisDependency());
                float bottom = py(Math.min(0, e.getY()), set.getAxisDependency());
                float x = px(e.getX());
                float half = (px(e.getX() + xMargin()) - px(e.getX() - xMargin())) / 2;
                canvas.drawRect(x - half, top, x + half, bottom, paint(set.getColor(i), Paint.Style.FILL, 0));
                if (valuesShown()) {
                    drawValue(canvas, e, s, i, x, top);
                }
            }
        }
    }
}
