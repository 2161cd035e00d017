package ds.hy.bluetooth.bluetoothearcon.entity;

/**
 * Params of the download requests: only the device id.
 */
public class Params {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
