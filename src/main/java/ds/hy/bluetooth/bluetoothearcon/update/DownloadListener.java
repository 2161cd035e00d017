/*
 * Events a file download reports: start, progress, saved path, or failure.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

//文件下载监听
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onFail(String errorInfo);
}
