/*
 * greenDAO entity for a saved Bluetooth reader. ElectonicNumberAdapter shows deviceName and
 * address on each row. dataType and the current flag are stored as given, and this class does not
 * keep current exclusive, so several records can be marked current at once unless callers prevent
 * it.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已保存的阅读器实体类
 */
@Entity
public class ElectonicNumber {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备地址
     */
    private String address;

    /**
     * 数据类型：原始数据或Ascii
     */
    private String dataType;

    /**
     * 是否为当前阅读器
     */
    private boolean current;

    /**
     * Arguments follow the field order, with the nullable id first.
     */
    public ElectonicNumber(Long id, String deviceName, String address, String dataType,
                           boolean current) {
        this.id = id;
        this.deviceName = deviceName;
        this.address = address;
        this.dataType = dataType;
        this.current = current;
    }

    public ElectonicNumber() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * The boolean getter uses the is prefix, so the property is still named current.
     */
    public boolean isCurrent() {
        return this.current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
