/*
 * Builds in code a translucent overlay with a spinner above a white message, hidden until
 * showLoading is called.
 */
package ds.hy.bluetooth.bluetoothearcon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示：转圈与一行文字，showLoading 显示，hideLoading 隐藏
 */
public class LoadingView extends LinearLayout {

    private final TextView tvMessage;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The 0x99 alpha makes the black backdrop about 60 percent opaque, so the screen behind
        // stays visible.
        setBackgroundColor(0x99000000);
        // Takes the touches while shown, so the screen behind cannot start another request.
        setClickable(true);
        addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        addView(tvMessage);
        // Starts hidden, so placing it in a layout shows nothing until showLoading.
        setVisibility(GONE);
    }

    public void showLoading(String message) {
        tvMessage.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * The message is kept and replaced on the next showLoading.
     */
    public void hideLoading() {
        setVisibility(GONE);
    }
}
