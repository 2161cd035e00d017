/*
 * Turns a file into a URI that another app can open.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uri工具
 */
public class UriUtils {

    /**
     * 文件的Uri：Android N 起经 FileProvider 给出 content:// Uri，供相机和裁剪写入与读取
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the app's declared FileProvider and the file must lie in
            // its configured paths, else this throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, "ds.hy.bluetooth.bluetoothearcon.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
