/*
 * Receives update results: server version info with the caller's flag, download progress, the
 * finished file path, or error text.
 */
package ds.hy.bluetooth.bluetoothearcon.update.callback;

import ds.hy.bluetooth.bluetoothearcon.entity.UpdateVersion;

//接口回调
public interface IUpdateGetServerVersionCallback {
    void onCheckVersionCallback(UpdateVersion resp, int flag);

    void onProgressCallback(int progress);

    void onDownloadFinishCallback(String filePath);

    void onDownloadErrorCallback(String errorMsg);
}
