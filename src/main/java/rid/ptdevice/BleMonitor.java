/*
 * Base for Bluetooth Low Energy devices. A static map holds one monitor per address, and a single
 * GATT callback serves all connections. start() opens a connection; the callback sends connection
 * changes through notifyState to the global listener and to the device's monitor, which on connect
 * starts service discovery. Successful discovery calls startNotify to subscribe to the notify
 * characteristic, and the text of each notification reaches the subclass's onMessage.
 */
package rid.ptdevice;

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

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BleMonitor {
	
	/**
	 * startNotify looks up this service, then NOTIFY_UUID inside it.
	 */
	protected static UUID SERVICE_UUID = UUID.fromString("0003CDD0-0000-1000-8000-00805F9B0131");
	protected static UUID NOTIFY_UUID = UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131");
	/** The Client Characteristic Configuration descriptor, which turns notifications on. */
	protected static UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
	
	/** 获取蓝牙适配器 */
	protected static final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
	public static BluetoothAdapter getAdapter()
	{
		return mAdapter;
	}
	
	/**
	 * Subclasses add entries (FUDevice.getInstance); remove and clearAll take them out.
	 */
	protected static Map<String, BleMonitor> mMonitorMap = new HashMap<String, BleMonitor>();
	
	protected static BleStateListener mStateListener=null;
	public static void bindStateListener(BleStateListener tl) { mStateListener=tl; }
	/**
	 * The global listener is told first, then the device's monitor; exceptions are printed and
	 * kept from escaping into the Bluetooth callback.
	 */
	protected final static void notifyState(int state, BluetoothGatt gatt)
	{
		synchronized(BleMonitor.class)
		{
			if(mStateListener!=null) mStateListener.onChange(state, gatt);
			
			if(gatt!=null)
				try
				{
					BleMonitor monitor = getDeviceMonitor(gatt.getDevice());
					if(monitor!=null)
					{ monitor.onStateChange(state, gatt); }
					// A removed monitor can no longer close its gatt, so it is closed here.
					else if(state == BluetoothProfile.STATE_DISCONNECTED)
					{ gatt.close(); }
				}catch(Exception err) { err.printStackTrace(); }
		} 
	}
	
	protected synchronized static BleMonitor getDeviceMonitor(BluetoothDevice device)
	{
		return getDeviceMonitor(device.getAddress());
	}
	
	/**
	 * Returns null when no monitor is registered for the address.
	 */
	protected synchronized static BleMonitor getDeviceMonitor(String deviceAddress)
	{
		if(mMonitorMap.containsKey(deviceAddress)){
			return mMonitorMap.get(deviceAddress);
		}
		return null;
	}
	
	public static synchronized  void clearAll()
	{
		// Iterates over a copy of the keys, because remove() deletes entries from mMonitorMap.
		Iterator<String> keys = new HashSet<String>(mMonitorMap.keySet()).iterator();
		while(keys.hasNext())
		{
			String deviceAddress = keys.next();
			remove(deviceAddress);
		}
		mMonitorMap.clear();
	}
	
	/**
	 * The entry is removed before stop(), so the disconnect event that follows finds no monitor
	 * and notifyState closes the gatt.
	 */
	public static synchronized  void remove(String deviceAddress)
	{
		if(mMonitorMap.containsKey(deviceAddress)){
			BleMonitor bleMonitor =  mMonitorMap.remove(deviceAddress);
			bleMonitor.stop();
		}
	}
	

	/**
	 * One callback is shared by every connection; the gatt argument tells which device an event
	 * belongs to.
	 */
	static BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,int newState) 
		{
			Log.i("fofia", "onConnectionStateChange newstate:" + newState + " status:" + status);
			// State changes with a non-success status are dropped, except a disconnect: a failed
			// connection or a dropped link is still reported, so that its gatt is closed.
			if(status == BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED)
			{ notifyState(newState, gatt); }
		}
		
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) 
		{
			Log.d("fofia", "onServicesDiscovered.status = " + status);
			// Failed discovery leaves the link connected but without notifications.
			if (status == BluetoothGatt.GATT_SUCCESS)
			  startNotify(gatt);
		}
		
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic)
		{
			// The whole characteristic value, from offset 0, is read as text.
			String value = characteristic.getStringValue(0);
			Log.d("fofia", "onCharacteristicChanged:"+value);
			BleMonitor monitor = getDeviceMonitor(gatt.getDevice());
			if(monitor!=null)
				monitor.onMessage(value);
		}
	};
	
	BluetoothDevice mDevice;					 // 设备
	/**
	 * Non-null from start() until stop(), destroy() or a disconnect event; start() uses it to
	 * avoid opening a second connection.
	 */
	BluetoothGatt mGatt;
	
	protected BleMonitor(BluetoothDevice device)
	{
		mDevice = device;
	}
	public String getName() { return mDevice.getName(); }
	public String getAddress() { return mDevice.getAddress(); }

	public void onStateChange(int newState,BluetoothGatt gatt) 
	{
		Log.d("fofia", "onStateChange, newState= " + newState);
	
		// On connect the gatt is kept and discovery begins; its result arrives in
		// onServicesDiscovered.
		if (newState == BluetoothProfile.STATE_CONNECTED) 
		{
			Log.d("fofia", gatt.getDevice().getName() + " connected！");
			mGatt = gatt;
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED)
		{
			if(mGatt!=null)
			 mGatt = null;
			Log.d("fofia", "Device destroyed！");
			gatt.close();
		}
	}
	
	public boolean start()
	{
		// Refuses while the adapter is scanning; an existing gatt counts as success without a new
		// connection.
		if(mAdapter.isDiscovering()) return false;
		if(mGatt!=null) return true;
		
		// From API 23 the LE transport is requested explicitly; older versions lack that overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		    mGatt = mDevice.connectGatt(null, false, mGattCallback, BluetoothDevice.TRANSPORT_LE); 
		else
		 mGatt = mDevice.connectGatt(null, false, mGattCallback); 
		
		// True only means a connection was requested; the outcome comes later through
		// mGattCallback.
		return	(mGatt!=null);	
	}
	
	/**
	 * Only disconnects; the gatt is closed when the disconnect event reaches onStateChange or
	 * notifyState. mGatt is cleared at once, so start() can run again.
	 */
	public void stop()
	{
		if(mGatt!=null)
		{
		  mGatt.disconnect();
		  mGatt=null;
		}
	}
	
	/**
	 * Unlike stop(), this closes the gatt immediately, without waiting for a disconnect event.
	 */
	protected void destroy() 
	{
		Log.d("FOFIA", "Device destroy！");
		if(mGatt!=null)
		{
		  mGatt.close();
		  mGatt=null;
		}	
	}
	
	/**
	 * Returns quietly if the service is absent. Otherwise it enables local notifications and
	 * writes ENABLE_NOTIFICATION_VALUE to the characteristic's configuration descriptor.
	 */
	static void startNotify(BluetoothGatt gatt)
	{
		BluetoothGattService service = gatt.getService(SERVICE_UUID);
		if (service == null  || service.getUuid() == null) {return;}
		Log.i("fofia", "Service discovered:"+service.getUuid().toString());
		
		BluetoothGattCharacteristic gattCharacteristicR = service.getCharacteristic(NOTIFY_UUID);
			// When enabling fails, the failure is only logged.
			if(gatt.setCharacteristicNotification(gattCharacteristicR, true) )
			{
				List<BluetoothGattDescriptor> descriptorList = gattCharacteristicR.getDescriptors();
				if(descriptorList != null && descriptorList.size()>0 )
				{
					Log.i("fofia", "BluetoothGattDescriptor:" + descriptorList.size());
					for(BluetoothGattDescriptor descriptor : descriptorList)
					{ 		  
						// Only one write may be pending, and only this descriptor takes the value.
						if(!CCC_UUID.equals(descriptor.getUuid()))
							continue;
						descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE); 
						// The write is asynchronous; notifications start once the device accepts
						// it.
						gatt.writeDescriptor(descriptor);
					}
				}
				Log.d("fofia", "getProperties " + gattCharacteristicR.getProperties());
			}
			else
			{
				Log.d("fofia", "setCharacteristicNotification failed! ");
			}
	}

	/**
	 * Receives the text of each notification from a registered device.
	 */
	public abstract void onMessage(String txtMsg);
}
