/*
 * Creates a file under a root folder along with its parent folders, returning null when creation
 * fails.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import java.io.File;
import java.io.IOException;

//文件工具
public class FileUtil {

    //在 rootPath 下创建 filePath 文件及其目录；isClear 为 true 时先删除已有文件
    public static File createFile(String rootPath, String filePath, boolean isClear) {
        File file = new File(rootPath, filePath);
        if (isClear && file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // When the file exists and isClear is false, it is returned as it is, with its content
            // kept.
            file.createNewFile();
        } catch (IOException e) {
            lg.d("FileUtil----创建文件失败:" + e.toString());
            return null;
        }
        return file;
    }
}
