package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class State {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    private int serverSyncId;
    private int mobileSyncId;

    private boolean busy;

    @Generated(hash = 644671163)
    public State(Long id, int serverSyncId, int mobileSyncId, boolean busy) {
        this.id = id;
        this.serverSyncId = serverSyncId;
        this.mobileSyncId = mobileSyncId;
        this.busy = busy;
    }

    @Generated(hash = 1810573560)
    public State() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getServerSyncId() {
        return this.serverSyncId;
    }

    public void setServerSyncId(int serverSyncId) {
        this.serverSyncId = serverSyncId;
    }

    public int getMobileSyncId() {
        return this.mobileSyncId;
    }

    public void setMobileSyncId(int mobileSyncId) {
        this.mobileSyncId = mobileSyncId;
    }

    public boolean getBusy() {
        return this.busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }
}
