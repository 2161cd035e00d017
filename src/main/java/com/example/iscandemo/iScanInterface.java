/*
 * Wraps the platform's scanner service, fetched from the Context under the name "idata", in a
 * facade that forwards each call to the one IDataManager held for the object's lifetime. Most
 * settings travel as typed key/value pairs: fixed keys such as "key_beep" or "key_outtime" go
 * through SetBooleanValue, SetIntValue or SetStringValue, and generic set/get methods accept any
 * key. Listener methods register and unregister callbacks for scan results and images with the
 * same service. Only getEngineType, open, close, scan_start and scan_stop check for a missing
 * service; every other method calls it directly.
 */
package com.example.iscandemo;

import android.content.Context;
import android.os.IScanImageCallBackListener;
import android.os.IScanListener;
import android.os.IScanListener2;

import com.idata.IDataManager;

import java.lang.reflect.Method;

public class iScanInterface {
    private IDataManager iDataManager;
    private Context mContext;

    public iScanInterface(Context mContext) {

        this.mContext = mContext;

        // The cast result stays null when nothing is registered under "idata", because
        // getSystemService returns null for unknown names; the null guards below depend on that.
        iDataManager = (IDataManager) mContext.getSystemService("idata");//获取 IDataManager 服务
    }

    /**
     * Returns 0 when the service is missing, so a caller cannot tell that case from a service that
     * reports engine type 0.
     */
    public int getEngineType() {
        if (iDataManager != null) {
            return iDataManager.getEngineType();
        }
        return 0;
    }

    /**
     * open, close, scan_start and scan_stop do nothing without a service, so a caller gets no
     * signal that scanning did not begin.
     */
    public void open() {

        if (iDataManager != null) {
            iDataManager.openScan();
        }

    }


    public void close() {

        if (iDataManager != null) {
            iDataManager.closeScan();
        }

    }


    public void scan_start() {
        if (iDataManager != null) {
            iDataManager.startScan();

        }
    }

    public void scan_stop() {
        if (iDataManager != null) {
            iDataManager.stopScan();
        }
    }

    public void lockScanKey(boolean param) {
        iDataManager.SetBooleanValue("key_lock_Scankey", param);
    }

    /**
     * Stores the mode as an int under "key_broadcast"; what each value means is decided by the
     * service.
     */
    public void setOutputMode(int mode) {
        iDataManager.SetIntValue("key_broadcast", mode);
    }

    public void enablePlayBeep(boolean isplay) {
        iDataManager.SetBooleanValue("key_beep", isplay);
    }

    public void enableFailurePlayBeep(boolean isplay) {
        iDataManager.SetBooleanValue("key_fail_beep", isplay);
    }

    public void enablePlayVibrate(boolean isplay) {
        iDataManager.SetBooleanValue("key_vibrate", isplay);
    }

    public void lightSet(boolean isLight) {
        iDataManager.SetBooleanValue("key_light", isLight);
    }

    /**
     * Stores an int, not a boolean, under "key_terminator"; the accepted values are defined by the
     * service.
     */
    public void enableAddKeyValue(int keyValue) {
        iDataManager.SetIntValue("key_terminator", keyValue);

    }

    public void addPrefix(String prefix) {
        iDataManager.SetStringValue("key_prefix", prefix);

    }

    public void addSuffix(String suffix) {
        iDataManager.SetStringValue("key_suffix", suffix);
    }

    public void filterCharacter(String invisibleStr) {
        iDataManager.SetStringValue("key_filter_character", invisibleStr);

    }

    public void continuousScan(boolean isContinusScan) {
        iDataManager.SetBooleanValue("key_continus_scan", isContinusScan);
    }

    public void effortScan(boolean isEffort) {
        iDataManager.SetBooleanValue("key_effort", isEffort);
    }

    public void setTimeOut(int timeOut) {
        iDataManager.SetIntValue("key_outtime", timeOut);
    }

    public void setIntervalTime(int intervalTime) {
        iDataManager.SetIntValue("key_interval_time", intervalTime);
    }

    public void setEncodeFormart(int charsetPosition) {
        iDataManager.SetIntValue("key_charset", charsetPosition);
    }

    public void setDelete(boolean isDelectd) {
        iDataManager.SetBooleanValue("key_deletect", isDelectd);
    }

    public void resetScan() {
        iDataManager.resetScan();
    }

    public void setCenterMode(int scanModePosition) {
        iDataManager.SetIntValue("key_center_mode", scanModePosition);
    }

    public void setAimLightMode(int position) {
        iDataManager.SetIntValue("key_aim_light", position);
    }

    public void setMultiBarEnable(boolean decodeMultiBarEnable) {
        iDataManager.SetBooleanValue("key_decode_multi_enable", decodeMultiBarEnable);
    }

    public void setMultiBarPreciseStatus(boolean decodeMultiBarExactlyStatus) {
        iDataManager.SetBooleanValue("key_decode_multy_exactlynbarcodes", decodeMultiBarExactlyStatus);
    }

    public void setMultiBarNumber(int barcodeNumber) {
        iDataManager.SetIntValue("key_multi_number", barcodeNumber);
    }

    public void setEnableAimID(boolean isBool) {
        iDataManager.SetBooleanValue("key_enable_aimid", isBool);
    }

    /**
     * Reads the key that setEnableAimID writes, falling back to false when the service holds no
     * value for it.
     */
    public boolean getEnableAimID() {
            return iDataManager.GetBooleanValue("key_enable_aimid",false);
    }

    public void setBarcodeEnable(int AimID, boolean isBool) {
        iDataManager.SetBarcodeStatus(AimID, isBool);
    }

    public void setBarcodePropertyEnable(int PropertyID, boolean isBool) {
        iDataManager.SetBarcodeStatus(PropertyID, isBool);
    }

    public void setBatchReadingEnable(boolean isBool) {
        iDataManager.SetBooleanValue("key_batch_reading", isBool);
    }

    /**
     * Writes the system property as the string "1" or "0"; the Boolean parameter is unboxed, so a
     * null argument throws NullPointerException.
     */
    public void enableBackKey(Boolean isBool) {
        if (isBool == true)
            iDataManager.SetSystemProperties("persist.sys.udef.backkey", "1");
        else
            iDataManager.SetSystemProperties("persist.sys.udef.backkey", "0");
    }

    public void importQRConfig(String txt) {
        iDataManager.SetStringValue("custom_import_config", txt);
    }

    public void saveImageMode(int mode) {
        iDataManager.SetIntValue("key_save_image", mode);
    }

    public void setBroadcastAction(String strAction) {
        iDataManager.SetStringValue("key_broad_action", strAction);
    }

    public void setBroadcastExtra(String strLabel) {
        iDataManager.SetStringValue("key_broad_lable", strLabel);
    }

    /**
     * Both broadcast getters pass "" as the default for a key the service has never stored.
     */
    public String getBroadcastAction() {
        return iDataManager.GetStringValue("key_broad_action","");
    }


    public String getBroadcastExtra() {
        return iDataManager.GetStringValue("key_broad_lable","");
    }

    public String getDecodeVersion(int param) {
        return iDataManager.getDecodeVersion(param);
    }

    /**
     * Enabling laser-only decoding first switches off continuous scan and the failure beep, then
     * sets the flag; disabling only clears the flag and leaves those two settings off if they were
     * turned off earlier.
     */
    public void setReleaseDecode(boolean isBool) {
        if (isBool == true) {
            iDataManager.SetBooleanValue("key_continus_scan", false);
            iDataManager.SetBooleanValue("key_fail_beep", false);
        }
        iDataManager.SetBooleanValue("decode_enable_laseronly", isBool);
    }

    /**
     * Enabling writes 1 and then the length; disabling writes 0 to both properties, so the length
     * argument is ignored when isBool is false.
     */
    public void setOCREnable(boolean isBool, int length) {
        // 3009 跟随开关设为 1 或 0, 3008 为 OCR 参数
        if (isBool == true) {
            iDataManager.setProperty(3009, 1);
            iDataManager.setProperty(3008, length);
        } else {
            iDataManager.setProperty(3009, 0);
            iDataManager.setProperty(3008, 0);
        }

    }

    /**
     * These generic accessors take any key, including the fixed ones used above; the getters fall
     * back to false, 0 or "" respectively.
     */
    public void setBooleanValue(String key, boolean value) {
        iDataManager.SetBooleanValue(key, value);
    }

    public boolean getBooleanValue(String key) {
        return iDataManager.GetBooleanValue(key,false);
    }

    public void setIntValue(String key, int value) {
        iDataManager.SetIntValue(key, value);
    }

    public int getIntValue(String key) {
        return iDataManager.GetIntValue(key, 0);
    }

    public void setStringValue(String key, String value) {
        iDataManager.SetStringValue(key, value);
    }

    public String getStringValue(String key) {
        return iDataManager.GetStringValue(key, "");
    }

    /**
     * Each listener kind has its own register/unregister pair on the service, and the parameter
     * types keep a listener from going through another kind's pair.
     */
    public void registerScan(IScanListener mIScanListener) {
        iDataManager.registerScanListener(mIScanListener);
    }

    public void unregisterScan(IScanListener mIScanListener) {

        iDataManager.unregisterScanListener(mIScanListener);
    }

    public void registerScan2(IScanListener2 mIScanListener) {
            iDataManager.registerScanListener2(mIScanListener);
    }

    public void unregisterScan2(IScanListener2 mIScanListener) {

        iDataManager.unregisterScanListener2(mIScanListener);
    }

    public void registerScanImage(IScanImageCallBackListener mIScanListener) {
            iDataManager.registerScanImageListener(mIScanListener);
    }

    public void unregisterScanImage(IScanImageCallBackListener mIScanListener) {

        iDataManager.unregisterScanImageListener(mIScanListener);
    }

    /**
     * Routes to SetSystemProperties, the same call enableBackKey uses, rather than to the
     * key/value store.
     */
    public void setProperty(String cmd, String param) {
        iDataManager.SetSystemProperties(cmd, param);
    }

    /**
     * Only a return of -1 counts as failure; any other value, including other negative numbers, is
     * reported as success.
     */
    public boolean userImportConfig(String fileName) {
        int i = iDataManager.importConfig(fileName);


        if (i == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean userExportConfig(String  fileName) {
        int i = iDataManager.exportConfig(fileName);

        if (i == -1) {
            return false;
        } else {
            return true;
        }
    }

    public byte[] getLastImage() {

        return iDataManager.GetLastImage();
    }

    /**
     * Probes by reflection for a registerScanResultListener method taking an IScanResultListener;
     * if either class or the method is absent, forName or getMethod throws and the catch turns
     * that into false.
     */
    public boolean isIScanPlus() {
        try {
            Class<?> IDataManagerClass = Class.forName("com.idata.IDataManager");

            Class<?> ListenerClass = Class.forName("android.os.IScanResultListener");

            Method registerScanListener = IDataManagerClass.getMethod("registerScanResultListener", ListenerClass);
            if (registerScanListener != null)
                return true;
        } catch (Exception e) {

        }
        return false;
    }

    public String decodeImage(String filePath) {
        return iDataManager.getImageDecode(filePath);
    }

    public String decodeImagePlus(String filePath) {
        // Unlike decodeImage, this packs the request into a key such as
        // "get_idata_image_decode,/sdcard/a.jpg" and reads it through getStringValue, so a missing
        // value comes back as "".
        String cmd = "get_idata_image_decode," + filePath;
        return getStringValue(cmd);
    }
}
