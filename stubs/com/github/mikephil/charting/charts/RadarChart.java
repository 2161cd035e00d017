package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

/**
 * Stand-in for MPAndroidChart's radar chart (served by no registry): a web of spokes, one per
 * place in the longest data set, the first pointing up and the rest clockwise; each set is a
 * polygon whose n-th entry lies on the n-th spoke at its share of the largest value.
 */
public class RadarChart extends Chart<RadarData> {

    private static final int WEB_RINGS = 5;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int spokes = 0;
        float max = 0;
        for (RadarDataSet set : mData.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (max <= 0) {
            max = 1;
        }
        float cx = content.centerX(), cy = content.centerY();
        float radius = Math.min(content.width(), content.height()) / 2 - dp(12);
        Paint web = paint(Color.LTGRAY, Paint.Style.STROKE, dp(1));
        for (int i = 0; i < spokes; i++) {
            float[] p = point(cx, cy, radius, i, spokes);
            canvas.drawLine(cx, cy, p[0], p[1], web);
        }
        for (int ring = 1; ring <= WEB_RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / WEB_RINGS, null, 1, spokes), web);
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            RadarDataSet set = mData.getDataSetByIndex(s);
            Path path = polygon(cx, cy, radius, set, max, spokes);
            Paint fill = paint(set.getColor(0), Paint.Style.FILL, 0);
            fill.setAlpha(76);
            canvas.drawPath(path, fill);
            canvas.drawPath(path, paint(set.getColor(0), Paint.Style.STROKE, dp(1.5f)));
            for (int i = 0; valuesShown() && i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                float[] p = point(cx, cy, radius * Math.max(0, e.getY()) / max, i, spokes);
                drawValue(canvas, e, s, i, p[0], p[1]);
            }
        }
    }

    /** The polygon through the set's values on the spokes, or through every spoke's end without one. */
    private static Path polygon(float cx, float cy, float radius, RadarDataSet set, float max, int spokes) {
        Path path = new Path();
        int n = set == null ? spokes : set.getEntryCount();
        for (int i = 0; i < n; i++) {
            float r = set == null ? radius : radius * Math.max(0, set.getEntryForIndex(i).getY()) / max;
            float[] p = point(cx, cy, r, i, spokes);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    /** The point at distance r from the centre on spoke i of n. */
    private static float[] point(float cx, float cy, float r, int i, int n) {
        double angle = Math.toRadians(-90 + 360.0 * i / n);
        return new float[]{cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle))};
    }
}
