/*
 * Keeps at most one shared progress dialog; showing a new one first dismisses the old one.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 进度对话框工具
 */
public class MUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(String msg, Activity activity) {
        cancleDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        // Not cancelable, so only cancleDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancleDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a second call does nothing.
            progressDialog = null;
        }
    }
}
