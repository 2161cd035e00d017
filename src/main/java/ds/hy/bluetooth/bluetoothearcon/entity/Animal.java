/*
 * A mutable data holder for an animal record, with a getter and setter per field and no validation
 * or derived values.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

public class Animal {
    /**
     * The id is a boxed Long and can be null, whereas t, male and pidType are primitives that
     * default to 0.
     */
    private Long id;

    private String pid;

    private String eid;

    private String pasture;

    private String shed;

    private String style;

    private String shortId;

    /**
     * The birthday is kept as a String, and no format is checked here.
     */
    private String birthday;

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long t;

    /**
     * An int with no range check; any value is accepted.
     */
    private int male;

    private String flag;

    /**
     * Also defaults to 0 when it has never been set.
     */
    private int pidType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPasture() {
        return pasture;
    }

    public void setPasture(String pasture) {
        this.pasture = pasture;
    }

    public String getShed() {
        return shed;
    }

    public void setShed(String shed) {
        this.shed = shed;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getMale() {
        return male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPidType() {
        return pidType;
    }

    public void setPidType(int pidType) {
        this.pidType = pidType;
    }

}
