/*
 * Payload of an animal download: two sync counters and the list of animals received.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.Animal;

import java.util.List;

public class DownloadAnimalsResult {

    /**
     * The sync ids stay 0 and the list stays null until their setters are called.
     */
    private int serverSyncId;
    private int mobileSyncId;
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

    /**
     * The stored list itself is returned, so a caller's changes to it show up here.
     */
    public List<Animal> getAnimals() {
        return animals;
    }

    public void setAnimals(List<Animal> animals) {
        this.animals = animals;
    }
}
