/*
 * Builds locations for update packages in the "/bluetoothearcon/" folder on external storage, and
 * names each package after the current time.
 */
package ds.hy.bluetooth.bluetoothearcon.update.file;

import ds.hy.bluetooth.bluetoothearcon.update.ExternalPathUtil;
import ds.hy.bluetooth.bluetoothearcon.update.FileConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

//下载文件管理
public class UpdateApkFileManager {

    //获取更新安装包的文件夹对象
    public static File getUpdateApkMkdir(){
        return ExternalPathUtil.getExternalForMkdir(FileConstants.UPDATE_APK_DOWNLOAD_DIR);
    }

    //创建更新APK安装包文件
    public static String createUpdateApkFile(){
        File file = ExternalPathUtil.getExternalForMkdir(FileConstants.UPDATE_APK_DOWNLOAD_DIR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String fileName = format.format(new Date());
        // The name is the time to the second plus ".apk", so calls within the same second give the
        // same path. Only the path is built; no file is created here.
        File updateApkFile = new File(file, fileName + ".apk");
        return updateApkFile.getAbsolutePath();
    }
}
