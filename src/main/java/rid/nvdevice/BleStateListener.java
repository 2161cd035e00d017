/*
 * Receives each connection state that BleMonitor forwards, before the device's monitor does.
 */
package rid.nvdevice;

import android.bluetooth.BluetoothGatt;

public interface BleStateListener {
    void onChange(int newState, BluetoothGatt gatt);
}
