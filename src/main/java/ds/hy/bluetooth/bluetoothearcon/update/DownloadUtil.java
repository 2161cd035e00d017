/*
 * Downloads a file from the update server with the saved token. It writes the file on an IO thread
 * and reports whole-percent progress, completion or failure to a listener on the main thread.
 */
package ds.hy.bluetooth.bluetoothearcon.update;

import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.http.ApiRetrofitUpdate;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//从升级服务器下载文件
public class DownloadUtil {

    /**
     * Fetches path/fileName from the update server into file. The listener hears, on the main
     * thread, onStart, then the progress in percent, then onFinish with the file's path, or onFail.
     */
    public static void download(String path, File file, String fileName, String version, DownloadListener listener) {
        // An unsaved token is sent as an empty string, since SPUtils returns "" for missing keys.
        String token = SPUtils.getUserSp(MainApplication.getContext()).getString("token");
        // Called on the caller's thread before the request is made, so it runs ahead of any
        // progress.
        listener.onStart();
        // The body is streamed into the file inside flatMap on the IO scheduler; LATEST
        // backpressure keeps only the newest percent if the main thread falls behind.
        ApiRetrofitUpdate.getInstance().getApiService().download(token, path, fileName)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> Observable.<Integer>create(emitter -> write(body, file, emitter), Emitter.BackpressureMode.LATEST))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        listener.onFinish(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail(e.toString());
                    }

                    @Override
                    public void onNext(Integer progress) {
                        listener.onProgress(progress);
                    }
                });
    }

    //写入文件，进度有变化时发出百分比
    private static void write(ResponseBody body, File file, Emitter<Integer> emitter) {
        // contentLength is -1 when the server sends no length, and progress is then reported only
        // as 0.
        long total = body.contentLength();
        long written = 0;
        int last = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                // Example: a total of 200000 with 8192 written gives 819200 / 200000 = 4; the long
                // product avoids int overflow on large files.
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (progress != last) {
                    last = progress;
                    emitter.onNext(progress);
                }
            }
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
