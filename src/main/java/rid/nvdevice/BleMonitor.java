/*
 * Connects to BLE devices over GATT and runs request/reply exchanges with them, one BleMonitor per
 * device, looked up by address in a static map. All monitors share one GATT callback. A connect
 * event goes through notifyState to the bound listener and then to the device's monitor, which
 * starts service discovery, and a successful discovery enables notifications in startNotify.
 * runCmd writes an encoded FVPacket to the write characteristic and blocks on a semaphore.
 * onResponse releases that semaphore from the callback thread once the final fragment, or a NAK,
 * for the same class and instruction arrives; notify packets go to the subclass's onNotify
 * instead.
 */
package rid.nvdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public abstract class BleMonitor {
    /**
     * Service and characteristic UUIDs used by sendPacket, runCmd and startNotify; the read
     * characteristic is the one whose notifications carry replies.
     */
    protected static UUID NVDEVICE_UUID_SERVICE;
    protected static UUID NVDEVICE_UUID_WRITE;
    protected static UUID NVDEVICE_UUID_READ;
    /** The Client Characteristic Configuration descriptor, which turns notifications on. */
    protected static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, so callers of getAdapter must
     * check the result.
     */
    protected static final BluetoothAdapter mAdapter;
    /**
     * Keyed by BluetoothDevice.getAddress(); the static synchronized methods and notifyState all
     * lock BleMonitor.class to reach it.
     */
    protected static Map<String, BleMonitor> mMonitorMap;
    /**
     * At most one listener; binding another replaces it, and binding null turns forwarding off.
     */
    protected static BleStateListener mStateListener;

    static {
        NVDEVICE_UUID_SERVICE = UUID.fromString("0dae2f98-bb96-11ec-8422-0242ac120002");
        NVDEVICE_UUID_WRITE = UUID.fromString("0dae2f99-bb96-11ec-8422-0242ac120002");
        NVDEVICE_UUID_READ = UUID.fromString("0dae2f9a-bb96-11ec-8422-0242ac120002");
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mMonitorMap = new HashMap<String, BleMonitor>();
        mStateListener = null;
    }

    public static BluetoothAdapter getAdapter() {
        return mAdapter;
    }

    public static void bindStateListener(BleStateListener tl) {
        mStateListener = tl;
    }

    /**
     * Runs under the class lock, so clearAll, remove and lookups on other threads wait until the
     * listener and onStateChange return. The listener hears each forwarded state first; an
     * exception from the monitor's onStateChange is printed and swallowed, while one from the
     * listener is not caught here.
     */
    protected static final void notifyState(int newState, BluetoothGatt gatt) {
        synchronized (BleMonitor.class) {
            if (mStateListener != null) {
                mStateListener.onChange(newState, gatt);
            }
            if (gatt != null) {
                try {
                    // The synchronized lookup re-enters the class lock this thread already holds,
                    // so it does not block itself.
                    BleMonitor device = getDeviceMonitor(gatt.getDevice());
                    if (device != null) {
                        device.onStateChange(newState, gatt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected synchronized static BleMonitor getDeviceMonitor(BluetoothDevice device) {
        return getDeviceMonitor(device.getAddress());
    }

    /**
     * An unknown address gives null, and callers then skip routing.
     */
    protected synchronized static BleMonitor getDeviceMonitor(String address) {
        if (mMonitorMap.containsKey(address)) {
            return mMonitorMap.get(address);
        }
        return null;
    }

    /**
     * Each monitor's client is disconnected and closed before the map is emptied.
     */
    public synchronized static void clearAll() {
        // iterate over a copy, remove() modifies the map
        for (String device : new ArrayList<>(mMonitorMap.keySet())) {
            remove(device);
        }
        mMonitorMap.clear();
    }

    /**
     * An unknown address is a no-op; otherwise the monitor is unmapped first and then its client
     * is closed.
     */
    public synchronized static void remove(String deviceAddress) {
        if (mMonitorMap.containsKey(deviceAddress)) {
            BleMonitor bleMonitor = mMonitorMap.remove(deviceAddress);
            bleMonitor.disconnect();
        }
    }

    BluetoothDevice mDevice;
    /**
     * Non-null from the moment connect() gets a client until disconnect() or a disconnected event;
     * isConnected reports only this, so it is already true while the link is still being set up.
     */
    BluetoothGatt mGatt;

    protected BleMonitor(BluetoothDevice device) {
        mDevice = device;
    }

    public String getName() {
        return mDevice.getName();
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    /**
     * Only connected and disconnected are handled; connecting and disconnecting fall through.
     * Connected keeps the gatt and starts discovery, whose result arrives in onServicesDiscovered.
     * Disconnected closes the gatt that was passed in.
     */
    public void onStateChange(int newState, BluetoothGatt gatt) {
        Log.d("fofia", "onStateChange, newState= " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.d("fofia", gatt.getDevice().getName() + " connected\uff01");
            mGatt = gatt;
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (mGatt != null) {
                mGatt = null;
            }
            Log.d("fofia", "Device destroyed\uff01");
            gatt.close();
        }
    }

    /**
     * One callback is shared by all monitors, and events are routed by the gatt's device address.
     * Connection changes with a non-success status are dropped, except a disconnect (a lost link or
     * a failed connect), which still reaches the monitor so that it closes its client.
     */
    static BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i("fofia", "onConnectionStateChange newstate:" + newState + " status:" + status);
            if (status == BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                BleMonitor.notifyState(newState, gatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d("fofia", "onServicesDiscovered.status = " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleMonitor.startNotify(gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are routed through NVDevice.getInstance rather than the monitor map;
            // with no instance the data is only logged.
            NVDevice device = NVDevice.getInstance(gatt.getDevice());
            if (device != null) {
                Log.d("fofia", "onCharacteristicChanged!device=" + device.getName());
                device.onResponse(characteristic.getValue());
            } else {
                Log.d("fofia", "onCharacteristicChanged!device=null");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Write outcomes are only logged; runCmd learns of success only through the reply.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i("FOFIA", "onCharacteristicWrite\u53d1\u9001\u6570\u636e\u6210\u529f!" + Assistant.toHexString(characteristic.getValue()));
            } else {
                Log.e("FOFIA", "onCharacteristicWrite\u53d1\u9001\u6570\u636e\u5931\u8d25!");
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.d("fofia", "onCharacteristicRead!");
            // Read values reach the monitor only on success; failed reads are dropped.
            BleMonitor device = BleMonitor.getDeviceMonitor(gatt.getDevice());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i("FOFIA", "\u6536\u5230\u6570\u636e\u6210\u529f");
                if (device != null) {
                    device.onResponse(characteristic.getValue());
                }
            }
        }
    };

    public boolean connect() {
        // Closing any previous client first keeps one client per monitor.
        disconnect();
        // From API 23 the link is forced onto LE transport; autoConnect false makes this a direct
        // attempt. A true result only means a client was created, and the outcome arrives in
        // onConnectionStateChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGatt = mDevice.connectGatt(null, false,
                    mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(null, false, mGattCallback);
        }
        return mGatt != null;
    }

    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    public boolean isConnected() {
        return mGatt != null;
    }

    /**
     * Writes raw bytes with no framing added and waits for no reply. Throws when there is no
     * client or no service, or when the stack refuses the write.
     */
    public void sendPacket(byte[] cmd) throws Exception {
        if (mGatt == null) {
            throw new Exception("BLE device lost!");
        }
        BluetoothGattService service = mGatt.getService(NVDEVICE_UUID_SERVICE);
        if (service == null || service.getUuid() == null) {
            throw new Exception("BLE service lost!");
        }
        BluetoothGattCharacteristic gattCharacteristicW = service.getCharacteristic(NVDEVICE_UUID_WRITE);
        if (!gattCharacteristicW.setValue(cmd) || !mGatt.writeCharacteristic(gattCharacteristicW)) {
            throw new Exception("BLE write failed!");
        }
    }

    /**
     * Fragments of the reply to mCmd, in arrival order. Writes to this list and to mCmd hold the
     * mRsps lock, because onResponse fills it on the callback thread.
     */
    List<FVPacket> mRsps = new ArrayList<>();
    /**
     * Volatile because runCmd creates it on the caller's thread and onResponse reads it on the
     * callback thread; null until the first runCmd.
     */
    volatile Semaphore mSemR;
    FVPacket mCmd;

    /**
     * A fresh zero-permit semaphore stops a release meant for an earlier, timed-out command from
     * satisfying the next one.
     */
    protected void prepareRx(BluetoothGattCharacteristic gattCharacteristicR) {
        mRsps.clear();
        mSemR = new Semaphore(0);
    }

    public FVPacket runCmd(FVPacket cmd, int timeoutInMilis) throws Exception {
        if (mGatt == null) {
            throw new Exception("BLE device lost!");
        }
        BluetoothGattService service = mGatt.getService(NVDEVICE_UUID_SERVICE);
        if (service == null || service.getUuid() == null) {
            throw new Exception("BLE service lost!");
        }
        BluetoothGattCharacteristic gattCharacteristicR = service.getCharacteristic(NVDEVICE_UUID_READ);
        BluetoothGattCharacteristic gattCharacteristicW = service.getCharacteristic(NVDEVICE_UUID_WRITE);
        // The command and buffers are reset before the write, so onResponse already knows what to
        // match when a fast reply arrives.
        synchronized (mRsps) {
            mCmd = cmd;
            prepareRx(gattCharacteristicR);
        }
        if (!gattCharacteristicW.setValue(cmd.toBytes()) || !mGatt.writeCharacteristic(gattCharacteristicW)) {
            throw new Exception("BLE write failed!");
        }
        // Blocks the calling thread for up to timeoutInMilis; onResponse releases the permit on
        // the last fragment or on a NAK.
        if (!mSemR.tryAcquire(timeoutInMilis, TimeUnit.MILLISECONDS)) {
            throw new Exception("BLE no response!");
        }
        if (mRsps.isEmpty()) {
            throw new Exception("BLE response error!");
        }
        // Only the last packet decides and is returned. Example: a reply split into two ACK
        // packets, the first with the instruction's high bit set, leaves two entries and returns
        // the second. A NAK empties the list down to itself, fails isAck and throws with its hex.
        FVPacket rsp = mRsps.get(mRsps.size() - 1);
        if (!rsp.isAck()) {
            throw new Exception("BLE response not ack!\r\n" + Assistant.toHexString(rsp.toBytes()));
        }
        return rsp;
    }

    /**
     * Runs on the GATT callback thread. Until the first prepareRx creates mSemR, everything is
     * dropped, notifications included. Malformed frames are dropped silently, and a waiting runCmd
     * then times out. A reply whose class and instruction are not those of the command last sent,
     * such as the late reply to a command that timed out, is dropped too.
     */
    protected void onResponse(byte[] value) {
        if (mSemR == null) {
            return;
        }
        try {
            FVPacket rspPacket = FVPacket.parse(value);
            if (rspPacket == null) {
                return;
            }

            // Notify packets skip command matching and reach onNotify even when no command is
            // waiting.
            if (rspPacket.isNotify()) {
                onNotify(rspPacket);
                return;
            }

            // Command-type packets from the device are not replies and are ignored.
            if (rspPacket.isCmd()) {
                return;
            }
            synchronized (mRsps) {
                // Matching uses the masked class (low 6 bits) and instruction (low 7 bits).
                // Example: for command class 0x05 and instruction 0x10, an ACK with 0x85/0x90
                // matches and is stored without a release because bit 7 of the instruction is set.
                // A following 0x85/0x10 matches, is the last fragment and releases runCmd.
                if (rspPacket.getCla() != mCmd.getCla() || rspPacket.getIns() != mCmd.getIns()) {
                    return;
                }
                if (rspPacket.isNak()) {
                    mRsps.clear();
                    mRsps.add(rspPacket);
                    mSemR.release();
                } else {
                    mRsps.add(rspPacket);
                    if (rspPacket.isLastPacket()) {
                        mSemR.release();
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    protected abstract void onNotify(FVPacket packet);


    /**
     * Called after a successful discovery; a missing service leaves notifications off and nothing
     * is reported.
     */
    static void startNotify(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(NVDEVICE_UUID_SERVICE);
        if (service == null || service.getUuid() == null) {
            return;
        }
        Log.i("fofia", "Service discovered:" + service.getUuid().toString());

        BluetoothGattCharacteristic gattCharacteristicR = service.getCharacteristic(NVDEVICE_UUID_READ);
        // This only enables local dispatch. The device starts sending only after
        // ENABLE_NOTIFICATION_VALUE is written to the client-configuration descriptor below; only
        // one GATT write may be pending, so no other descriptor is written.
        boolean enableResult = gatt.setCharacteristicNotification(gattCharacteristicR, true);
        if (!enableResult) {
            Log.d("fofia", "setCharacteristicNotification failed! ");
            return;
        }
        List<BluetoothGattDescriptor> descriptorList = gattCharacteristicR.getDescriptors();
        if (descriptorList != null && descriptorList.size() > 0) {
            Log.i("fofia", "BluetoothGattDescriptor:" + descriptorList.size());
            for (BluetoothGattDescriptor descriptor : descriptorList) {
                if (!CCC_UUID.equals(descriptor.getUuid())) {
                    continue;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
        Log.d("fofia", "R.getProperties " + gattCharacteristicR.getProperties());
    }

}
