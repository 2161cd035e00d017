package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MarkingRegistration implements Parcelable {

    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 畜牧编号
     */
    private String animalNumber;

    /**
     * 耳标编号
     */
    private String earconNumber;

    /**
     * 耳标日期
     */
    private String earconDate;

    /**
     * 电子播种机号
     */
    private String electronicNumber;

    /**
     * 电子播种日期
     */
    private String electronicDate;

    /**
     * 反刍器编号
     */
    private String ruminationNumber;

    /**
     * 品种
     */
    private String animalVariety;

    /**
     * 月龄
     */
    private String animalMonthAge;

    /**
     * 畜舍
     */
    private String barnNumber;

    /**
     * 照片
     */
    private String animalBitmap;

    /**
     * 牧场名称
     */
    private String livestockFarmName;

    /**
     * 标志日期
     */
    private String markingDate;

    /**
     * 性别   未知     ，雄性 ，雌性
     * 0                 1            2
     */
    private int male;

    /**
     * 生日
     */
    private String birthday;

    private String flag;

    /**
     * 毫秒值，用来排序
     */
    private long t;

    /**
     * 上传图片，是网络接口还是网络中不存在     默认  0 （网络接口）  1    图片不存在
     * 不写入 Parcel
     */
    private int pidType;


    @Generated(hash = 1524027231)
    public MarkingRegistration(Long id, String animalNumber, String earconNumber,
                               String earconDate, String electronicNumber, String electronicDate,
                               String ruminationNumber, String animalVariety, String animalMonthAge,
                               String barnNumber, String animalBitmap, String livestockFarmName,
                               String markingDate, int male, String birthday, String flag, long t,
                               int pidType) {
        this.id = id;
        this.animalNumber = animalNumber;
        this.earconNumber = earconNumber;
        this.earconDate = earconDate;
        this.electronicNumber = electronicNumber;
        this.electronicDate = electronicDate;
        this.ruminationNumber = ruminationNumber;
        this.animalVariety = animalVariety;
        this.animalMonthAge = animalMonthAge;
        this.barnNumber = barnNumber;
        this.animalBitmap = animalBitmap;
        this.livestockFarmName = livestockFarmName;
        this.markingDate = markingDate;
        this.male = male;
        this.birthday = birthday;
        this.flag = flag;
        this.t = t;
        this.pidType = pidType;
    }

    @Generated(hash = 922822757)
    public MarkingRegistration() {
    }

    protected MarkingRegistration(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        animalNumber = in.readString();
        earconNumber = in.readString();
        earconDate = in.readString();
        electronicNumber = in.readString();
        electronicDate = in.readString();
        ruminationNumber = in.readString();
        animalVariety = in.readString();
        animalMonthAge = in.readString();
        barnNumber = in.readString();
        animalBitmap = in.readString();
        livestockFarmName = in.readString();
        markingDate = in.readString();
        male = in.readInt();
        birthday = in.readString();
        flag = in.readString();
        t = in.readLong();
    }

    public static final Creator<MarkingRegistration> CREATOR = new Creator<MarkingRegistration>() {
        @Override
        public MarkingRegistration createFromParcel(Parcel in) {
            return new MarkingRegistration(in);
        }

        @Override
        public MarkingRegistration[] newArray(int size) {
            return new MarkingRegistration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(animalNumber);
        dest.writeString(earconNumber);
        dest.writeString(earconDate);
        dest.writeString(electronicNumber);
        dest.writeString(electronicDate);
        dest.writeString(ruminationNumber);
        dest.writeString(animalVariety);
        dest.writeString(animalMonthAge);
        dest.writeString(barnNumber);
        dest.writeString(animalBitmap);
        dest.writeString(livestockFarmName);
        dest.writeString(markingDate);
        dest.writeInt(male);
        dest.writeString(birthday);
        dest.writeString(flag);
        dest.writeLong(t);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnimalNumber() {
        return this.animalNumber;
    }

    public void setAnimalNumber(String animalNumber) {
        this.animalNumber = animalNumber;
    }

    public String getEarconNumber() {
        return this.earconNumber;
    }

    public void setEarconNumber(String earconNumber) {
        this.earconNumber = earconNumber;
    }

    public String getEarconDate() {
        return this.earconDate;
    }

    public void setEarconDate(String earconDate) {
        this.earconDate = earconDate;
    }

    public String getElectronicNumber() {
        return this.electronicNumber;
    }

    public void setElectronicNumber(String electronicNumber) {
        this.electronicNumber = electronicNumber;
    }

    public String getElectronicDate() {
        return this.electronicDate;
    }

    public void setElectronicDate(String electronicDate) {
        this.electronicDate = electronicDate;
    }

    public String getRuminationNumber() {
        return this.ruminationNumber;
    }

    public void setRuminationNumber(String ruminationNumber) {
        this.ruminationNumber = ruminationNumber;
    }

    public String getAnimalVariety() {
        return this.animalVariety;
    }

    public void setAnimalVariety(String animalVariety) {
        this.animalVariety = animalVariety;
    }

    public String getAnimalMonthAge() {
        return this.animalMonthAge;
    }

    public void setAnimalMonthAge(String animalMonthAge) {
        this.animalMonthAge = animalMonthAge;
    }

    public String getBarnNumber() {
        return this.barnNumber;
    }

    public void setBarnNumber(String barnNumber) {
        this.barnNumber = barnNumber;
    }

    public String getAnimalBitmap() {
        return this.animalBitmap;
    }

    public void setAnimalBitmap(String animalBitmap) {
        this.animalBitmap = animalBitmap;
    }

    public String getLivestockFarmName() {
        return this.livestockFarmName;
    }

    public void setLivestockFarmName(String livestockFarmName) {
        this.livestockFarmName = livestockFarmName;
    }

    public String getMarkingDate() {
        return this.markingDate;
    }

    public void setMarkingDate(String markingDate) {
        this.markingDate = markingDate;
    }

    public int getMale() {
        return this.male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getT() {
        return this.t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getPidType() {
        return this.pidType;
    }

    public void setPidType(int pidType) {
        this.pidType = pidType;
    }
}
