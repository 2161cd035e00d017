/*
 * Resolves files and folders under the external storage root, and returns null whenever storage is
 * not in the mounted state. Each getter checks that state first, and the check logs the state when
 * it fails.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import android.os.Environment;

import java.io.File;

public class ExternalPathUtil {
	//创建sdcard下的文件
	public static File getExternalForFilePath(String filePath, boolean isClear) {
		if (!isExternalMounted()) return null;
		String filePathAll = getExternalForRootPath();
		// FileUtil builds the file from the root path plus the relative path, and isClear is
		// passed through unchanged.
		return FileUtil.createFile(filePathAll, filePath, isClear);
	}

	public static String getExternalForRootPath() {
		if (!isExternalMounted()) return null;
		File file = Environment.getExternalStorageDirectory();
		if (file != null) {
			return file.getAbsolutePath();
		}
		lg.d("ExternalPathUtil----获取不到 sdcard文件");
		return null;
	}

	public static File getExternalForMkdir(String mkdir) {
		if (!isExternalMounted()) return null;
		String filePathAll = getExternalForRootPath();
		File file = new File(filePathAll, mkdir);
		if (!file.exists()) {
			// mkdir creates only one level, so for "/bluetoothearcon/" the storage root must
			// already exist. The File is returned whether or not creation happened.
			file.mkdir();
		}
		return file;
	}

	public static boolean isExternalMounted() {
		String state = getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		lg.d("ExternalPathUtil----sdk没有权限--isExternalMounted:" + state);
		return false;
	}

	public static String getExternalStorageState() {
		return Environment.getExternalStorageState();
	}
}
