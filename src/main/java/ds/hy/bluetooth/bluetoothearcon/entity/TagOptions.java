/*
 * Holds one set of per-tag values: an optional Long id, the ebbh string and five int fields. It is
 * Parcelable, so it can be put into a Bundle or Intent. The write and read sides must use one
 * fixed order: a presence byte and id, then ebbh, dy, tw, yswd, fczsc and ydzl. Adding a field
 * means adding it at the same position in both writeToParcel and the Parcel constructor.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 阈值上下限
 */

public class TagOptions implements Parcelable{
    private Long id;
    private String ebbh;//耳标号
    private int dy;//电压
    private int tw;//体温
    private int yswd;//运输温度
    private int fczsc;//反刍时长
    private int ydzl;//运动总量

    /**
     * Mirrors writeToParcel field for field. A first byte of 0 restores id as null; any other
     * value means a long id follows.
     */
    protected TagOptions(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        ebbh = in.readString();
        dy = in.readInt();
        tw = in.readInt();
        yswd = in.readInt();
        fczsc = in.readInt();
        ydzl = in.readInt();
    }

    /**
     * Stores the values as given, with no range checks. id may be null.
     */
    public TagOptions(Long id, String ebbh, int dy, int tw, int yswd, int fczsc,
            int ydzl) {
        this.id = id;
        this.ebbh = ebbh;
        this.dy = dy;
        this.tw = tw;
        this.yswd = yswd;
        this.fczsc = fczsc;
        this.ydzl = ydzl;
    }

    public TagOptions() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets a null id be written without unboxing it, which would throw a
        // NullPointerException. The reader uses the flag to decide whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(ebbh);
        dest.writeInt(dy);
        dest.writeInt(tw);
        dest.writeInt(yswd);
        dest.writeInt(fczsc);
        dest.writeInt(ydzl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to recreate TagOptions objects and arrays from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<TagOptions> CREATOR = new Creator<TagOptions>() {
        @Override
        public TagOptions createFromParcel(Parcel in) {
            return new TagOptions(in);
        }

        @Override
        public TagOptions[] newArray(int size) {
            return new TagOptions[size];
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

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public int getTw() {
        return tw;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }

    public int getYswd() {
        return yswd;
    }

    public void setYswd(int yswd) {
        this.yswd = yswd;
    }

    public int getFczsc() {
        return fczsc;
    }

    public void setFczsc(int fczsc) {
        this.fczsc = fczsc;
    }

    public int getYdzl() {
        return ydzl;
    }

    public void setYdzl(int ydzl) {
        this.ydzl = ydzl;
    }
}
