package ds.hy.bluetooth.bluetoothearcon.utils;

import android.content.Context;

/**
 * 定位工具：页面销毁时经 removeLocationUpdatesListener 注销定位监听。
 * Nothing registers a location listener through this class (the scanning screens remove their
 * own), so there is none to remove here and no state to keep.
 */
public class LocationUtils {

    public static LocationUtils getInstance(Context context) {
        return new LocationUtils();
    }

    /**
     * 移除定位监听
     */
    public void removeLocationUpdatesListener() {
    }
}
