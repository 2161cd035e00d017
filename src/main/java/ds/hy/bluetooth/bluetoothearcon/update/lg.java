/*
 * Static logging helpers that forward to Android's Log by level (verbose, debug, info, warn,
 * error), but only while isLogOn is true. Some overloads of d write at error level. The
 * one-argument d uses the shared TAG and prefixes the current thread name.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import android.util.Log;

public class lg {

	/**
	 * Used only by the one-argument d. It is public and mutable, so changing it retags those
	 * messages.
	 */
	public static String TAG = "TOKENCLOUDTAG";

    //本地共享logcat开关
    public static boolean isLogOn = true;

	//-------------------------------------log--------------------------------------

	public static void v(String tag, String msg) {
        if (isLogOn) {
            Log.v(tag, msg);
        }
	}
	public static void v(String tag, String msg, Throwable tr) {
        if (isLogOn) {
            Log.v(tag, msg, tr);
        }
	}

    //-------------------------------------debug--------------------------------------
	public static void d(String tag, String msg) {
        if (isLogOn) {
            // Although it sits in the debug group, this writes at error level.
            Log.e(tag, msg);
        }
	}
    public static void d(String msg) {
        if (isLogOn) {
            // For example, d("start") on the main thread logs "thread: main start" under TAG.
            Log.e(TAG, "thread: " + Thread.currentThread().getName() + " " + msg);
        }
    }
	public static void d(String tag, String msg, Throwable tr) {
        if (isLogOn) {
            Log.d(tag, msg, tr);
        }
	}
	public static void d(String tag, String method, String msg) {
        if (isLogOn) {
            // Method and message are joined by a semicolon: "init" and "ok" give "init;ok".
            Log.d(tag, method + ";" + msg);
        }
	}

    //-------------------------------------info--------------------------------------

	public static void i(String tag, String msg) {
        if (isLogOn) {
            Log.i(tag, msg);
        }
	}
	public static void i(String tag, String msg, Throwable tr) {
        if (isLogOn) {
            Log.i(tag, msg, tr);
        }
	}

    //-------------------------------------warn--------------------------------------
	public static void w(String tag, String msg) {
        if (isLogOn) {
            Log.w(tag, msg);
        }
	}
	public static void w(String tag, String msg, Throwable tr) {
        if (isLogOn) {
            Log.w(tag, msg, tr);
        }
	}

    //-------------------------------------error--------------------------------------
	public static void e(String tag, String msg) {
        if (isLogOn) {
            Log.e(tag, msg);
        }
	}
	public static void e(String tag, String msg, Throwable tr) {
        if (isLogOn) {
            Log.e(tag, msg, tr);
        }
	}
	
}
