/*
 * Request body for the State query: a plain bean with a getter and setter for each field. The two
 * sync ids and finished are ints, so an unset value reads as 0, while an unset deviceId or
 * deviceType stays null.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

/**
 * Params of the State query: the device's sync ids, its type and the sync phase (finished).
 */
public class ParamsState {
    private String deviceId;
    private int mobileSyncId;
    private int serverSyncId;
    private String deviceType;
    private int finished;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMobileSyncId() {
        return mobileSyncId;
    }

    public void setMobileSyncId(int mobileSyncId) {
        this.mobileSyncId = mobileSyncId;
    }

    public int getServerSyncId() {
        return serverSyncId;
    }

    public void setServerSyncId(int serverSyncId) {
        this.serverSyncId = serverSyncId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
