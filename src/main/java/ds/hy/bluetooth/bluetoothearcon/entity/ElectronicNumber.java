/*
 * greenDAO entity for one electronic number reported by a reader. The pasture it was recorded
 * under is kept as a free-text name, not as a Pasture id. Both values are stored as given; nothing
 * here checks their format or uniqueness, so the same number can be saved twice.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 阅读器读到的电子编号实体类
 */
@Entity
public class ElectronicNumber {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 电子编号
     */
    private String electronicNumber;

    /**
     * 牧场名称
     */
    private String livestockFarmName;

    /**
     * Argument order is id, number, then farm name.
     */
    public ElectronicNumber(Long id, String electronicNumber, String livestockFarmName) {
        this.id = id;
        this.electronicNumber = electronicNumber;
        this.livestockFarmName = livestockFarmName;
    }

    public ElectronicNumber() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getElectronicNumber() {
        return this.electronicNumber;
    }

    public void setElectronicNumber(String electronicNumber) {
        this.electronicNumber = electronicNumber;
    }

    public String getLivestockFarmName() {
        return this.livestockFarmName;
    }

    public void setLivestockFarmName(String livestockFarmName) {
        this.livestockFarmName = livestockFarmName;
    }
}
