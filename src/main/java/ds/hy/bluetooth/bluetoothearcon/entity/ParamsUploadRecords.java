/*
 * Request body for UploadRecords. The records list is kept by reference and stays null until
 * setRecords is called.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import java.util.List;

/**
 * Params of UploadRecords: the device id and its task records.
 */
public class ParamsUploadRecords {
    private String deviceId;
    /**
     * Each TaskRecord carries its own taskId, so one request can hold records from several tasks.
     */
    private List<TaskRecord> records;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<TaskRecord> getRecords() {
        return records;
    }

    public void setRecords(List<TaskRecord> records) {
        this.records = records;
    }
}
