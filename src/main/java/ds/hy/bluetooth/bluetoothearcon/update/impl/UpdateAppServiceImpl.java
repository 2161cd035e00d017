/*
 * Drives the in-app update flow and serves as its own callback. checkVersion asks the backend for
 * server version info. onCheckVersionCallback compares that info with the installed version and,
 * when compareVersion returns -1, shows an update dialog whose button starts the download.
 * Progress callbacks open and update one reusable progress dialog; a finish or failure closes it,
 * and a finished download goes to the installer. The context must be an Activity, because progress
 * updates are posted through its UI thread.
 */
package ds.hy.bluetooth.bluetoothearcon.update.impl;

import android.app.Activity;
import android.content.Context;

import ds.hy.bluetooth.bluetoothearcon.entity.UpdateVersion;
import ds.hy.bluetooth.bluetoothearcon.update.IntentApkInstallManager;
import ds.hy.bluetooth.bluetoothearcon.update.ProgressHorizonDialog;
import ds.hy.bluetooth.bluetoothearcon.update.UpdateAppInterface;
import ds.hy.bluetooth.bluetoothearcon.update.UpdateAppService;
import ds.hy.bluetooth.bluetoothearcon.update.VersionUtil;
import ds.hy.bluetooth.bluetoothearcon.update.callback.IUpdateGetServerVersionCallback;
import ds.hy.bluetooth.bluetoothearcon.update.lg;
import ds.hy.bluetooth.bluetoothearcon.update.widget.AppUpdateHomeDialog;

import java.io.UnsupportedEncodingException;

//升级实现接口
public class UpdateAppServiceImpl implements UpdateAppService, IUpdateGetServerVersionCallback {
    private final String TAG = UpdateAppServiceImpl.class.getSimpleName();

    /**
     * Defaults to UpdateAppInterfaceImpl. setUpdateAppInterface can swap it, but only before
     * checkVersion if the swap is to apply to that check.
     */
    private UpdateAppInterface updateAppInterface;
    /**
     * Created on the first progress update and reused afterwards.
     */
    private ProgressHorizonDialog progressHorizonDialog;

    private Context context;

    public UpdateAppServiceImpl(Context context){
        updateAppInterface = new UpdateAppInterfaceImpl();
        this.context = context;
    }


    public void setUpdateAppInterface(UpdateAppInterface updateAppInterface){
        this.updateAppInterface = updateAppInterface;
    }

    @Override
    public void checkVersion(int flag) {
        // Passing this routes every result back to the callback methods below.
        updateAppInterface.getServeVersion(this,flag);
    }

    //获取服务端版本回调
    @Override
    public void onCheckVersionCallback(UpdateVersion resp,int flag) {
        String serveVersion = resp.getVersion();
        String currentVersion = VersionUtil.getVersion(context);
        int compareVersionResult = VersionUtil.compareVersion(currentVersion, serveVersion);
        // Only a result of exactly -1 opens the update dialog; any other result just logs both
        // versions.
        if(compareVersionResult == -1){
            try {
                // Exceptions while building or showing the dialog are printed, so the check then
                // ends silently.
                showDialogUpdate(resp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lg.d(TAG + " serveVersion: " + serveVersion + ", currentVersion: " + currentVersion);
    }

    //下载进度
    @Override
    public void onProgressCallback(int progress) {
        lg.d(TAG + "--onProgressCallback--:" + progress);
        showDialogDownloadProgress(progress);
    }

    //下载完成
    @Override
    public void onDownloadFinishCallback(String apkFilePath) {
        lg.d(TAG + "--onDownloadFinishCallback--:" + apkFilePath);
        dismissDialogDownloadProgress();
        IntentApkInstallManager.installApk(context, apkFilePath);
    }

    //错误处理
    @Override
    public void onDownloadErrorCallback(String errorInfo) {
        lg.d(TAG + "--onDownloadErrorCallback--:" + errorInfo);
        // A failure only closes the progress dialog; nothing is shown to the user here.
        dismissDialogDownloadProgress();
    }

    /**
     * 升级说明对话框
     * @param resp
     */
    private void showDialogUpdate(UpdateVersion resp){

        AppUpdateHomeDialog appUpdateHomeDialog = new AppUpdateHomeDialog(context);
        appUpdateHomeDialog.setCanceledOnTouchOutside(false);
        appUpdateHomeDialog.show();
        appUpdateHomeDialog.setUpdateContentTv(resp.getContent());
        appUpdateHomeDialog.setVersionTv(resp.getVersion()+"");
        // Clicking update closes the dialog and starts the download with this object as the
        // callback. An encoding exception from downloadApp is only printed.
        appUpdateHomeDialog.setUpdateOnclick(v -> {
            appUpdateHomeDialog.dismiss();
            try {
                updateAppInterface.downloadApp(resp.getPath(), resp.getFileName(),resp.getVersion(), this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 下载进度框
     * @param progress
     */
    private void showDialogDownloadProgress(int progress){
        ((Activity)context).runOnUiThread(() -> {
            if(progressHorizonDialog == null){
                progressHorizonDialog = new ProgressHorizonDialog(context);
                progressHorizonDialog.settingDialogCancelAndOutside(false, false);
            }
            // The dialog is shown only when hidden, so repeated updates just move the bar.
            if(!progressHorizonDialog.isShowing()){
                progressHorizonDialog.show();
            }
            progressHorizonDialog.setProgress(progress);
        });
    }

    /**
     * 关闭下载进度框
     */
    private void dismissDialogDownloadProgress(){
        // The null check lets a finish or failure that arrives before any progress update pass
        // without error.
        if(progressHorizonDialog != null && progressHorizonDialog.isShowing()){
            progressHorizonDialog.dismiss();
        }
    }


}
