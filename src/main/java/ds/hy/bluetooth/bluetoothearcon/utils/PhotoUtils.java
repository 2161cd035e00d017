/*
 * Builds the system crop intent for a photo and writes bitmaps to files.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照图片工具
 */
public class PhotoUtils {

    /**
     * 系统裁剪：把 orgUri 的图片裁成 width x height，写入 desUri
     */
    public static Intent startPhotoZoom(Uri orgUri, Uri desUri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Lets the cropping app read orgUri and write the result to desUri when both are content
        // URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // Asks for the result in the file at desUri rather than as data in the reply intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 保存图片到文件，recycle 为 true 时保存后回收图片；成功返回 true
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (src == null || src.isRecycled()) {
            return false;
        }
        boolean ret = false;
        // If the file cannot be opened, the exception skips recycling, so the bitmap stays usable.
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality 100 matters for JPEG and WEBP; PNG is lossless and ignores it. The result of
            // compress is what the method returns.
            ret = src.compress(format, 100, os);
            if (recycle) {
                src.recycle();
            }
        } catch (IOException e) {
            MLog.e("save: " + e.getMessage());
        }
        return ret;
    }
}
