package ds.hy.bluetooth.bluetoothearcon.update;

import android.content.Context;
import android.content.pm.PackageManager;

//版本号工具
public class VersionUtil {

    //当前应用的 versionName，取不到时为空串
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: -1 when version1 is older, 0 when equal,
     * 1 when newer. A missing part counts as 0, so "1.8" equals "1.8.0".
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int v1 = i < parts1.length ? toInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? toInt(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    //非数字部分（如 "V1"）只取其中的数字
    private static int toInt(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
