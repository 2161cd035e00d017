/*
 * Talks to the update server. getServeVersion fetches version info through the Retrofit service on
 * an IO thread and hands a successful result to the callback on the main thread. downloadApp
 * prepares a version-named APK file in the app's external files folder and relays DownloadUtil's
 * events to the same callback. Network or server failures during the version check are shown as
 * toasts and never reach the callback. UpdateAppServiceImpl calls the check first and calls the
 * download later from its dialog.
 */
package ds.hy.bluetooth.bluetoothearcon.update.impl;

import android.content.Context;

import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.http.ApiRetrofitUpdate;
import ds.hy.bluetooth.bluetoothearcon.http.ApiService;
import ds.hy.bluetooth.bluetoothearcon.http.ResponseUpdateVersion;
import ds.hy.bluetooth.bluetoothearcon.update.DownloadListener;
import ds.hy.bluetooth.bluetoothearcon.update.DownloadUtil;
import ds.hy.bluetooth.bluetoothearcon.update.UpdateAppInterface;
import ds.hy.bluetooth.bluetoothearcon.update.callback.IUpdateGetServerVersionCallback;
import ds.hy.bluetooth.bluetoothearcon.update.file.UpdateApkFileManager;
import ds.hy.bluetooth.bluetoothearcon.utils.CommonUtils;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateAppInterfaceImpl implements UpdateAppInterface {

    private Context context;

    @Override
    public void getServeVersion(IUpdateGetServerVersionCallback updateGetServerVersionCallback, int flag) {
        getAppVersion(updateGetServerVersionCallback,flag);
    }


    /**
     * 版本升级接口
     */
    private void getAppVersion(IUpdateGetServerVersionCallback updateGetServerVersionCallback, int flag) {
        ApiService mApiService = ApiRetrofitUpdate.getInstance().getApiService();
        SPUtils.getUserSp(MainApplication.getContext()).getString("token");
        // Work runs on the IO scheduler and results are observed on the Android main thread, so
        // onNext and onError may touch the UI.
        mApiService.getVersionInfo("xmt")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseUpdateVersion>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only produce a toast and the callback gets nothing, so a caller
                        // waiting on it receives no reply.
                        CommonUtils.showToast("MainActivity"+e.toString());
                    }

                    @Override
                    public void onNext(ResponseUpdateVersion responseResult) {
                        // Only code 200 forwards the payload together with the caller's flag; any
                        // other code shows the server's message instead.
                        if (responseResult.getCode()==200){
                            if (updateGetServerVersionCallback != null) {
                                updateGetServerVersionCallback.onCheckVersionCallback(responseResult.getData(), flag);
                            }
                        }else {
                            CommonUtils.showToast(responseResult.getMsg());
                        }
                    }
                });
    }
    @Override
    public void downloadApp(String path, String fileName, String version, IUpdateGetServerVersionCallback updateGetServerVersionCallback) throws UnsupportedEncodingException {
        UpdateApkFileManager.createUpdateApkFile();
        // The target is named from the version: "1.2.0" gives "xml_1.2.0.apk", so repeat downloads
        // of one version reuse the same file.
        File mFile = new File(MainApplication.getContext().getExternalFilesDir(null), "xml_"+version+".apk");
        if(!mFile.exists()){
            try {
                // A creation failure is only printed, and the download still starts with this
                // file.
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each download event is forwarded one to one, with onStart reported as progress 0. Unlike
        // the version check, this code uses the callback without a null check, so it must be
        // non-null.
        DownloadUtil.download(path, mFile, fileName,version, new DownloadListener() {
            @Override
            public void onStart() {
                updateGetServerVersionCallback.onProgressCallback(0);
            }

            @Override
            public void onProgress(int progress) {
                updateGetServerVersionCallback.onProgressCallback(progress);

            }

            @Override
            public void onFinish(String path) {
                updateGetServerVersionCallback.onDownloadFinishCallback(path);
            }

            @Override
            public void onFail(String errorInfo) {
                updateGetServerVersionCallback.onDownloadErrorCallback(errorInfo);
            }
        });
    }
}
