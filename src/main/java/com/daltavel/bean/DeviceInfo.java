/*
 * Holds one shared record of device flags, command bytes and port names that other code sets and
 * reads through plain getters and setters. The only instance lives in a nested holder class and is
 * reached through getInstance, and the private constructor blocks any other instance. Each field
 * stays false or null until its setter is called. The byte-array setters and getters pass the same
 * array reference through without copying it.
 */
package com.daltavel.bean;

public class DeviceInfo {
    private boolean isM128Device;
    private boolean ifHaveTrigger;
    private  String deviceCode;
    private byte[] powerOnCMD;
    private byte[] powerOffCMD;
    private String serialPortName;
    private String powerManagerName;

    private static class MySingleton {
        /**
         * The JVM initializes this holder on the first getInstance call, so the instance is built
         * once and only when it is first needed.
         */
        static final DeviceInfo singleton = new DeviceInfo();
    }

    private DeviceInfo(){

    }
    public static  DeviceInfo getInstance(){
        return DeviceInfo.MySingleton.singleton;
    }

    public boolean isM128Device() {
        return isM128Device;
    }

    public void setIsM128Device(boolean isM128Device) {
        this.isM128Device = isM128Device;
    }

    public boolean isIfHaveTrigger() {
        return ifHaveTrigger;
    }

    public void setIfHaveTrigger(boolean ifHaveTrigger) {
        this.ifHaveTrigger = ifHaveTrigger;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public byte[] getPowerOnCMD() {
        return powerOnCMD;
    }

    public void setPowerOnCMD(byte[] powerOnCMD) {
        this.powerOnCMD = powerOnCMD;
    }

    public byte[] getPowerOffCMD() {
        return powerOffCMD;
    }

    public void setPowerOffCMD(byte[] powerOffCMD) {
        this.powerOffCMD = powerOffCMD;
    }

    public String getSerialPortName() {
        return serialPortName;
    }

    public void setSerialPortName(String serialPortName) {
        this.serialPortName = serialPortName;
    }

    public String getPowerManagerName() {
        return powerManagerName;
    }

    public void setPowerManagerName(String powerManagerName) {
        this.powerManagerName = powerManagerName;
    }
}
