/*
 * drawChart computes the ranges first, then narrows the content rectangle by the label space. It
 * draws the grid background, the grid, the limit lines set behind the data, and the zero lines.
 * Next it draws the data clipped to the content, then the limit lines in front, the axes and the
 * borders, so later steps paint over earlier ones.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Stand-in for MPAndroidChart's charts with x and y axes (served by no registry). It scales the
 * data sets to an x axis at the bottom and to the left or right y axis each set names, and draws
 * the grid background and the borders when they are switched on, the axes with their labels, grid
 * and limit lines, and the data over them. Its drag, zoom and gesture settings are kept only.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = 1f;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mKeepPositionOnRotation;
    private OnChartGestureListener mGestureListener;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * Kept only. The ranges here are recomputed from all entries on every draw, whereas
     * MPAndroidChart with auto-scale fits y to the visible x range.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setKeepPositionOnRotation(boolean enabled) {
        mKeepPositionOnRotation = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** How far, in x-units, the x range reaches beyond the outermost entries. */
    protected abstract float xMargin();

    /** Whether the y range always takes in 0. */
    protected abstract boolean fromZero();

    /** Draws the data sets scaled to the axes. */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * c.width();
    }

    protected float py(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * c.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        calculateRanges();
        float labelsLeft = yLabelWidth(mAxisLeft), labelsRight = yLabelWidth(mAxisRight);
        float labelsBottom = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint p = text(mXAxis.getTextColor(), mXAxis.getTextSize(), mXAxis.getTypeface(), Paint.Align.LEFT);
            float widest = 0;
            for (float v : mXAxis.labelValues()) {
                widest = Math.max(widest, p.measureText(AxisBase.format(v)));
            }
            double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
            labelsBottom = p.getFontSpacing() + (float) Math.abs(Math.sin(angle)) * widest + dp(4);
        }
        content.set(content.left + labelsLeft, content.top, content.right - labelsRight, content.bottom - labelsBottom);
        if (mDrawGridBackground) {
            canvas.drawRect(content, paint(mGridBackgroundColor, Paint.Style.FILL, 0));
        }
        YAxis gridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        drawGrid(canvas, gridAxis, content);
        drawGrid(canvas, mXAxis, content);
        drawLimitLines(canvas, true);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
                float y = py(0, axis.getAxisDependency());
                canvas.drawLine(content.left, y, content.right, y,
                        paint(axis.getZeroLineColor(), Paint.Style.STROKE, dp(axis.getZeroLineWidth())));
            }
        }
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        drawLimitLines(canvas, false);
        drawAxes(canvas, content);
        if (mDrawBorders) {
            canvas.drawRect(content, paint(mBorderColor, Paint.Style.STROKE, dp(mBorderWidth)));
        }
    }

    /** Takes the x range from all entries and each y axis's range from the sets scaled on it. */
    private void calculateRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE}, right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                y[0] = Math.min(y[0], fromZero() ? Math.min(0, e.getY()) : e.getY());
                y[1] = Math.max(y[1], fromZero() ? Math.max(0, e.getY()) : e.getY());
            }
        }
        if (left[0] > left[1]) {
            left = right;
        } else if (right[0] > right[1]) {
            right = left;
        }
        mXAxis.calculate(xMin - xMargin(), xMax + xMargin());
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        Paint p = text(axis.getTextColor(), axis.getTextSize(), axis.getTypeface(), Paint.Align.LEFT);
        float widest = 0;
        for (float v : axis.labelValues()) {
            widest = Math.max(widest, p.measureText(AxisBase.format(v)));
        }
        return widest + dp(6);
    }

    private void drawGrid(Canvas canvas, AxisBase axis, RectF c) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        Paint p = paint(axis.getGridColor(), Paint.Style.STROKE, dp(axis.getGridLineWidth()));
        p.setPathEffect(axis.getGridDashPathEffect());
        for (float v : axis.labelValues()) {
            if (axis == mXAxis) {
                canvas.drawLine(px(v), c.top, px(v), c.bottom, p);
            } else {
                float y = py(v, ((YAxis) axis).getAxisDependency());
                canvas.drawLine(c.left, y, c.right, y, p);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        RectF c = mViewPortHandler.getContentRect();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine l : axis.getLimitLines()) {
                float y = py(l.getLimit(), axis.getAxisDependency());
                // Every limit line is drawn in this fixed red at 2 dp, whatever colour or width
                // was set on the LimitLine; MPAndroidChart's renderer uses the line's own
                // settings.
                canvas.drawLine(c.left, y, c.right, y, paint(Color.rgb(237, 91, 91), Paint.Style.STROKE, dp(2)));
                Paint p = text(axis.getTextColor(), axis.getTextSize(), axis.getTypeface(), Paint.Align.RIGHT);
                canvas.drawText(l.getLabel(), c.right - dp(4), y - dp(4), p);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF c) {
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom,
                        paint(mXAxis.getAxisLineColor(), Paint.Style.STROKE, dp(mXAxis.getAxisLineWidth())));
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float angle = mXAxis.getLabelRotationAngle();
                Paint p = text(mXAxis.getTextColor(), mXAxis.getTextSize(), mXAxis.getTypeface(),
                        angle == 0 ? Paint.Align.CENTER : Paint.Align.LEFT);
                float y = c.bottom + p.getFontSpacing();
                for (float v : mXAxis.labelValues()) {
                    canvas.save();
                    canvas.rotate(angle, px(v), y);
                    canvas.drawText(AxisBase.format(v), px(v), y, p);
                    canvas.restore();
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            float x = left ? c.left : c.right;
            if (axis.isDrawAxisLineEnabled()) {
                canvas.drawLine(x, c.top, x, c.bottom,
                        paint(axis.getAxisLineColor(), Paint.Style.STROKE, dp(axis.getAxisLineWidth())));
            }
            if (axis.isDrawLabelsEnabled()) {
                Paint p = text(axis.getTextColor(), axis.getTextSize(), axis.getTypeface(),
                        left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                for (float v : axis.labelValues()) {
                    canvas.drawText(AxisBase.format(v), left ? x - dp(3) : x + dp(3),
                            py(v, axis.getAxisDependency()) - (p.ascent() + p.descent()) / 2, p);
                }
            }
        }
    }
}
