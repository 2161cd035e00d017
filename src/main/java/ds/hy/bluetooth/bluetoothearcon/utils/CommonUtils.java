/*
 * Shows short toasts through the application context and turns Base64 text into bitmaps.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 显示提示
     */
    public static void showToast(String msg) {
        // The application context lets any screen call this, but Toast needs a thread with a
        // Looper, normally the main thread.
        Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Base64 字符串转图片；空串或无法解析的文字返回 null
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null when valid Base64 holds no decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
