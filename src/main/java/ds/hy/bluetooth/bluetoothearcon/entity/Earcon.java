package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 耳标返回数据实体类
 * 搜索到的耳标，或者连接过耳标
 */
@Entity
public class Earcon {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 耳标号
     */
    private String earconNumber;

    /**
     * 通道号
     */
    private String gateway;

    /**
     * 信号
     */
    private int rssi;

    /**
     * 牧场名称
     */
    private String livestockFarmName;

    /**
     * 版本
     */
    private String version;

    /**
     * 模式
     */
    private String mode;

    @Generated(hash = 1572251638)
    public Earcon(Long id, String earconNumber, String gateway, int rssi,
                  String livestockFarmName, String version, String mode) {
        this.id = id;
        this.earconNumber = earconNumber;
        this.gateway = gateway;
        this.rssi = rssi;
        this.livestockFarmName = livestockFarmName;
        this.version = version;
        this.mode = mode;
    }

    @Generated(hash = 1527735435)
    public Earcon() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getEarconNumber() {
        return this.earconNumber;
    }
    public void setEarconNumber(String earconNumber) {
        this.earconNumber = earconNumber;
    }
    public String getGateway() {
        return this.gateway;
    }
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
    public int getRssi() {
        return this.rssi;
    }
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    public String getLivestockFarmName() {
        return this.livestockFarmName;
    }
    public void setLivestockFarmName(String livestockFarmName) {
        this.livestockFarmName = livestockFarmName;
    }
    public String getVersion() {
        return this.version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getMode() {
        return this.mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }
}
