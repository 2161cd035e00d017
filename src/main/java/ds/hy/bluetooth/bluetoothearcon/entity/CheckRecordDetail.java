package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CheckRecordDetail implements Parcelable{

    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 牧场名称
     */
    private String livestockFarmName;

    /**
     * 盘点日期
     */
    private String checkRecord;

    /**
     * 畜牧编号
     */
    private String animalNumber;

    /**
     * 耳标编号
     */
    private String earconNumber;

    /**
     * 电子标签编号
     */
    private String electronicNumber;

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
     * 畜舍编号
     */
    private String barnNumber;

    /**
     * 畜牧照片
     */
    private String animalBitmap;

    /**
     * 上一个地点
     */
    private String rwmc;

    /**
     * 耳标日期
     */
    private String earconDate;

    /**
     * 电子日期
     */
    private String electronicDate;


    /**
     * 反刍是否上传
     */
    private boolean rwsc = false;

    @Generated(hash = 1090129869)
    public CheckRecordDetail(Long id, String livestockFarmName, String checkRecord,
            String animalNumber, String earconNumber, String electronicNumber,
            String ruminationNumber, String animalVariety, String animalMonthAge,
            String barnNumber, String animalBitmap, String rwmc, String earconDate,
            String electronicDate, boolean rwsc) {
        this.id = id;
        this.livestockFarmName = livestockFarmName;
        this.checkRecord = checkRecord;
        this.animalNumber = animalNumber;
        this.earconNumber = earconNumber;
        this.electronicNumber = electronicNumber;
        this.ruminationNumber = ruminationNumber;
        this.animalVariety = animalVariety;
        this.animalMonthAge = animalMonthAge;
        this.barnNumber = barnNumber;
        this.animalBitmap = animalBitmap;
        this.rwmc = rwmc;
        this.earconDate = earconDate;
        this.electronicDate = electronicDate;
        this.rwsc = rwsc;
    }

    @Generated(hash = 1731356573)
    public CheckRecordDetail() {
    }

    protected CheckRecordDetail(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        livestockFarmName = in.readString();
        checkRecord = in.readString();
        animalNumber = in.readString();
        earconNumber = in.readString();
        electronicNumber = in.readString();
        ruminationNumber = in.readString();
        animalVariety = in.readString();
        animalMonthAge = in.readString();
        barnNumber = in.readString();
        animalBitmap = in.readString();
        rwmc = in.readString();
        earconDate = in.readString();
        electronicDate = in.readString();
        rwsc = in.readByte() != 0;
    }

    public static final Creator<CheckRecordDetail> CREATOR = new Creator<CheckRecordDetail>() {
        @Override
        public CheckRecordDetail createFromParcel(Parcel in) {
            return new CheckRecordDetail(in);
        }

        @Override
        public CheckRecordDetail[] newArray(int size) {
            return new CheckRecordDetail[size];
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
        dest.writeString(livestockFarmName);
        dest.writeString(checkRecord);
        dest.writeString(animalNumber);
        dest.writeString(earconNumber);
        dest.writeString(electronicNumber);
        dest.writeString(ruminationNumber);
        dest.writeString(animalVariety);
        dest.writeString(animalMonthAge);
        dest.writeString(barnNumber);
        dest.writeString(animalBitmap);
        dest.writeString(rwmc);
        dest.writeString(earconDate);
        dest.writeString(electronicDate);
        dest.writeByte((byte) (rwsc ? 1 : 0));
    }
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getLivestockFarmName() {
        return this.livestockFarmName;
    }

    public void setLivestockFarmName(String livestockFarmName) {
        this.livestockFarmName = livestockFarmName;
    }
    public String getCheckRecord() {
        return this.checkRecord;
    }

    public void setCheckRecord(String checkRecord) {
        this.checkRecord = checkRecord;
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
    public String getElectronicNumber() {
        return this.electronicNumber;
    }

    public void setElectronicNumber(String electronicNumber) {
        this.electronicNumber = electronicNumber;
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
    public String getRwmc() {
        return this.rwmc;
    }

    public void setRwmc(String rwmc) {
        this.rwmc = rwmc;
    }
    public String getEarconDate() {
        return this.earconDate;
    }

    public void setEarconDate(String earconDate) {
        this.earconDate = earconDate;
    }
    public String getElectronicDate() {
        return this.electronicDate;
    }

    public void setElectronicDate(String electronicDate) {
        this.electronicDate = electronicDate;
    }
    public boolean getRwsc() {
        return this.rwsc;
    }

    public void setRwsc(boolean rwsc) {
        this.rwsc = rwsc;
    }
}
