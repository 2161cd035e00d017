/*
 * Draws each line set with fixed styling, straight segments only, whereas the library's LineChart
 * takes line width, point radius and drawing mode, such as cubic curves, from each LineDataSet.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart's line chart (served by no registry): each data set is a polyline
 * through its entries in list order, a segment and a point taking the set's colours in turn, with
 * the area under it filled when the set asks for it, and the highlighted point marked by lines.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xMargin() {
        return 0;
    }

    @Override
    protected boolean fromZero() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path();
                fill.moveTo(x(set, 0), c.bottom);
                for (int i = 0; i < n; i++) {
                    fill.lineTo(x(set, i), y(set, i));
                }
                fill.lineTo(x(set, n - 1), c.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    Paint p = paint(set.getFillColor(), Paint.Style.FILL, 0);
                    p.setAlpha(85);
                    canvas.drawPath(fill, p);
                }
            }
            for (int i = 0; i < n; i++) {
                // The 1.5 dp line width and 3 dp point radius are fixed here, while the library
                // reads both from the set and draws points only when the set enables circles.
                Paint p = paint(set.getColor(i), Paint.Style.FILL, dp(1.5f));
                if (i + 1 < n) {
                    canvas.drawLine(x(set, i), y(set, i), x(set, i + 1), y(set, i + 1), p);
                }
                canvas.drawCircle(x(set, i), y(set, i), dp(3), p);
                if (valuesShown()) {
                    drawValue(canvas, set.getEntryForIndex(i), s, i, x(set, i), y(set, i));
                }
            }
        }
        drawHighlight(canvas, c);
    }

    /** Marks the entry of the highlighted set whose x is nearest the highlight's. */
    private void drawHighlight(Canvas canvas, RectF c) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
            return;
        }
        int nearest = 0;
        for (int i = 1; i < set.getEntryCount(); i++) {
            if (Math.abs(set.getEntryForIndex(i).getX() - mHighlight.getX())
                    < Math.abs(set.getEntryForIndex(nearest).getX() - mHighlight.getX())) {
                nearest = i;
            }
        }
        Paint p = paint(set.getHighLightColor(), Paint.Style.STROKE, dp(1));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x(set, nearest), c.top, x(set, nearest), c.bottom, p);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(c.left, y(set, nearest), c.right, y(set, nearest), p);
        }
    }

    private float x(LineDataSet set, int i) {
        return px(set.getEntryForIndex(i).getX());
    }

    private float y(LineDataSet set, int i) {
        Entry e = set.getEntryForIndex(i);
        return py(e.getY(), set.getAxisDependency());
    }
}
