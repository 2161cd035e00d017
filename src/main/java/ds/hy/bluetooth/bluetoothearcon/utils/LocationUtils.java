package ds.hy.bluetooth.bluetoothearcon.utils;

import android.content.Context;

/**
 * 定位工具：页面销毁时经 removeLocationUpdatesListener 注销定位监听。
 * Nothing in the app registers a location listener, so there is none to remove.
 */
public class LocationUtils {

    private static LocationUtils locationUtils;

    public static LocationUtils getInstance(Context context) {
        if (locationUtils == null) {
            locationUtils = new LocationUtils();
        }
        return locationUtils;
    }

    /**
     * 移除定位监听
     */
    public void removeLocationUpdatesListener() {
        locationUtils = null;
    }
}
