/*
 * Gates error-level Logcat output behind a static flag, always logging under one fixed tag instead
 * of the passed one.
 */
package app.bytesutil;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = true;

    private static String logTag = "RMModule";

    public static void log(String tag, String string) {
        if (!enabled) return;

        Log.e(logTag, string);
    }
}
