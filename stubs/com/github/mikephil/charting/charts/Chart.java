package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's chart view (served by no registry): a plain View that keeps the
 * data and settings it is given and draws them: the text for no data, the data (by each chart
 * type), the values beside the points while there are fewer than the visible-value maximum, the
 * description in the lower right corner and the legend at the bottom. It takes no gestures; its
 * touch and highlight settings and its selection listener are kept only.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight mHighlight;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available";
    private int mMaxVisibleCount = 100;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mMaxHighlightDistance = 500f;
    private boolean mLogEnabled;
    private OnChartValueSelectedListener mSelectionListener;
    private final Paint mPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the data the chart held and drops its highlight. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setMaxHighlightDistance(float distance) {
        mMaxHighlightDistance = distance;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /** Marks the point nearest x of the data set at dataSetIndex; an index without a set clears it. */
    public void highlightValue(float x, int dataSetIndex) {
        boolean valid = mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount();
        mHighlight = valid ? new Highlight(x, dataSetIndex) : null;
        invalidate();
    }

    /** Draws the data sets into the content area, which subclasses may narrow for their axes. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(8), right = getWidth() - getPaddingRight() - dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(8);
        if (mData == null || mData.getEntryCount() == 0) {
            Paint p = text(Color.rgb(247, 189, 51), 12, null, Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        float legendTop = mLegend.isEnabled() ? drawLegend(canvas, left, right, bottom) : bottom;
        RectF content = mViewPortHandler.getContentRect();
        content.set(left, getPaddingTop() + dp(8), right, legendTop - dp(4));
        drawChart(canvas, content);
        if (mDescription != null && mDescription.isEnabled()) {
            Paint p = text(mDescription.getTextColor(), mDescription.getTextSize(),
                    mDescription.getTypeface(), Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, legendTop - dp(6), p);
        }
    }

    /**
     * Lays out the legend in rows from the bottom edge up (wrapping only when word wrap is on, and
     * taking at most its maximum share of the height), draws it and answers its top.
     */
    private float drawLegend(Canvas canvas, float left, float right, float bottom) {
        LegendEntry[] entries = mLegend.getCustom();
        if (entries == null) {
            List<LegendEntry> made = new ArrayList<>();
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                made.add(new LegendEntry(set.getLabel(), mLegend.getForm(), mLegend.getFormSize(),
                        3f, null, set.getColor(0)));
            }
            entries = made.toArray(new LegendEntry[0]);
        }
        Paint label = text(mLegend.getTextColor(), mLegend.getTextSize(), mLegend.getTypeface(),
                Paint.Align.LEFT);
        float lineHeight = label.getFontSpacing(), rowSpace = dp(mLegend.getYEntrySpace());
        List<List<LegendEntry>> rows = new ArrayList<>();
        rows.add(new ArrayList<LegendEntry>());
        float x = left;
        for (LegendEntry e : entries) {
            float w = dp(e.formSize + mLegend.getFormToTextSpace()) + label.measureText(e.label);
            if (mLegend.isWordWrapEnabled() && x > left && x + w > right) {
                rows.add(new ArrayList<LegendEntry>());
                x = left;
            }
            rows.get(rows.size() - 1).add(e);
            x += w + dp(mLegend.getXEntrySpace());
        }
        float height = Math.min(rows.size() * lineHeight + (rows.size() - 1) * rowSpace,
                getHeight() * mLegend.getMaxSizePercent());
        float top = bottom - height;
        float y = top;
        for (List<LegendEntry> row : rows) {
            x = left;
            float mid = y + lineHeight / 2;
            for (LegendEntry e : row) {
                float size = dp(e.formSize);
                Paint form = paint(e.formColor, Paint.Style.FILL, dp(e.formLineWidth));
                if (e.form == Legend.LegendForm.LINE) {
                    form.setPathEffect(e.formLineDashEffect);
                    canvas.drawLine(x, mid, x + size, mid, form);
                } else {
                    canvas.drawCircle(x + size / 2, mid, size / 2, form);
                }
                x += size + dp(mLegend.getFormToTextSpace());
                canvas.drawText(e.label, x, mid - (label.ascent() + label.descent()) / 2, label);
                x += label.measureText(e.label) + dp(mLegend.getXEntrySpace());
            }
            y += lineHeight + rowSpace;
        }
        return top;
    }

    /** Whether the values beside the points are drawn. */
    protected boolean valuesShown() {
        return mData.isDrawValuesEnabled() && mData.getEntryCount() < mMaxVisibleCount;
    }

    /** Writes the value of entry (the index-th of its set) just above the point (px, py). */
    protected void drawValue(Canvas canvas, Entry entry, int dataSetIndex, int index, float px, float py) {
        ValueFormatter formatter = mData.getValueFormatter();
        String s = formatter != null
                ? formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, mViewPortHandler)
                : String.valueOf(entry.getY());
        Paint p = text(mData.getValueTextColor(index), mData.getValueTextSize(),
                mData.getValueTypeface(), Paint.Align.CENTER);
        canvas.drawText(s, px, py - dp(5), p);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The chart's shape paint, set up for color and a stroke width in pixels. */
    protected Paint paint(int color, Paint.Style style, float strokeWidth) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(strokeWidth);
        return mPaint;
    }

    /** The chart's text paint, set up for text of the given size in dp. */
    protected Paint text(int color, float sizeDp, Typeface typeface, Paint.Align align) {
        mTextPaint.reset();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextAlign(align);
        return mTextPaint;
    }
}
