/*
 * Writes error lines to the Android log under one fixed tag.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class MLog {

    private static final String TAG = "BluetoothEarcon";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
