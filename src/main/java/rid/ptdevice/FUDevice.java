/*
 * BLE monitor for a reader that sends text records. One instance per address sits in the shared
 * monitor map, and each notification is parsed into a Tag and passed to one static TagListener. A
 * message reads ":TYPE=DATA,attr,…": the first field picks a parser by type, and each later field
 * goes to the tag's parseAttr.
 */
package rid.ptdevice;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

public class  FUDevice extends BleMonitor
{
	/** 标签监听器 */
	
	protected static TagListener _tagListener;
	public static void bindTagListener(TagListener listener)
	{
		_tagListener = listener;
	}
	
	/** 根据设备获取设备管理器的实例. */
	public synchronized static FUDevice getInstance(BluetoothDevice device)
	{
		// Reuses the monitor registered for the address, or creates and registers a new one.
		FUDevice fuDevice = (FUDevice)getDeviceMonitor(device);
		if(fuDevice==null){
			fuDevice = new FUDevice(device); 
			mMonitorMap.put(device.getAddress(), fuDevice);
		}
		
		return fuDevice;
	}
	
	/** 根据设备地址获取设备管理器的实例. */
	public synchronized static FUDevice getInstance(String deviceAddress)
	{
		return getInstance(getAdapter().getRemoteDevice(deviceAddress));
	}
	
	public FUDevice(BluetoothDevice device)
	{
		super(device);
	}
	
	public static Tag parseRecord(String strTTF)
	{
        // Expects "TYPE=DATA". Without '=' there is no tag (null), and text after a second '='
        // is dropped.
        String[] strLines = strTTF.split("=");
        if(strLines.length>1)
        {
        	String strType= strLines[0].trim().toUpperCase();   
			return parseRecord(strType, strLines[1]);
		}
		
		return null;
	}
	
	/************接收数据**********/
	
	@Override
	public void onMessage(String txtMsg)
	{
		Log.d("fofia", "(onMessage)" + txtMsg);
		String strTrim = txtMsg.trim();
		// At least six characters after trimming, starting with ':': ":HDX=1" passes, "HDX=1" does
		// not.
		if (!(strTrim.length() >= 6 && strTrim.charAt(0) == ':'))
			return;
		String[] txtMsgs = strTrim.substring(1).split(",");
		// The listener is read once, so a concurrent rebind cannot change it mid-call. A record
		// that gives no tag is dropped.
		TagListener tagListener = _tagListener;
		if (tagListener != null)
		{
			Tag tag = parseRecord(txtMsgs[0]);
			if (tag != null && txtMsgs.length > 1)
			{
				for (int i = 1; i < txtMsgs.length; i++)
					tag.parseAttr(txtMsgs[i]);
			}
			if (tag != null) tagListener.onMessageReceived(tag, this);
		}
	}
	
	public static Tag parseRecord(String strType, String strData)
	{
		// Upper-casing here makes the match case-insensitive for direct callers too. "-S" types
		// take an ID string, the others raw data, and an unknown type becomes a NomalTag holding
		// both strings.
		strType =strType.toUpperCase();
		Log.d("fofia", "strType=" + strType);
		Log.d("fofia", "strData="+strData);
		
        if ("ID64".equals(strType))            return ID64.parseRaw(strData);
        if ("FDXB".equals(strType))            return FDXB.parseRaw(strData);
        if ("FDXB-S".equals(strType))          return FDXB.parseAID(strData);
        if ("HDX".equals(strType))             return HDX.parseRaw(strData);
        if ("HDX-S".equals(strType))           return HDX.parseAID(strData);
        if ("FDXM".equals(strType))            return FDXM.parseRaw(strData);
        if ("FDXM-S".equals(strType))          return FDXM.parseAID(strData);
        if ("BARCODE".equals(strType))          return Barcode.parseHex(strData);
        if ("BARCODE-S".equals(strType))       return new Barcode(strData);
        return new NomalTag(strType, strData);
	}
}
