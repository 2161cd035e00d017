package ds.hy.bluetooth.bluetoothearcon.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import rid.nvdevice.NVEmulator;

/**
 * 后台定位：一个 GPS 监听把每次定位交给 NVEmulator；removeLocationUpdatesListener 注销它。
 * The listener is registered when the instance is made, only while fine location is granted.
 */
public class LocationUtils {

    private static LocationUtils locationUtils;
    private final LocationManager locationManager;
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (NVEmulator.getInstance() != null) {
                NVEmulator.getInstance().setLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
    }

    public static LocationUtils getInstance(Context context) {
        if (locationUtils == null) {
            locationUtils = new LocationUtils(context);
        }
        return locationUtils;
    }

    /**
     * 移除定位监听；下一次 getInstance 重新注册
     */
    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(locationListener);
        locationUtils = null;
    }
}
