package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LivestockFarmInformation implements Parcelable {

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
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 畜牧种类
     */
    private String animalSpecies;

    /**
     * 负责人
     */
    private String principal;

    /**
     * 电话
     */
    private String phoneNumber;

    /**
     * 电邮
     */
    private String email;

    /**
     * 牧场照片
     */
    private String livestockFarmBitmap;

    /**
     * 是否是当前编辑牧场
     */
    private boolean isCurrentFarm = false;

    @Generated(hash = 2090012732)
    public LivestockFarmInformation(Long id, String livestockFarmName,
                                    String longitude, String latitude, String animalSpecies, String principal,
                                    String phoneNumber, String email, String livestockFarmBitmap,
                                    boolean isCurrentFarm) {
        this.id = id;
        this.livestockFarmName = livestockFarmName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.animalSpecies = animalSpecies;
        this.principal = principal;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.livestockFarmBitmap = livestockFarmBitmap;
        this.isCurrentFarm = isCurrentFarm;
    }

    @Generated(hash = 1145078855)
    public LivestockFarmInformation() {
    }


    protected LivestockFarmInformation(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        livestockFarmName = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        animalSpecies = in.readString();
        principal = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        livestockFarmBitmap = in.readString();
        isCurrentFarm = in.readByte() != 0;
    }

    public static final Creator<LivestockFarmInformation> CREATOR = new Creator<LivestockFarmInformation>() {
        @Override
        public LivestockFarmInformation createFromParcel(Parcel in) {
            return new LivestockFarmInformation(in);
        }

        @Override
        public LivestockFarmInformation[] newArray(int size) {
            return new LivestockFarmInformation[size];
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
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(animalSpecies);
        dest.writeString(principal);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(livestockFarmBitmap);
        dest.writeByte((byte) (isCurrentFarm ? 1 : 0));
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

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAnimalSpecies() {
        return this.animalSpecies;
    }

    public void setAnimalSpecies(String animalSpecies) {
        this.animalSpecies = animalSpecies;
    }

    public String getPrincipal() {
        return this.principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLivestockFarmBitmap() {
        return this.livestockFarmBitmap;
    }

    public void setLivestockFarmBitmap(String livestockFarmBitmap) {
        this.livestockFarmBitmap = livestockFarmBitmap;
    }

    public boolean getIsCurrentFarm() {
        return this.isCurrentFarm;
    }

    public void setIsCurrentFarm(boolean isCurrentFarm) {
        this.isCurrentFarm = isCurrentFarm;
    }
}
