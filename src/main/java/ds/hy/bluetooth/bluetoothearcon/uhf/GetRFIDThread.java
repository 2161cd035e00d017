/*
 * One daemon loop for the whole app: while posting is on, it pulls tag data from the UHF manager's
 * buffer, and while searching is on, it hands each read to the registered BackResult. The flags
 * and the callback are set from other threads and read on every turn.
 */
package ds.hy.bluetooth.bluetoothearcon.uhf;

import android.os.SystemClock;

import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;

/**
 * RFID 读取线程：开启上传（ifPostMsg）后不断从 UHF 模块缓存读取标签，
 * 寻卡状态（searchTag）下把每次读到的数据交给 BackResult。
 */
public class GetRFIDThread extends Thread {

    private static GetRFIDThread instance;

    private BackResult backResult;
    /**
     * Volatile so the loop sees a change made on another thread.
     */
    private volatile boolean searchTag = false;
    private volatile boolean ifPostMsg = false;

    private GetRFIDThread() {
        setDaemon(true);
    }

    public static synchronized GetRFIDThread getInstance() {
        if (instance == null) {
            instance = new GetRFIDThread();
        }
        return instance;
    }

    /**
     * 线程只启动一次，应用再次启动时沿用已运行的线程
     */
    @Override
    public synchronized void start() {
        if (getState() == State.NEW) {
            super.start();
        }
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            String[] tagData = null;
            MainApplication application = MainApplication.getMainApplication();
            // With posting on but searching off, tags are still taken from the buffer and then
            // dropped.
            if (ifPostMsg && application != null && application.getUhfMangerImpl() != null) {
                tagData = application.getUhfMangerImpl().readTagFromBuffer();
            }
            // Read once so the check and the call below use the same callback.
            BackResult result = backResult;
            if (tagData != null && searchTag && result != null) {
                result.postResult(tagData);
            } else {
                SystemClock.sleep(20);
            }
        }
    }

    public void setBackResult(BackResult backResult) {
        this.backResult = backResult;
    }

    public void setSearchTag(boolean searchTag) {
        this.searchTag = searchTag;
    }

    public boolean isIfPostMsg() {
        return ifPostMsg;
    }

    public void setIfPostMsg(boolean ifPostMsg) {
        this.ifPostMsg = ifPostMsg;
    }
}
