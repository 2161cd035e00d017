/*
 * Receives Bluetooth LE scan results one by one, then a completion call.
 */
package ds.hy.bluetooth.bluetoothearcon.utils;

import android.bluetooth.le.ScanResult;

public interface OnScanListener {
    //返回每个设备的信息
    void onNext(ScanResult scanResult);

    //扫描结束
    void onFinish();
}
