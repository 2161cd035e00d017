/*
 * Groups two int sync ids, a device id string and lists of Pasture, TaskType and AnimalType items
 * in a plain bean with no logic. Any field left unset stays 0 or null.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import java.util.List;

public class ParamsUploadConfig {


    /**
     * These share names with the counters on State, but nothing here copies values between the
     * two.
     */
    private int serverSyncId;
    private int mobileSyncId;
    private String deviceId;

    private List<Pasture> pastures;
    private List<TaskType> taskTypes;
    /**
     * The AnimalType list is reached through getStyles and setStyles.
     */
    private List<AnimalType> styles;

    public int getServerSyncId() {
        return serverSyncId;
    }

    public void setServerSyncId(int serverSyncId) {
        this.serverSyncId = serverSyncId;
    }

    public int getMobileSyncId() {
        return mobileSyncId;
    }

    public void setMobileSyncId(int mobileSyncId) {
        this.mobileSyncId = mobileSyncId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<Pasture> getPastures() {
        return pastures;
    }

    /**
     * Each list setter keeps the caller's reference, so later changes to that list show through
     * this object.
     */
    public void setPastures(List<Pasture> pastures) {
        this.pastures = pastures;
    }

    public List<TaskType> getTaskTypes() {
        return taskTypes;
    }

    public void setTaskTypes(List<TaskType> taskTypes) {
        this.taskTypes = taskTypes;
    }

    public List<AnimalType> getStyles() {
        return styles;
    }

    public void setStyles(List<AnimalType> styles) {
        this.styles = styles;
    }
}
