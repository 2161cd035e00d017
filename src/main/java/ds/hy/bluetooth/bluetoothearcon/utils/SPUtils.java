/*
 * Wraps the private "user" SharedPreferences file with string and int getters and setters.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户配置存储（SharedPreferences）
 */
public class SPUtils {

    private static final String USER_SP = "user";

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getUserSp(Context context) {
        // Each call makes a new wrapper, but all of them read and write the same preferences file.
        return new SPUtils(context.getSharedPreferences(USER_SP, Context.MODE_PRIVATE));
    }

    /**
     * 未保存的键返回空字符串
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
