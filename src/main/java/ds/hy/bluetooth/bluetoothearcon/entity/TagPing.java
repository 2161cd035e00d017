/*
 * greenDAO entity for one ear tag ping: tag number, gateway number, record time, signal strength,
 * longitude and latitude. The time and both coordinates are strings kept exactly as set, so
 * anything that compares or computes with them has to parse them first. Only rssi is numeric.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 耳标ping体征实体类
 */
@Entity
public class TagPing {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 耳标编号
     */
    private String ebbh;

    /**
     * 网关编号
     */
    private String wgbh;

    /**
     * 记录时间
     */
    private String jlsj;

    /**
     * 信号
     */
    private int rssi;

    /**
     * 经度
     */
    private String jd;

    /**
     * 纬度
     */
    private String wd;

    /**
     * Argument order is id, tag, gateway, time, rssi, longitude, latitude. jd comes before wd, and
     * swapping those two string arguments would still compile.
     */
    public TagPing(Long id, String ebbh, String wgbh, String jlsj, int rssi, String jd,
                   String wd) {
        this.id = id;
        this.ebbh = ebbh;
        this.wgbh = wgbh;
        this.jlsj = jlsj;
        this.rssi = rssi;
        this.jd = jd;
        this.wd = wd;
    }

    public TagPing() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEbbh() {
        return this.ebbh;
    }

    public void setEbbh(String ebbh) {
        this.ebbh = ebbh;
    }

    public String getWgbh() {
        return this.wgbh;
    }

    public void setWgbh(String wgbh) {
        this.wgbh = wgbh;
    }

    public String getJlsj() {
        return this.jlsj;
    }

    public void setJlsj(String jlsj) {
        this.jlsj = jlsj;
    }

    /**
     * rssi is a primitive int, so a missing signal value reads as 0 rather than null.
     */
    public int getRssi() {
        return this.rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getJd() {
        return this.jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return this.wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }
}
