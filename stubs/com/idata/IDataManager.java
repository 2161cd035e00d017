package com.idata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IScanImageCallBackListener;
import android.os.IScanListener;
import android.os.IScanListener2;
import android.os.SystemProperties;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the PDA's barcode engine service (iData, the system service "idata"; not served by
 * any registry). It plays one scan engine: it keeps its settings by key (and writes them to and
 * reads them from a config file), scans only while opened and started, and hands each scan
 * given to {@link #putScanResult} to the registered listeners; a single scan ends with its
 * result unless "key_continus_scan" is set, and a symbology switched off is not reported.
 * Images are decoded with ZXing.
 */
public class IDataManager {

    /** The kind of engine this stand-in plays; 0 would mean no engine. */
    private static final int ENGINE_TYPE = 1;

    private final Properties values = new Properties();
    private final Map<Integer, Integer> properties = new HashMap<>();
    private final Set<Integer> disabledBarcodes = new HashSet<>();
    private final List<IScanListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IScanListener2> listeners2 = new CopyOnWriteArrayList<>();
    private final List<IScanImageCallBackListener> imageListeners = new CopyOnWriteArrayList<>();
    private boolean opened;
    private boolean scanning;
    private byte[] lastImage;

    public int getEngineType() {
        return ENGINE_TYPE;
    }

    public void openScan() {
        opened = true;
    }

    public void closeScan() {
        opened = false;
        scanning = false;
    }

    public void startScan() {
        scanning = opened;
    }

    public void stopScan() {
        scanning = false;
    }

    /** Back to the engine's defaults. */
    public void resetScan() {
        values.clear();
        properties.clear();
        disabledBarcodes.clear();
    }

    public void SetBooleanValue(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void SetIntValue(String key, int value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void SetStringValue(String key, String value) {
        values.setProperty(key, value);
    }

    public boolean GetBooleanValue(String key, boolean defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int GetIntValue(String key, int defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public String GetStringValue(String key, String defValue) {
        // The engine answers this command key with the barcode in the image file that it names.
        if (key.startsWith("get_idata_image_decode,")) {
            String text = getImageDecode(key.substring(key.indexOf(',') + 1));
            return text == null ? defValue : text;
        }
        return values.getProperty(key, defValue);
    }

    public void SetBarcodeStatus(int id, boolean enable) {
        if (enable) {
            disabledBarcodes.remove(id);
        } else {
            disabledBarcodes.add(id);
        }
    }

    public void setProperty(int id, int value) {
        properties.put(id, value);
    }

    public void SetSystemProperties(String key, String value) {
        SystemProperties.set(key, value);
    }

    public String getDecodeVersion(int param) {
        return "IDataManager stand-in (ZXing)";
    }

    public int importConfig(String fileName) {
        try (InputStream in = new FileInputStream(fileName)) {
            values.load(in);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int exportConfig(String fileName) {
        try (OutputStream out = new FileOutputStream(fileName)) {
            values.store(out, null);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public byte[] GetLastImage() {
        return lastImage;
    }

    /** The text of the barcode in the image file, or null when there is none. */
    public String getImageDecode(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    public void registerScanListener(IScanListener listener) {
        listeners.add(listener);
    }

    public void unregisterScanListener(IScanListener listener) {
        listeners.remove(listener);
    }

    public void registerScanListener2(IScanListener2 listener) {
        listeners2.add(listener);
    }

    public void unregisterScanListener2(IScanListener2 listener) {
        listeners2.remove(listener);
    }

    public void registerScanImageListener(IScanImageCallBackListener listener) {
        imageListeners.add(listener);
    }

    public void unregisterScanImageListener(IScanImageCallBackListener listener) {
        imageListeners.remove(listener);
    }

    /**
     * A barcode in front of the engine, as the trigger would read it: data, its symbology id and
     * the image taken (or null). Returns whether the engine reported it.
     */
    public boolean putScanResult(String data, int type, byte[] image) {
        if (!scanning || disabledBarcodes.contains(type)) {
            return false;
        }
        scanning = GetBooleanValue("key_continus_scan", false);
        if (image != null) {
            lastImage = image;
        }
        for (IScanListener listener : listeners) {
            listener.onScanResults(data, type);
        }
        for (IScanListener2 listener : listeners2) {
            listener.onScanResults(data.getBytes(), type);
        }
        if (image != null) {
            for (IScanImageCallBackListener listener : imageListeners) {
                listener.onScanImage(image);
            }
        }
        return true;
    }
}
