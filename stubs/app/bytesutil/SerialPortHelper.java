/*
 * Writes each module command as a text line to a device file opened for appending. The baud rate
 * is only stored and shown in the open log line. setPort keeps the name even when it reports the
 * file missing.
 */
package app.bytesutil;

import android.rmapi.listener.CallbackListener;
import android.rmapi.listener.RFID_Callbacklistener;
import android.rmapi.listener.Read_Callbacklistener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the serial-port module SDK of the PDA's RM reader (not served by any registry).
 * It plays the port only: setPort names a device file, open opens it for writing, and every
 * module command is written to the open port as one text line, its name and then its arguments
 * in the order they came. A port that isn't there fails to open; commands on a port that is not
 * open write nothing and are reported as failed through DebugLog. The listeners are taken and
 * kept by no one: the module behind the port is not played.
 */
public class SerialPortHelper {

    private String port;
    private int baudRate = 115200;
    private FileOutputStream out;

    public boolean setPort(String sPort) {
        port = sPort;
        return sPort != null && new File(sPort).exists();
    }

    public boolean setBaudRate(int iBaud) {
        if (iBaud <= 0) {
            return false;
        }
        baudRate = iBaud;
        return true;
    }

    public void open() {
        if (port == null || !new File(port).exists()) {
            DebugLog.log("SerialPortHelper", "open failed: no port " + port);
            return;
        }
        try {
            out = new FileOutputStream(port, true);
            DebugLog.log("SerialPortHelper", "open " + port + " at " + baudRate);
        } catch (IOException e) {
            DebugLog.log("SerialPortHelper", "open failed: " + e.getMessage());
        }
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                DebugLog.log("SerialPortHelper", "close failed: " + port);
            }
            out = null;
        }
    }

    private void send(String command, Object... args) {
        if (out == null) {
            DebugLog.log("SerialPortHelper", command + " failed: port not open");
            return;
        }
        StringBuilder line = new StringBuilder(command);
        for (Object arg : args) {
            line.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
        }
        try {
            out.write(line.append('\n').toString().getBytes());
            out.flush();
        } catch (IOException e) {
            DebugLog.log("SerialPortHelper", command + " failed: " + e.getMessage());
        }
    }

    public void getAntennaPower(CallbackListener listener) { send("getAntennaPower"); }

    public void setAntennaPower(int power, CallbackListener listener) { send("setAntennaPower", power); }

    public void setMultiFrequency(int region, String fre, int stepFre, int cn, CallbackListener listener) {
        send("setMultiFrequency", region, fre, stepFre, cn);
    }

    public void getMultiFrequency(CallbackListener listener) { send("getMultiFrequency"); }

    public void getProtoMask(CallbackListener listener) { send("getProtoMask"); }

    public void setProtoMask(int mask, CallbackListener listener) { send("setProtoMask", mask); }

    public void startInventory(int invType, int invParam, RFID_Callbacklistener listener) {
        send("startInventory", invType, invParam);
    }

    public void stopInventory() { send("stopInventory"); }

    public void setSelectMask(String uii, int mask, CallbackListener listener) { send("setSelectMask", uii, mask); }

    public void lockTag(String accPwd, int area, int action, CallbackListener listener) {
        send("lockTag", accPwd, area, action);
    }

    public void writeTag(String accPwd, int memBank, int wordPtr, int wordCount, String data, CallbackListener listener) {
        send("writeTag", accPwd, memBank, wordPtr, wordCount, data);
    }

    public void readTag(String accPwd, int memBank, int wordPtr, int wordCount, Read_Callbacklistener listener) {
        send("readTag", accPwd, memBank, wordPtr, wordCount);
    }

    public void killTag(String killPassword, CallbackListener listener) { send("killTag", killPassword); }

    public void getInfo(CallbackListener listener) { send("getInfo"); }

    public void setInventoryMode(int mode, CallbackListener listener) { send("setInventoryMode", mode); }

    public void getInventoryMode(CallbackListener listener) { send("getInventoryMode"); }

    public void setDutyCycle(int invNum, int invTime, boolean save, CallbackListener listener) {
        send("setDutyCycle", invNum, invTime, save);
    }

    public void getDutyCycle(CallbackListener listener) { send("getDutyCycle"); }

    public void setFrequencyPoint(int[] data, int num, int fre, CallbackListener listener) {
        send("setFrequencyPoint", data, num, fre);
    }

    public void getFrequencyPoint(CallbackListener listener) { send("getFrequencyPoint"); }

    public void downloadFirmware(String name, String path, CallbackListener listener) {
        send("downloadFirmware", name, path);
    }

    public void lossPowerTest(int time, CallbackListener listener) { send("lossPowerTest", time); }

    public void getPowerScale(CallbackListener listener) { send("getPowerScale"); }

    public void setPowerScale(int sec1Start, int sec1End, int sec1Value, int sec2Start, int sec2End, int sec2Value,
                              CallbackListener listener) {
        send("setPowerScale", sec1Start, sec1End, sec1Value, sec2Start, sec2End, sec2Value);
    }

    public void getTemperature(CallbackListener listener) { send("getTemperature"); }

    public void startInventoryGb(int invType, int invParam, RFID_Callbacklistener listener) {
        send("startInventoryGb", invType, invParam);
    }

    public void stopInventoryGb() { send("stopInventoryGb"); }

    public void setSelectMaskGb(String uii, int mask, CallbackListener listener) { send("setSelectMaskGb", uii, mask); }

    public void readGbTag(String accPwd, int memBank, int wordPtr, int wordCount, Read_Callbacklistener listener) {
        send("readGbTag", accPwd, memBank, wordPtr, wordCount);
    }

    public void writeGbTag(String accPwd, int memBank, int wordPtr, int wordCount, String data, CallbackListener listener) {
        send("writeGbTag", accPwd, memBank, wordPtr, wordCount, data);
    }

    public void lockGbTag(String accPwd, int area, int cfg, int action, CallbackListener listener) {
        send("lockGbTag", accPwd, area, cfg, action);
    }

    public void killGbTag(String killPassword, CallbackListener listener) { send("killGbTag", killPassword); }

    public void setSelect(int protocol, int target, int truncate, int action, int memBank, int pointer, String mask,
                          CallbackListener listener) {
        send("setSelect", protocol, target, truncate, action, memBank, pointer, mask);
    }

    public void getSelect(int protocol, CallbackListener listener) { send("getSelect", protocol); }

    public void setQuery(int protocol, int sel, int session, int target, CallbackListener listener) {
        send("setQuery", protocol, sel, session, target);
    }

    public void getQuery(int protocol, CallbackListener listener) { send("getQuery", protocol); }

    public void setReadMode(int flag, int addr, int len, CallbackListener listener) {
        send("setReadMode", flag, addr, len);
    }

    public void getReadMode(CallbackListener listener) { send("getReadMode"); }

    public void notifyQuantity(int quantity) { send("notifyQuantity", quantity); }
}
