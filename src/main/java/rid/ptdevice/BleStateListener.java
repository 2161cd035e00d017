package rid.ptdevice;

import android.bluetooth.BluetoothGatt;

/** Receives every successful connection change of any reader; state is a BluetoothProfile STATE_ value. */
public interface BleStateListener
{
	void onChange(int state, BluetoothGatt gatt);
}
