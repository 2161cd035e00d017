/*
 * Holds one reading of a Bluetooth ear tag and can travel between Android components as a
 * Parcelable. Apart from the Long id, every field is a String, so nothing is parsed or converted
 * here. The parcel constructor must read fields in exactly the order writeToParcel writes them,
 * one by one; a new field needs inserting at the same position in both. Instances come from the
 * full-argument constructor or the empty one plus setters.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothEarcon implements Parcelable {
    /**
     * This must be non-null before writeToParcel runs, because writeLong unboxes it.
     */
    private Long id;
    //长度
    private String len;
    //标签的类型
    private String customData;
    //公司识别码
    private String companyCode;
    //蓝牙耳标的mac地址
    private String macId;
    //数据的类型
    private String type;
    //上次盘点的当前时间
    private String currentTime;
    /**
     * These readings are stored as raw Strings with no units or parsing in this class.
     */
    private String pageNumber;
    private String voltage;
    private String exercise;
    private String exerciseTime;
    private String strenuousExercise;
    private String ruminationState;
    private String rssi;
    private String temperatureOriginal;
    private String temperatureOptimization;
    private String behaviorAnalysis;
    //经纬度
    private String latitudeANDlongitude;
    //标签的运行状态
    private String LabelStatus;
    //标签的配置信息
    private String LabelInfo;
    //设备的状态
    private String equipmentStatus;
    //蓝牙的imei
    private String IMEI;

    public Long getId() {
        return id;
    }

    public String getLen() {
        return len;
    }

    public String getCustomData() {
        return customData;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getMacId() {
        return macId;
    }

    public String getType() {
        return type;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getExercise() {
        return exercise;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public String getStrenuousExercise() {
        return strenuousExercise;
    }

    public String getRuminationState() {
        return ruminationState;
    }

    public String getRssi() {
        return rssi;
    }

    public String getTemperatureOriginal() {
        return temperatureOriginal;
    }

    public String getTemperatureOptimization() {
        return temperatureOptimization;
    }

    public String getBehaviorAnalysis() {
        return behaviorAnalysis;
    }

    public String getLatitudeANDlongitude() {
        return latitudeANDlongitude;
    }

    public String getLabelStatus() {
        return LabelStatus;
    }

    public String getLabelInfo() {
        return LabelInfo;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setStrenuousExercise(String strenuousExercise) {
        this.strenuousExercise = strenuousExercise;
    }

    public void setRuminationState(String ruminationState) {
        this.ruminationState = ruminationState;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setTemperatureOriginal(String temperatureOriginal) {
        this.temperatureOriginal = temperatureOriginal;
    }

    public void setTemperatureOptimization(String temperatureOptimization) {
        this.temperatureOptimization = temperatureOptimization;
    }

    public void setBehaviorAnalysis(String behaviorAnalysis) {
        this.behaviorAnalysis = behaviorAnalysis;
    }

    public void setLatitudeANDlongitude(String latitudeANDlongitude) {
        this.latitudeANDlongitude = latitudeANDlongitude;
    }

    public void setLabelStatus(String labelStatus) {
        LabelStatus = labelStatus;
    }

    public void setLabelInfo(String labelInfo) {
        LabelInfo = labelInfo;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     * Reads in the same order as writeToParcel. readLong never gives null, so an id that survives
     * a round trip is always non-null.
     */
    protected BluetoothEarcon(Parcel in) {
        id = in.readLong();
        len = in.readString();
        customData = in.readString();
        companyCode = in.readString();
        macId = in.readString();
        type = in.readString();
        currentTime = in.readString();
        pageNumber = in.readString();
        voltage = in.readString();
        exercise = in.readString();
        exerciseTime = in.readString();
        strenuousExercise = in.readString();
        ruminationState = in.readString();
        rssi = in.readString();
        temperatureOriginal = in.readString();
        temperatureOptimization = in.readString();
        behaviorAnalysis = in.readString();
        latitudeANDlongitude = in.readString();
        LabelStatus = in.readString();
        LabelInfo = in.readString();
        equipmentStatus = in.readString();
        IMEI = in.readString();
    }

    /**
     * All 22 parameters are positional and follow the field order. Many Strings sit next to each
     * other, so swapping two arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public BluetoothEarcon(Long id, String len, String customData, String companyCode, String macId, String type, String currentTime, String pageNumber, String voltage, String exercise, String exerciseTime, String strenuousExercise, String ruminationState, String rssi, String temperatureOriginal, String temperatureOptimization, String behaviorAnalysis, String latitudeANDlongitude, String labelStatus, String labelInfo, String equipmentStatus, String IMEI) {
        this.id = id;
        this.len = len;
        this.customData = customData;
        this.companyCode = companyCode;
        this.macId = macId;
        this.type = type;
        this.currentTime = currentTime;
        this.pageNumber = pageNumber;
        this.voltage = voltage;
        this.exercise = exercise;
        this.exerciseTime = exerciseTime;
        this.strenuousExercise = strenuousExercise;
        this.ruminationState = ruminationState;
        this.rssi = rssi;
        this.temperatureOriginal = temperatureOriginal;
        this.temperatureOptimization = temperatureOptimization;
        this.behaviorAnalysis = behaviorAnalysis;
        this.latitudeANDlongitude = latitudeANDlongitude;
        LabelStatus = labelStatus;
        LabelInfo = labelInfo;
        this.equipmentStatus = equipmentStatus;
        this.IMEI = IMEI;
    }

    /**
     * Leaves every field null, so setId is needed before parceling.
     */
    public BluetoothEarcon() {

    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so the Long is unboxed here, which is why id must be set.
        dest.writeLong(id);
        // Parcel.writeString accepts null, and readString gives it back, so String fields may stay
        // unset.
        dest.writeString(len);
        dest.writeString(customData);
        dest.writeString(companyCode);
        dest.writeString(macId);
        dest.writeString(type);
        dest.writeString(currentTime);
        dest.writeString(pageNumber);
        dest.writeString(voltage);
        dest.writeString(exercise);
        dest.writeString(exerciseTime);
        dest.writeString(strenuousExercise);
        dest.writeString(ruminationState);
        dest.writeString(rssi);
        dest.writeString(temperatureOriginal);
        dest.writeString(temperatureOptimization);
        dest.writeString(behaviorAnalysis);
        dest.writeString(latitudeANDlongitude);
        dest.writeString(LabelStatus);
        dest.writeString(LabelInfo);
        dest.writeString(equipmentStatus);
        dest.writeString(IMEI);
    }
    /**
     * The Android framework finds this static field by the name CREATOR when it recreates objects
     * from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BluetoothEarcon> CREATOR = new Parcelable.Creator<BluetoothEarcon>() {
        @Override
        public BluetoothEarcon createFromParcel(Parcel in) {
            return new BluetoothEarcon(in);
        }

        @Override
        public BluetoothEarcon[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new BluetoothEarcon[size];
        }
    };
}
