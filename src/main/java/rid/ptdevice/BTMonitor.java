/*
 * Manages classic Bluetooth serial links, one ClientThread per device address kept in _clientMap.
 * connect() cancels any earlier thread for the address, then starts and records a new one. That
 * thread waits out bonding, connects, then reads the socket and feeds the bytes to a TTFParser
 * whose records reach onReceive. Link changes go through notifyState to onStateChange as the
 * STATE_ constants. Both callbacks do nothing here, so a subclass must override them to see any
 * events.
 */
package rid.ptdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** 蓝牙设备监控  */
public  class BTMonitor
{
	/**
	 * Every ClientThread opens its RFCOMM socket against this service record UUID.
	 */
	private static UUID RFCOMM_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	/** 获取蓝牙适配器 */
	private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
	public BluetoothAdapter getAdapter()
	{
		return mAdapter;
	}
	
	/**
	 * Keyed by the address passed to connect(); it is read and changed only inside the
	 * synchronized connect, disconnect and clearAll.
	 */
	private Map<String, ClientThread> _clientMap = new HashMap<String, ClientThread>();

	private class  ClientThread extends Thread
	{
		private BluetoothSocket mmSocket;
		private final BluetoothDevice mmDevice;
		private volatile boolean _isCancel;
		
		/**
		 * When the device has no bond, bonding is started here; exceptions from the reflective
		 * call escape, so connect() then fails and registers no thread.
		 */
		public ClientThread(BluetoothDevice device) throws Exception
		{
			this.mmDevice = device;
			if(device.getBondState()==BluetoothDevice.BOND_NONE)
				createBond(device);
		}
		
		public synchronized void start() 
		{
			// The flag is cleared before the thread runs, so run() never sees a stale cancel.
			_isCancel = false;
			super.start();
		}
	
		public void run()
		{
			setName("ConnectThread."+mmDevice.getName());
			// Discovery is cancelled first, because an ongoing scan slows down a connection
			// attempt.
			mAdapter.cancelDiscovery();
			
			// The loop ends when cancel() sets the flag or the bond is gone; a dropped link ends
			// in STATE_LOST and is then retried.
			while(_isCancel==false && mmDevice.getBondState()!= BluetoothDevice.BOND_NONE)
			{
			
				// While pairing is still in progress, it polls once a second instead of
				// connecting.
				if (mmDevice.getBondState()== BluetoothDevice.BOND_BONDING)
				{
					try { this.sleep(1000);} catch (InterruptedException e) { }
					continue;
				}
				
				// doReading blocks until the socket fails or is closed; a failed connect waits one
				// second before the next try.
				if(doConnect())
				{
					notifyState(STATE_CONNECTED, mmDevice);
					doReading();
					notifyState(STATE_LOST, mmDevice);
				}
				else
				{
					try
					{
						sleep(1000);
					}catch(InterruptedException err) {}
				}
				
			}
		}
		public boolean doConnect()
		{
			try
			{
				// A new socket is made on each attempt, since the previous one was closed after
				// its failure.
				mmSocket = mmDevice.createRfcommSocketToServiceRecord(RFCOMM_UUID);
				if (mmSocket == null )
				{
					return false;
				}
				notifyState(STATE_CONNECTING, mmDevice);
				// This blocks; cancel() closing the socket makes it throw, which ends the attempt.
				mmSocket.connect();
				return true;				
			}catch (IOException connectException)
			{
				try {
					// After a cancel the socket was already closed by cancel(); STATE_FAILED is
					// still reported.
					if(!_isCancel)
				      mmSocket.close();
				    } catch (IOException closeException) { }
					notifyState(STATE_FAILED, mmDevice);
					return false;
			}
		}
		
		/**
		 * Records are delivered under the BTMonitor lock, so onReceive calls from different device
		 * threads never overlap, nor do they overlap connect or disconnect.
		 */
		TTFParser parser =  new TTFParser()
		{
			@Override
			public void onReceive(String strType, String strContent)
			{
				synchronized(BTMonitor.this) 
				{
					BTMonitor.this.onReceive(strType, strContent);
				}
			}
			@Override
			public void onErrorData(String strLine) {}
		};
		
		public void doReading(){
			try {
				InputStream mmInStream =  mmSocket.getInputStream();
				byte[] buffer = new byte[1024];
	            // The loop is left only through an IOException, such as the one raised when
	            // cancel() closes the socket.
	            while (true)
	            {
	            	int len =  mmInStream.read(buffer);
	            	if(len>0)
	            	  parser.input(buffer, 0, len);	                    
	            }
			}catch(IOException err)
			{
				try {
					if(!_isCancel)
				      mmSocket.close();
				    } catch (IOException closeException) { }            
			}
		}
		
		/**
		 * The flag is set before the close, so the catch blocks that the close triggers see the
		 * thread as cancelled.
		 */
		private synchronized void cancel() 
		{
	        try {
	        	_isCancel = true;
	            if(mmSocket!=null)
	            	mmSocket.close();
	        } catch (IOException e) { }
		}
	}
		
	public final static int STATE_CONNECTING = 1;
	public final static int STATE_CONNECT_NULL = 2;
	public final static int STATE_CONNECTED = 3;
	public final static int STATE_LOST = 4;
	public final static int STATE_FAILED = 5;
	
	
	public static boolean createBond(BluetoothDevice btDevice) throws Exception  
	{  
	     Method createBondMethod = BluetoothDevice.class.getMethod("createBond");  
	     Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);        
	     return returnValue;  
	 }  

	public static boolean removeBond(BluetoothDevice btDevice) throws Exception  
	  {  
		  Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");  
		  Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);    
		  return returnValue;  
	  }  
	
	/**
	 * Any exception gives false; the PIN bytes use the platform default charset.
	 */
	public static boolean setPin(BluetoothDevice btDevice,String strPwd) throws Exception
	{
	  try {  
	        Method method = BluetoothDevice.class.getDeclaredMethod("setPin", byte[].class);  
	        return (Boolean) method.invoke(btDevice, new Object[] { strPwd.getBytes() });  
	    } catch (SecurityException e) {  
	    } catch (IllegalArgumentException e) {  
	    } catch (Exception e) {  
	    }  
	    return false; 
	}
			
	/**
	 * Only bonded devices named with "LF" plus eight more characters are kept: "LF12345678"
	 * passes, "LF123" does not.
	 */
	public Set<BluetoothDevice> getBondedDevices()
	{
		Set<BluetoothDevice> ptSet = new HashSet<BluetoothDevice>();
		Set<BluetoothDevice> btSet =  mAdapter.getBondedDevices();
		for(BluetoothDevice btDevice : btSet)
		{
		String devName = btDevice.getName();
		if(devName.startsWith("LF") == false || devName.length() !=10)
		continue;
		ptSet.add(btDevice);
		}
		return ptSet;
	}
	
	/**
	 * The lock on BTMonitor serializes state callbacks with onReceive and with connect and
	 * disconnect.
	 */
	private synchronized void notifyState(int state, BluetoothDevice device)
	{
		onStateChange( state, device);
	}
	
	public void onStateChange(int state, BluetoothDevice device){};
    public void onReceive(String strType, String strContent){};
	
	/**
	 * Each thread is only told to stop; threads are not waited for before the map is emptied.
	 */
	public synchronized void clearAll()
	{
		Iterator<String> keys = _clientMap.keySet().iterator();
		while(keys.hasNext())
		{
			String deviceAddress = keys.next();
			ClientThread deviceThread =  _clientMap.get(deviceAddress);
			deviceThread.cancel();
		}
		_clientMap.clear();
	}
	
	/**
	 * Cancelling first keeps a single map entry per address.
	 */
	public synchronized BluetoothDevice connect(String deviceAddress) throws Exception
	{
		disconnect(deviceAddress);
		
		BluetoothDevice device =  mAdapter.getRemoteDevice(deviceAddress)	;
		ClientThread deviceThread = new ClientThread(device);
		deviceThread.start();
		_clientMap.put(deviceAddress, deviceThread);
		return device;
	}
	
	/**
	 * A null, empty or unknown address does nothing.
	 */
	public synchronized void disconnect(String deviceAddress) throws IOException
	{
		if(deviceAddress!= null && !"".equals(deviceAddress) )
		{
			if(_clientMap.containsKey(deviceAddress))
			{
				ClientThread deviceThread =  _clientMap.get(deviceAddress);
				deviceThread.cancel();
				_clientMap.remove(deviceAddress);
			}
		}
	}
}
