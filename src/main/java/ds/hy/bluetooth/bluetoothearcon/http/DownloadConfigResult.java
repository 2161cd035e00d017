/*
 * Payload of a configuration download. It pairs server and mobile sync counters with three lists:
 * task types, pastures and animal types.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.TaskType;

import java.util.List;

public class DownloadConfigResult {

    /**
     * Both counters are plain ints, so they read 0 until set. A missing value can't be told apart
     * from a real 0.
     */
    private int serverSyncId;
    private int mobileSyncId;
    private List<TaskType> taskTypes;
    private List<Pasture> pastures;
    /**
     * The animal types are kept under the name styles, matching getStyles and setStyles, not the
     * element type AnimalType.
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

    /**
     * Each list getter returns the stored reference, which is null until its setter runs.
     */
    public List<TaskType> getTaskTypes() {
        return taskTypes;
    }

    public void setTaskTypes(List<TaskType> taskTypes) {
        this.taskTypes = taskTypes;
    }

    public List<Pasture> getPastures() {
        return pastures;
    }

    public void setPastures(List<Pasture> pastures) {
        this.pastures = pastures;
    }

    public List<AnimalType> getStyles() {
        return styles;
    }

    public void setStyles(List<AnimalType> styles) {
        this.styles = styles;
    }
}
