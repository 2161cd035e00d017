/*
 * Holds one record made of an optional Long id, the ebbh string and the jlsj, ydl and fcbz values,
 * and makes it Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must stay in step. Both handle a presence byte and id first, then ebbh, jlsj and
 * ydl, and fcbz last as a long.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TagHour implements Parcelable{
    private Long id;
    private String ebbh;//耳标号
    private int jlsj;//计量时间
    private int ydl;//动量
    private long fcbz;//反刍倍数


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A leading 0 byte means id
     * was null, so the nullable Long survives the round trip. Reordering either side shifts every
     * later read.
     */
    protected TagHour(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        ebbh = in.readString();
        jlsj = in.readInt();
        ydl = in.readInt();
        fcbz = in.readLong();
    }

    public TagHour(Long id, String ebbh, int jlsj, int ydl, long fcbz) {
        this.id = id;
        this.ebbh = ebbh;
        this.jlsj = jlsj;
        this.ydl = ydl;
        this.fcbz = fcbz;
    }

    public TagHour() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, and unboxing a null id for writeLong would throw a
        // NullPointerException, so a 0/1 flag byte goes first.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(ebbh);
        dest.writeInt(jlsj);
        dest.writeInt(ydl);
        dest.writeLong(fcbz);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework rebuilds instances through this creator. createFromParcel hands the parcel to
     * the protected constructor.
     */
    public static final Creator<TagHour> CREATOR = new Creator<TagHour>() {
        @Override
        public TagHour createFromParcel(Parcel in) {
            return new TagHour(in);
        }

        @Override
        public TagHour[] newArray(int size) {
            return new TagHour[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEbbh() {
        return ebbh;
    }

    public void setEbbh(String ebbh) {
        this.ebbh = ebbh;
    }

    public long getFcbz() {
        return fcbz;
    }

    public void setFcbz(long fcbz) {
        this.fcbz = fcbz;
    }

    public int getYdl() {
        return ydl;
    }

    public void setYdl(int ydl) {
        this.ydl = ydl;
    }

    public int getJlsj() {
        return jlsj;
    }

    public void setJlsj(int jlsj) {
        this.jlsj = jlsj;
    }
}
