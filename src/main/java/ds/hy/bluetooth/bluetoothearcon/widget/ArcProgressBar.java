/*
 * Draws a round gauge sized to the view's shorter side. Each setter stores its value and
 * invalidates, so onDraw repaints with it.
 */
package ds.hy.bluetooth.bluetoothearcon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：270° 的灰色底弧上画出 progress/maxProgress 的蓝色弧，中间写 firstText
 */
public class ArcProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    private String firstText = "0";

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 240 by 240 view gives stroke 20 and radius (240 - 20) / 2 = 110, so the
        // stroke's outer edge meets the sides.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Reset on every draw, because the text step at the end leaves the shared paint in FILL
        // style.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFDDDDDD);
        // Starting at 135 degrees, clockwise from three o'clock, a 270-degree sweep leaves the gap
        // at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        // Progress past the maximum fills the whole arc.
        float sweep = maxProgress > 0 ? 270f * Math.min(progress, maxProgress) / maxProgress : 0;
        // Progress 50 of 100 sweeps 135 degrees; a maximum of zero or less draws no blue arc.
        paint.setColor(0xFF1E88E5);
        canvas.drawArc(oval, 135, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 2);
        paint.setColor(0xFF333333);
        canvas.drawText(firstText, cx, cy + paint.getTextSize() / 3, paint);
    }
}
