/*
 * Holds a device's reported status and decodes type-tagged values into it. parseTV reads one type
 * byte followed by a value whose length the type fixes, stores the value and returns the index
 * after it, so repeated calls can walk a parameter buffer. The is* methods each test bits of the
 * module or work state words.
 */
package rid.nvdevice;

import android.util.Log;

public class DeviceInfo {

    protected String style;
    protected String version;
    protected int moduleState;
    protected int moduleFlag;
    protected int workState;
    protected int batteryVolt;
    protected int uploadInterval;
    protected int saveInterval;
    protected int workMode;

    /**
     * Returns -1 at the end of the data, on a truncated value or on an unknown type, since with no
     * length byte an unknown value cannot be skipped. Example: [TLV_TYPE_VOLT, a, b] read from
     * index 0 sets batteryVolt and returns 3.
     */
    int parseTV(byte[] params, int i) {
        if (params.length <= i) {
            return -1;
        }
        byte t = params[i++];
        switch (t) {
            case TLV.TLV_TYPE_VOLT:
                if (params.length < i + 2) {
                    return -1;
                }
                batteryVolt = Assistant.toUInt16(params, i, true);
                i += 2;
                break;
            case TLV.TLV_TYPE_GPS:
                Log.i("FOFIA", "GPS PARSE:" + i + "," + params.length + "," + Assistant.toHexString(params));

                if (params.length < i + 8) {
                    return -1;
                }
                int iLo = Assistant.toInt32(params, i, true);
                int iLa = Assistant.toInt32(params, i + 4, true);
                // The magnitude is scaled and the sign reapplied; a raw -419400000 gives -116.5.
                gpsLo = (float) ((double) Math.abs(iLo) / 3600000);
                gpsLa = (float) ((double) Math.abs(iLa) / 3600000);

                if (iLo < 0) {
                    gpsLo = -gpsLo;
                }
                if (iLa < 0) {
                    gpsLa = -gpsLa;
                }
                i += 8;
                break;
            default:
                return -1;
        }
        return i;
    }

    public String getStyle() {
        return style;
    }

    public String getVersion() {
        return version;
    }

    public int getModuleState() {
        return moduleState;
    }

    public int getModuleFlag() {
        return moduleFlag;
    }

    public int getWorkState() {
        return workState;
    }

    /**
     * GSM readiness needs bit 0 set in both moduleFlag and moduleState.
     */
    public boolean isGsmReady() {
        return (moduleFlag & 0x01) != 0 && (moduleState & 0x01) != 0;
    }

    public boolean isPowerReady() {
        return (moduleState & 0x40) != 0;
    }

    public boolean isWorking() {
        return (workState & 0x01) != 0;
    }

    public boolean isAuthed() {
        return (workState & 0x04) != 0;
    }

    protected float gpsLo;
    protected float gpsLa;

    public float getGpsLo() {
        return gpsLo;
    }

    public float getGpsLa() {
        return gpsLa;
    }

    public int getBatteryVolt() {
        return batteryVolt;
    }

    public int getUploadInterval() {
        return uploadInterval;
    }

    public int getSaveInterval() {
        return saveInterval;
    }

    public int getWorkMode() {
        return workMode;
    }
}
