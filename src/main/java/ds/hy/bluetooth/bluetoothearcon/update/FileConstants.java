/*
 * Fixed relative folder names for the app's files and its downloaded update packages.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import java.io.File;

public interface FileConstants {
    String FILE_ROOT_PATH = "/bluetoothearcon"; // 项目文件

    String UPDATE_APK_DOWNLOAD_DIR = FILE_ROOT_PATH + File.separator; // 更新安装包存放路径
}
