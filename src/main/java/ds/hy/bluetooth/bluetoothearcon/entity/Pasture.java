/*
 * greenDAO entity for a pasture. Its id, name and current flag are stored, while its sheds travel
 * only with synced data. The three-argument constructor leaves sheds null, so a pasture read from
 * the database has no sheds until setSheds is called.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 牧场实体类
 */
@Entity
public class Pasture {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 牧场名称
     */
    private String name;

    /**
     * 是否为当前牧场
     */
    private boolean isCurrentFarm;

    /**
     * 牧场的栏舍，只随同步数据传输，不存库
     */
    @Transient
    private List<Shed> sheds;

    public Pasture(Long id, String name, boolean isCurrentFarm) {
        this.id = id;
        this.name = name;
        this.isCurrentFarm = isCurrentFarm;
    }

    public Pasture() {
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

    /**
     * getIsCurrentFarm and isCurrentFarm read the same field, so either name returns the same
     * flag.
     */
    public boolean getIsCurrentFarm() {
        return this.isCurrentFarm;
    }

    public boolean isCurrentFarm() {
        return this.isCurrentFarm;
    }

    public void setCurrentFarm(boolean isCurrentFarm) {
        this.isCurrentFarm = isCurrentFarm;
    }

    public List<Shed> getSheds() {
        return this.sheds;
    }

    public void setSheds(List<Shed> sheds) {
        this.sheds = sheds;
    }
}
