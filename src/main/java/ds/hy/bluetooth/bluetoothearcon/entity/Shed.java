package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 畜舍实体类
 */
@Entity
public class Shed {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 畜舍名称
     */
    private String name;

    /**
     * 畜舍号
     */
    private Long shedId;

    /**
     * 牧场名称
     */
    private String pastureName;

    @Generated(hash = 352070598)
    public Shed(Long id, String name, Long shedId, String pastureName) {
        this.id = id;
        this.name = name;
        this.shedId = shedId;
        this.pastureName = pastureName;
    }

    @Generated(hash = 1616652859)
    public Shed() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getShedId() {
        return this.shedId;
    }

    public void setShedId(Long shedId) {
        this.shedId = shedId;
    }

    public String getPastureName() {
        return this.pastureName;
    }

    public void setPastureName(String pastureName) {
        this.pastureName = pastureName;
    }
}
