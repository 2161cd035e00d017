/*
 * A Parcelable record of one check run: its date, count, station MAC, mode flag, farm name, check
 * item, rwmc and the rwsc selection flag. Unlike an id written with writeLong, this id is written
 * behind a presence byte, so null survives parceling. The write order in writeToParcel and the
 * read order in the parcel constructor must stay identical field by field.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckRecord implements Parcelable {

    private Long id;
    private String date;
    private int count;
    private String stationMac;
    private int flag;//固点巡检0  手持1
    private String livestockFarmName;//牧场名
    private String checkRecord;//巡检项
    private String rwmc;//任务名称
    /**
     * Two accessors, isRwsc and getRwsc, both return this same field.
     */
    private boolean rwsc = false;//true 选中

    public boolean isRwsc() {
        return rwsc;
    }

    public void setRwsc(boolean rwsc) {
        this.rwsc = rwsc;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getRwsc() {
        return this.rwsc;
    }

    public CheckRecord() {
    }

    protected CheckRecord(Parcel in) {
        // A presence byte comes first. A null id writes only byte 0 and reads back as null, while
        // an id of 7 writes byte 1 followed by 7.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        date = in.readString();
        // A primitive int, so it is never null and defaults to 0.
        count = in.readInt();
        stationMac = in.readString();
        flag = in.readInt();
        livestockFarmName = in.readString();
        checkRecord = in.readString();
        rwmc = in.readString();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        rwsc = in.readByte() != 0;
    }

    /**
     * Arguments are positional in field order. The id may be null here, because parceling handles
     * it.
     */
    public CheckRecord(Long id, String date, int count, String stationMac, int flag, String livestockFarmName, String checkRecord, String rwmc, boolean rwsc) {
        this.id = id;
        this.date = date;
        this.count = count;
        this.stationMac = stationMac;
        this.flag = flag;
        this.livestockFarmName = livestockFarmName;
        this.checkRecord = checkRecord;
        this.rwmc = rwmc;
        this.rwsc = rwsc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(date);
        dest.writeInt(count);
        dest.writeString(stationMac);
        dest.writeInt(flag);
        dest.writeString(livestockFarmName);
        dest.writeString(checkRecord);
        dest.writeString(rwmc);
        // Writes 1 for true and 0 for false, which matches the nonzero test on read.
        dest.writeByte((byte) (rwsc ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static field, named CREATOR, to rebuild instances from a Parcel.
     */
    public static final Creator<CheckRecord> CREATOR = new Creator<CheckRecord>() {
        @Override
        public CheckRecord createFromParcel(Parcel in) {
            return new CheckRecord(in);
        }

        @Override
        public CheckRecord[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new CheckRecord[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStationMac() {
        return stationMac;
    }

    public void setStationMac(String stationMac) {
        this.stationMac = stationMac;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getLivestockFarmName() {
        return livestockFarmName;
    }

    public void setLivestockFarmName(String livestockFarmName) {
        this.livestockFarmName = livestockFarmName;
    }

    public String getCheckRecord() {
        return checkRecord;
    }

    public void setCheckRecord(String checkRecord) {
        this.checkRecord = checkRecord;
    }

    public String getRwmc() {
        return rwmc;
    }

    public void setRwmc(String rwmc) {
        this.rwmc = rwmc;
    }

}
