/*
 * Request body for UploadAnimals, a plain bean. serverSyncId and mobileSyncId read as 0 until set.
 * The animals list is stored by reference, so changes made to it after setAnimals show up in this
 * object.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import java.util.List;

/**
 * Params of UploadAnimals: the device's sync ids and its animals.
 */
public class ParamsUploadAnimals {
    private int serverSyncId;
    private int mobileSyncId;
    private String deviceId;
    private List<Animal> animals;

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

    public List<Animal> getAnimals() {
        return animals;
    }

    public void setAnimals(List<Animal> animals) {
        this.animals = animals;
    }
}
