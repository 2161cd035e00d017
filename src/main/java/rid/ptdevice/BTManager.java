/*
 * Manages Bluetooth RFCOMM links to PT devices, keeping one DeviceHandler per device address in a
 * static map. Each handler's worker thread waits for bonding, connects, and then calls doEvent
 * over and over, reporting connection state through one shared StateListener. TagMonitor reads raw
 * bytes into a parser and passes each tag read to a TagListener. RTFHandler and its subclass
 * RecordCollector send command packets instead: a caller's executeCmd hands a CommandHandler to
 * the worker thread through a semaphore and waits for the reply, which RecordCollector turns into
 * typed records or settings. The static startHandler, remove and clearAll methods stop any earlier
 * handler for an address before replacing or dropping it.
 */
package rid.ptdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import rid.ptdevice.CommandHandler.CommandPacket;
import rid.ptdevice.CommandHandler.ResponsePacket;

public class BTManager
{
	/**
	 * State codes passed to StateListener.onChange: doConnect reports CONNECTING and FAILED, and
	 * run() reports CONNECTED and LOST.
	 */
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;
	public static final int STATE_LOST = 3;
	public static final int STATE_FAILED = 4;
	/**
	 * One listener shared by every handler and replaced by bindStateListener; while it is null,
	 * notifyState drops state changes.
	 */
	private static StateListener stateListener = null;
	/**
	 * onChange is called on a handler's worker thread while the BTManager class lock is held, so a
	 * slow listener also holds up other handlers and TagMonitor tag callbacks.
	 */
	public static abstract class StateListener
	{
		public abstract void onChange(int state, BluetoothDevice device);
	}
	/**
	 * Service UUID used for every RFCOMM socket that doConnect creates.
	 */
	private static UUID RFCOMM_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Obtained once, when the class loads, and shared by discovery cancelling, bonded-device
	 * lookup and getRemoteDevice.
	 */
	private static final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Keyed by the device address string passed to startHandler; the synchronized static methods
	 * startHandler, remove and clearAll change it.
	 */
	private static Map<String, DeviceHandler> _clientMap = new HashMap<String, DeviceHandler>();
	public static void bindStateListener(StateListener sl)
	{
		stateListener = sl;
	}
	public static BluetoothAdapter getAdapter()
	{
		return mAdapter;
	}
	/**
	 * Calls BluetoothDevice.createBond through reflection to start pairing, logs the result and
	 * returns the platform's boolean; lookup or invocation exceptions pass to the caller.
	 */
	public static boolean createBond(BluetoothDevice btDevice) throws Exception
	{
		Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		Log.i("PTDevice", "createBond:" + returnValue);
		return returnValue.booleanValue();
	}
	/**
	 * Same reflective pattern as createBond, for removeBond.
	 */
	public static boolean removeBond(BluetoothDevice btDevice) throws Exception
	{
		Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}
	/**
	 * Passes the PIN to setPin as the string's bytes in the platform default charset.
	 */
	public static boolean setPin(BluetoothDevice btDevice, String strPwd) throws Exception
	{
		Method method = BluetoothDevice.class.getDeclaredMethod("setPin", byte[].class);
		return (Boolean) method.invoke(btDevice, new Object[]
		{ strPwd.getBytes() });
	}
	//获取所有已配对的PT设备
	public static Set<BluetoothDevice> getBondedPTDevices()
	{
		Set<BluetoothDevice> ptSet = new HashSet<BluetoothDevice>();
		Iterator<BluetoothDevice> bondedIter = mAdapter.getBondedDevices().iterator();
		while(bondedIter.hasNext())
		{
			BluetoothDevice btDevice = bondedIter.next();
			String devName = btDevice.getName();
			// Keeps only names that start with "LF" or "PT" and are exactly 10 characters long:
			// "PT12345678" is kept, but "PT123" is not.
			if( (devName.startsWith("LF") || devName.startsWith("PT")) && devName.length() == 10)
				ptSet.add(btDevice);
		}
		return ptSet;
	}
	/**
	 * Shared by every handler thread. The class lock means only one state callback runs at a time,
	 * and tag callbacks from TagMonitor use the same lock.
	 */
	private final static void notifyState(int state, BluetoothDevice device)
	{
		synchronized(BTManager.class)
		{
			if(stateListener != null)
				stateListener.onChange(state, device);
		}
	}
	/**
	 * Each handler owns one device and one worker thread. start() launches run(), which bonds,
	 * connects and then calls the subclass's doEvent in a loop until stop().
	 */
	public static abstract class DeviceHandler implements Runnable 
	{
		/**
		 * Volatile so that run() loops see stop() clearing it. The field is null before start()
		 * and after stop(), and its match with the current thread keeps the worker going.
		 */
		protected volatile Thread _thread;
		protected final BluetoothDevice mmDevice;
		/**
		 * Replaced by each doConnect, set to null when a connect fails, and closed when run()
		 * exits.
		 */
		protected BluetoothSocket _mmSocket;
		/**
		 * Starts pairing when the device has no bond yet, but does not wait for it, because run()
		 * polls for bonding. A failure of the reflective call becomes DeviceException 0x0200.
		 */
		protected DeviceHandler(BluetoothDevice device) throws DeviceException
		{
			mmDevice = device;
			if(mmDevice.getBondState() == BluetoothDevice.BOND_NONE)
			{
				try
				{
					createBond(device);
				}
				catch (Exception e)
				{
					throw new DeviceException(0x0200);
				}
			}
		}
		public BluetoothDevice getBluetoothDevice()
		{
			return mmDevice;
		}
		/**
		 * False before start(), after stop() once the thread has died, and after run() returns
		 * early when bonding never begins.
		 */
		public synchronized boolean isValid()
		{
			return (_thread != null && _thread.isAlive());
		}
		/**
		 * Cancels discovery first, since an active discovery slows connection attempts. Calling
		 * start() again replaces _thread, so the earlier worker no longer matches the field and
		 * ends at its next check.
		 */
		public synchronized void start()
		{
			mAdapter.cancelDiscovery();
			_thread = new Thread(this);
			_thread.setName("DeviceHandler." + mmDevice.getName());
			_thread.start();
		}
		public synchronized void stop() 
		{
			// The thread is copied to a local first, so the interrupt still reaches it after the
			// field has been cleared.
			Thread thread = _thread;
			_thread = null;
			// Wakes a worker that waits, e.g. for a command, so that it ends and closes its socket.
			if(thread != null)
				thread.interrupt();
		}
		public void run()
		{
			Thread thisThread = Thread.currentThread();
			// The loop runs as long as _thread still refers to this thread. stop() clears the field
			// and interrupts, so the thread ends at its next check and then closes the socket below.
			while (thisThread == _thread)
			{
				// When the device is not bonded, the worker polls 300 times at 10 ms intervals. If
				// no bond has started by then, run() returns, isValid turns false and no state is
				// reported.
				if(mmDevice.getBondState() == BluetoothDevice.BOND_NONE)
				{
					// 等待配对开始，最多约3秒
					for(int i=0;i<300;i++)
					{
						// An interrupt during this sleep is ignored, so the wait goes on until
						// bonding starts or the 300 tries run out.
						try { Thread.sleep(10); } catch (InterruptedException e){}
						if(mmDevice.getBondState() != BluetoothDevice.BOND_NONE)
							break;
					}
					if(mmDevice.getBondState() == BluetoothDevice.BOND_NONE)
						return;
				}
				// When the device is BONDED, the worker tries to connect. When it is BONDING, the
				// else branch sleeps for 100 ms and checks again.
				if(mmDevice.getBondState() != BluetoothDevice.BOND_BONDING)
				{
					if(! doConnect())
					{
						// After a failed connect the worker waits 100 ms before trying again, so
						// FAILED can be reported over and over until a connect succeeds or stop()
						// clears _thread. An interrupt here is ignored, and the loop condition
						// then ends the loop.
						try { Thread.sleep(100); } catch (InterruptedException e){}
					}
					else
					{
						notifyState(STATE_CONNECTED, mmDevice);
						// An exception from doEvent is a lost link: it ends this loop, STATE_LOST is
						// reported and the outer loop connects again. stop() ends it too.
						while (thisThread == _thread)
						{
							try
							{
								doEvent();
							}
							catch(Exception e)
							{
								break;
							}
						}
						Log.i("PTDevice", "notifyState2:" + mmDevice.getName());
						// Reported when the inner loop ends, whether a doEvent exception or stop()
						// ended it.
						notifyState(STATE_LOST, mmDevice);
					}
				}
				else
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
						// An interrupt while waiting for bonding leaves the outer loop at once.
						Log.i("PTDevice", "run::BluetoothDevice.BOND_BONDING");
						break;
					}
				}
			}
			// Closes the socket of the last connection when the loop ends; errors from close are
			// ignored.
			try
			{
				if(_mmSocket != null)
					_mmSocket.close();
			}
			catch (IOException e) 
			{
			}
		}
		/**
		 * Called again and again while connected. A normal return means it is called again; any
		 * exception counts as a lost link, so STATE_LOST is reported and the worker reconnects.
		 */
		abstract protected void doEvent() throws Exception;
		/**
		 * Reports CONNECTING before the blocking connect. On either failure the socket is closed if
		 * there is one, set to null and FAILED is reported. It returns true only once connect() has
		 * succeeded.
		 */
		private boolean doConnect() 
		{
			try
			{
				_mmSocket = mmDevice.createRfcommSocketToServiceRecord(RFCOMM_UUID);
			}
			catch (IOException e) 
			{
				Log.i("PTDevice", e.getMessage());
				_mmSocket = null;
				notifyState(STATE_FAILED, mmDevice);
				return false;
			}
            // Guards against a null socket from the platform; in that case no state is reported.
            if(_mmSocket == null)
            	return false;
    		try
    		{
    			Log.i("PTDevice", "_mmSocket connenting...");
    			notifyState(STATE_CONNECTING, mmDevice);
        		// Blocks until the link is up or the connect fails with an IOException.
        		_mmSocket.connect();
    			Log.i("PTDevice", "_mmSocket connented!");
    			return true;
    		}
    		catch(IOException e)
    		{
    			Log.i("PTDevice", e.getMessage());
				try { _mmSocket.close(); } catch (IOException e2) {}
				_mmSocket = null;
				notifyState(STATE_FAILED, mmDevice);
    			return false;
    		}
		}
	}
	/**
	 * Does request/response exchanges. The caller's thread builds a CommandPacket and executeCmd
	 * passes it to the worker thread, which writes it in doEvent and reads the reply. The caller
	 * then reads the reply or error code from the same CommandHandler.
	 */
	public static class RTFHandler extends DeviceHandler
	{
		/**
		 * Class byte for common commands. The INS constants below select the operation, and the
		 * ATTR values are the one parameter that INS_GETATTR takes.
		 */
		private static final int CLA_COMMON = 0;
		private static final int INS_GETATTR = 0;
		private static final int INS_DEVICERESET = 2;
		private static final int INS_BEEP = 3;
		private static final int INS_GETTIME = 8;
		private static final int INS_SETTIME = 9;
		private static final int ATTR_DEVICENO = 1;
		private static final int ATTR_DEVICEVER = 3;
		private static final int ATTR_DEVICETYPE = 4;
		
		
		/**
		 * Passed as the timeout by the one-argument executeCmd.
		 */
		private static final int DEFAULT_OVERTIME = 4000;
		/**
		 * The command in flight: executeCmd sets it and the worker reads it in doEvent.
		 */
		private CommandHandler _cmdHandler;
		/**
		 * Starts with zero permits, so doEvent blocks until the first command arrives; each
		 * executeCmd adds exactly one permit.
		 */
		private Semaphore _cmdSem;
		/**
		 * Private, so startHandler cannot find it with getConstructor, which looks only at public
		 * constructors; this type is used only through RecordCollector.
		 */
		private RTFHandler(BluetoothDevice device) throws DeviceException
		{
			super(device);
			_cmdSem = new Semaphore(0);
		}

		
		/**
		 * 获取设备序号
		 * @return 序号字符串（8个HEX字符)
		 * @throws DeviceException
		 */
		public String getDeviceNo() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_GETATTR, 1);
			oCmd.getParams()[0] = ATTR_DEVICENO;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 4)
				throw new DeviceException(0x0210);
			int[] rspParams = oRsp.getParams();
			// The reply is little-endian, so the values are printed in reverse order: params 0x78,
			// 0x56, 0x34, 0x12 give "12345678".
			return String.format("%1$02X%2$02X%3$02X%4$02X", rspParams[3], rspParams[2], rspParams[1], rspParams[0]);
		}
		/**
		 * 获取设备型号
		 * @return 型号字符串（2字节的HEX字符)
		 * @throws DeviceException
		 */
		public String getDeviceType() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_GETATTR, 1);
			oCmd.getParams()[0] = ATTR_DEVICETYPE;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 2)
				throw new DeviceException(0x0210);
			// Needs at least two reply values and formats only the first two.
			return Assistant.toHexString(oRsp.getParams(), 0, 2);
		}
		/**
		 * 获取设备软件版本号
		 * @return 版本号字符串（2字节HEX字符)
		 * @throws DeviceException
		 */
		public String getDeviceVersion() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_GETATTR, 1);
			oCmd.getParams()[0] = ATTR_DEVICEVER;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 2)
				throw new DeviceException(0x0210);
			// The major part uses %2X, padded with a space to width 2, and the minor part uses
			// %02X, so params 1 and 5 give " 1.05".
			return String.format("%1$2X.%2$02X", oRsp.getParams()[0], oRsp.getParams()[1]);
		}

		/**
		 * 常用蜂鸣方法
		 * @throws DeviceException
		 **/
		public void doBeep(int Freq, int iCount, int iOn, int iOff) throws DeviceException
		{
			// Ten params: two zeros, then each 16-bit argument as low byte and high byte. A
			// frequency of 2700 (0x0A8C) becomes 0x8C, 0x0A.
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_BEEP, 10);
			oCmd.getParams()[0] = 0;
			oCmd.getParams()[1] = 0;
			oCmd.getParams()[2] = Freq % 256;
			oCmd.getParams()[3] = Freq >> 8;
			oCmd.getParams()[4] = iCount % 256;
			oCmd.getParams()[5] = iCount >> 8;
			oCmd.getParams()[6] = iOn % 256;
			oCmd.getParams()[7] = iOn >> 8;
			oCmd.getParams()[8] = iOff % 256;
			oCmd.getParams()[9] = iOff >> 8;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		/**
		 * 初始化设备
		 * @throws DeviceException
		 */
		public void format() throws DeviceException
		{
			// Uses the default password and eight zero info values.
			format("FOFIA305", new int[8]);
		}
		/**
		 * 初始化设备
		 * @params strPwd 密码（最多8个字符）
		 * @params oInfo 设备类型信息（最多8个值）
		 * @throws DeviceException
		 */
		public void format(String strPwd, int[] oInfo) throws DeviceException
		{
			// Sixteen params: the first 8 characters of the password as char codes, then up to 8
			// info values at positions 8–15. Longer inputs are cut off, and slots past a short
			// input are left as CommandPacket created them.
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_DEVICERESET, 16);
			int i;
			for(i=0;i<8 && i < strPwd.length();i++)
				oCmd.getParams()[i] = strPwd.charAt(i);
			for(i=0;i<8 && i < oInfo.length;i++)
				oCmd.getParams()[i+8] = oInfo[i];
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		/**
		 * 设置时钟
		 * @params dt 要设置的时钟值
		 * @throws DeviceException
		 */
		public void setTime(Date dt) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_SETTIME, 8);
			// getYear counts years since 1900, so 124 becomes 24; getMonth counts from 0, so 1 is
			// added. The last two params are zero.
			oCmd.getParams()[0] = (dt.getYear() % 100);
			oCmd.getParams()[1] = (dt.getMonth() + 1);
			oCmd.getParams()[2] = (dt.getDate());
			oCmd.getParams()[3] = (dt.getHours());
			oCmd.getParams()[4] = (dt.getMinutes());
			oCmd.getParams()[5] = (dt.getSeconds());
			oCmd.getParams()[6] = (0);
			oCmd.getParams()[7] = (0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		/**
		 * 获取当前设备时间
		 * @return 返回设备当前时间
		 * @throws DeviceException
		 */
		public Date getTime() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_COMMON, INS_GETTIME, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 6)
				throw new DeviceException(0x0211);
			@SuppressWarnings("deprecation")
			Date dt = new Date(oRsp.getParams()[0] + 100, oRsp.getParams()[1] - 1, oRsp.getParams()[2], oRsp.getParams()[3], oRsp.getParams()[4], oRsp.getParams()[5]);
			return dt;
		}
		/**
		 * Synchronized, so each handler has at most one command in flight and each caller waits
		 * for its own reply. If the caller is interrupted while waiting, it gets DeviceException
		 * 0x0200.
		 */
		protected synchronized ResponsePacket executeCmd(CommandPacket cmd, int timeout) throws DeviceException
		{
			_cmdHandler = new CommandHandler(cmd);
			// _cmdHandler is assigned before the permit is released, so the worker sees this
			// command once it acquires the permit.
			_cmdSem.release();
			try
			{
				_cmdHandler.waitResponse();
			}
			catch (InterruptedException e)
			{
				throw new DeviceException(0x0200);
			}
			// Without a response the handler's error code (e.g. 0x20b for a CRC mismatch) is thrown.
			if(_cmdHandler.getResponse() == null)
				throw new DeviceException(_cmdHandler.getErrorCode());
			return _cmdHandler.getResponse();
		}
		protected ResponsePacket executeCmd(CommandPacket cmd) throws DeviceException
		{
			return executeCmd(cmd, DEFAULT_OVERTIME);
		}
		@Override
		protected void doEvent() throws IOException
		{
			try
			{
				// Blocks until executeCmd releases a permit, so each call of executeCmd produces
				// exactly one write/read exchange. stop() interrupts the thread, which ends the wait.
				_cmdSem.acquire();
			}
			catch (InterruptedException e1)
			{
				return ;
			}
			// Skips the exchange when a permit arrives without a command.
			if(_cmdHandler == null)
				return;
			try
			{
				InputStream mmInStream = _mmSocket.getInputStream();
				// Drops bytes already waiting, such as a late reply to an earlier command, so
				// readResponse reads only this command's reply.
				mmInStream.skip(mmInStream.available());
				OutputStream mmOutStream = _mmSocket.getOutputStream();
				_cmdHandler.writeTo(mmOutStream);
				// The reply goes into the same CommandHandler that executeCmd then reads through
				// getResponse or getErrorCode.
				_cmdHandler.readResponse(mmInStream);
			}
			catch (IOException e)
			{
				// The link is lost: run() reports STATE_LOST and connects again.
				throw e;
			}
		}
	}
	/**
	 * Receives each read that the parser recognizes, as a type string and a content string;
	 * TagMonitor.parseRecord can turn the pair into a Tag.
	 */
	public static abstract class TagListener
	{
		public abstract void onReceive(String strType, String strContent);
	}
	public static class TagMonitor extends DeviceHandler
	{
		/**
		 * While it is null, decoded tags are dropped.
		 */
		private TagListener tagListener = null;
		/**
		 * doEvent feeds raw bytes into this parser. Its callbacks run on the worker thread under
		 * the BTManager class lock, the same lock that notifyState uses.
		 */
		private TTFParser parser = new TTFParser() 
		{
			public void onReceive(String strType, String strContent) 
			{
				synchronized(BTManager.class)
				{
					if(tagListener != null)
						tagListener.onReceive(strType, strContent);
				}
			}
			// Data the parser rejects is ignored.
			public void onErrorData(String str) 
			{
			}
			
		};
		/**
		 * Public, so startHandler can find it with getConstructor(BluetoothDevice.class).
		 */
		public TagMonitor(BluetoothDevice device) throws DeviceException
		{
			super(device);
		}
		/**
		 * Chooses a parser from the type string, compared case-sensitively. Any other type,
		 * including null, becomes an UnknownTag that keeps both strings.
		 */
		public static Tag parseRecord(String strType, String strData)
		{
			if("ID64".equals(strType))
				return ID64.parseRaw(strData);			
			else if("FDXB".equals(strType))
				return FDXB.parseRaw(strData);
			else if("HDX".equals(strType))
				return HDX.parseRaw(strData);
			else if("FDXM".equals(strType))
				return FDXM.parseRaw(strData);
			else if("BARCODE".equals(strType))
				return new Barcode(strData);
			else
				return new UnknownTag(strType, strData);
		}
		public void bindTagListener(TagListener tl)
		{
			tagListener = tl;
		}
		@Override
		protected void doEvent() throws Exception
		{
			// Unlike RTFHandler, this method loops by itself until stop(). It polls available()
			// every 10 ms so that it never blocks in read and can check _thread.
			InputStream mmInStream = _mmSocket.getInputStream();
			byte[] buffer = new byte[1024];
		    Thread thisThread = Thread.currentThread();
		    while(thisThread == _thread)
		    {
		    	int bytes = mmInStream.available();		// how many bytes are ready to be read?
		    	if(bytes > 0)
		    	{
			        mmInStream.read(buffer, 0, bytes);
			        parser.input(buffer, 0, bytes);
		        }
		        else
		        {
		        	// When stop() interrupts this sleep, an InterruptedException is thrown out of
		        	// doEvent and ends run()'s inner loop, followed by STATE_LOST.
		        	Thread.sleep(10);
		        }
		    }	
		    // Reached only once _thread no longer matches, that is, after stop() or a new start().
		    mmInStream.close();
		}
	}
	/**
	 * 
	 * 采集模块控制器
	 *
	 */
	public static class RecordCollector extends RTFHandler
	{	
		/**
		 * 任务记录类型
		 */
		public static final int RT_TASK = 0xFF;
		/**
		 * HDX TAG记录类型
		 */
		public static final int RT_HDX = 0x10;
		/**
		 * ID64 TAG记录类型
		 */
		public static final int RT_ID64 = 0x20;
		/**
		 * FDXB TAG记录类型
		 */
		public static final int RT_FDXB = 0x40;
		/**
		 * FDXM TAG记录类型
		 */
		public static final int RT_FDXM = 0x41;
		/**
		 * Hitags TAG记录类型
		 */
		public static final int RT_HITAGS = 0x80;
		/**
		 * 条码记录类型
		 */
		public static final int RT_BARCODE = 0xF0;
		/**
		 * Class byte for collector commands; the INS values below select the operation within that
		 * class.
		 */
		static final int CLA_PTDEVICE = 0x41;
		static final int INS_CLEARRECORD = 0;
		static final int INS_GETRECORDCOUNT = 1;
		static final int INS_GETRECORD = 2;
		static final int INS_GETSHUTDELAY = 3;
		static final int INS_SETSHUTDELAY = 4;
		static final int INS_GETBEEPMODE = 5;
		static final int INS_SETBEEPMODE = 6;
		static final int INS_GETSCANMODE = 7;
		static final int INS_SETSCANMODE = 8;
		static final int INS_SELECTTASK = 9;
		static final int INS_GETTASKID = 10;
		static final int INS_GETTASKMODE = 11;
		static final int INS_SETTASKMODE = 12;
		static final int INS_GETTASKCNT = 13;
		static final int INS_GETTASKINFO = 14;
		static final int INS_GETKBSUFFIX = 15;
		static final int INS_SETKBSUFFIX = 16;
		static final int INS_STARTTASKS = 17;
		static final int INS_ADDTASK = 18;
		static final int INS_ENDTASKS = 19;
		/**
		 * Raw layout: values 0–3 hold the little-endian seconds since the start of 2000 in local
		 * time, value 4 holds the type, value 5 holds the tag-data length, and the tag data starts
		 * at value 6.
		 */
		public static abstract class Record
		{
			protected int[] m_oRaws;

				
			/**
			 * 从真实的记录数据构造记录对象
			 * @param raws 真实的记录数据
			 * @return 记录对象
			 */
			public static Record BuildRecord(int[] oRaws)
			{
				// Picks the subclass from type value 4; any type not listed becomes an
				// UnknownRecord.
				if(oRaws[4] == RecordCollector.RT_ID64)
				{
					return new RecordCollector.ID64Record(oRaws);
				}
				else if(oRaws[4] == RecordCollector.RT_FDXB)
				{
					return new RecordCollector.FDXBRecord(oRaws);
				}
				else if(oRaws[4] == RecordCollector.RT_HDX)
				{
					return new RecordCollector.HDXRecord(oRaws);
				}	
				else if(oRaws[4] == RecordCollector.RT_HITAGS)
				{
					return new RecordCollector.HitagsRecord(oRaws);
				}
				else if(oRaws[4] == RecordCollector.RT_TASK)
				{
					return new RecordCollector.TaskRecord(oRaws);
				}
				else if(oRaws[4] == RecordCollector.RT_BARCODE)
				{
					return new RecordCollector.BarcodeRecord(oRaws);
				}
				else if(oRaws[4] == RecordCollector.RT_FDXM)
				{
					return new RecordCollector.FDXMRecord(oRaws);
				}
				else
				{
					return new RecordCollector.UnknownRecord(oRaws);
				}
			}
			protected Record(int[] oRaws)
			{
				// Stores a copy, so later changes to the caller's array do not affect the record;
				// getRawData returns this stored copy itself.
				m_oRaws = oRaws.clone();
			}
			/**
			 * 获取原始数据
			 * @return 原始数据
			 */
			public int[] getRawData()
			{
				return m_oRaws;
			}
			/**
			 * 获得TAG数据原始数据
			 * @return TAG数据
			 */
			public int[] getTagData()
			{
				// The length comes from value 5: a length of 8 copies raws[6] through raws[13]
				// into a new array.
				int[] tagdata = new int[m_oRaws[5]];
				for(int i=0;i<m_oRaws[5];i++)
					tagdata[i] = m_oRaws[i + 6];
				return tagdata;
			}
			/**
			 * 获取记录时间
			 * @return 返回时间对象
			 */
			@SuppressWarnings("deprecation")
			public Date getRecordTime()
			{
				// Reads the first four values with Assistant.toUInt32 as a count of seconds, then
				// adds it to the start of 2000 in local time.
				long seconds = Assistant.toUInt32(m_oRaws, 0, true);
				Date dt = new Date(2000-1900, 0, 1);
				return new Date(seconds * 1000 + dt.getTime());
			}
			/**
			 * 获取记录类型
			 * @return 返回记录类型
			 */
			public int getRecordType()
			{
				return m_oRaws[4];
			}
			@Override
			public boolean equals(Object obj)
			{
				// Compares element by element over this record's raw length only.
				for(int i=0; i<m_oRaws.length; i++)
				{
					if(m_oRaws[i] != ((Record)obj).m_oRaws[i])
						return false;
				}
				return true;
			}
			@Override
			public String toString()
			{
				return Assistant.toHexString(m_oRaws, 0, m_oRaws.length);
			}
			/**
			 * 获取RFID TAG记录的ID表示
			 * @return 返回ID标识
			 */
			abstract public String getId();
		}
		/**
		 * ISO11784记录基类
		 */
		public static abstract class ISO11784Record extends Record
		{
			protected ISO11784Record(int[] oRaws)
			{
				super(oRaws);
			}
			@Override
			public String getId()
			{
				return getAID().toString();
			}
			public ISO11784 getAID()
			{
				ISO11784 oTag = new ISO11784();
				// Builds the ID from a 64-bit value taken from the start of the tag data
				// (Assistant.toInt64), with tag-data values 8–10 as the three trailer values.
				oTag.setAID(Assistant.toInt64(getTagData(), 0, true));
				oTag.getTrailer()[0] = getTagData()[8];
				oTag.getTrailer()[1] = getTagData()[9];
				oTag.getTrailer()[2] = getTagData()[10];
				return oTag;
			}
		}
		/**
		 * 未知记录
		 *
		 */
		public static class UnknownRecord extends Record
		{
			public UnknownRecord(int[] oRaws)
			{
				super(oRaws);
			}

			@Override
			public String getId()
			{
				return "";
			}
			
		}
		/**
		 * TASK记录
		 *
		 */
		public static class TaskRecord extends Record
		{
			/**
			 * Builds a 22-value task record on the phone: seconds since 2000 in values 0–3,
			 * RT_TASK in value 4, length 16 in value 5, then up to 16 id characters. Unused id
			 * slots stay 0.
			 */
			public static TaskRecord BuildRecord(String taskId)
			{
				@SuppressWarnings("deprecation")
				Date dt20000101 = new Date(2000-1900, 0, 1);//取得2000年1月1日的时间差
				Date curDate = new Date();
				// Seconds elapsed, cast to int, which holds up to 2^31−1 seconds (about 68 years).
				int idif = (int)((curDate.getTime() - dt20000101.getTime()) / 1000);

				int[] oRaw = new int[22];
				// Stored little-endian: 3600 seconds gives 0x10, 0x0E, 0x00, 0x00.
				oRaw[0] = idif & 0xff;
				oRaw[1] = (idif >> 8) & 0xff;
				oRaw[2] = (idif >> 16) & 0xff;
				oRaw[3] = (idif >> 24) & 0xff;

				oRaw[4] = RT_TASK;
				oRaw[5] = 0x10;
				
				for(int i=0;i<16 && i < taskId.length();i++)
				{
					// Keeps only the low byte of each character: 'A' stays 65, while U+4E2D
					// becomes 0x2D.
					oRaw[i + 6] = taskId.charAt(i) % 256;

				}
				return new TaskRecord(oRaw);
			}
			public TaskRecord(int[] oRaws)
			{
				super(oRaws);
			}
			/**
			 * Stops at the first zero, so an id shorter than 16 characters, padded with zeros by
			 * BuildRecord, reads back unchanged.
			 */
			@Override
			public String getId()
			{
				StringBuilder strBuilder = new StringBuilder();
				int[] idbuff = getTagData();
				
				
				for(int i=0;i < idbuff.length;i++)
				{
					if(idbuff[i] ==  0x00)
						break;
					strBuilder.append((char)idbuff[i]);
				}
				return strBuilder.toString();
			}
		}
		/**
		 * HDX记录
		 *
		 */
		public static class HDXRecord extends ISO11784Record
		{
			public HDXRecord(int[] oRaws)
			{
				super(oRaws);
			}
		}
		/**
		 * FDXB记录
		 *
		 */
		public static class FDXBRecord extends ISO11784Record
		{
			public FDXBRecord(int[] oRaws)
			{
				super(oRaws);
			}
		}
		/**
		 * Hitags记录
		 *
		 */
		public static class HitagsRecord extends Record
		{
			public HitagsRecord(int[] oRaws)
			{
				super(oRaws);
			}

			/**
			 * Prints tag-data values 0–3 in reverse order as hex, like getDeviceNo.
			 */
			public String getId()
			{
				return String.format("%1$02X%2$02X%3$02X%4$02X", getTagData()[3], getTagData()[2], getTagData()[1], getTagData()[0]);
			}
			/**
			 * Bit masks for the configuration value at tag-data position 5; HTS_CONFIG_CODEMASK
			 * (0x7C) picks out the coding bits.
			 */
			private static final int HTS_CONFIG_CODEMASK = 0x7C;
			private static final int HTS_CONFIG_BC = 0x40;
			private static final int HTS_CONFIG_AUTH = 0x80;
			private static final int HTS_CONFIG_2K = 0x20;
			private static final int HTS_CONFIG_PIGEON2K = 0x30;
			private static final int HTS_CONFIG_TTF128 = 0x08;
			private static final int HTS_CONFIG_TTF64 = 0x04;
			private static final int HTS_CONFIG_MC = 0x00;
			private static final int HTS_CONFIG_4K = 0x00;
			public ID64 getID64()
			{
				// The masked value must equal 0x24 or 0x34. For example, 0xA4 masked with 0x7C
				// gives 0x24 and passes; anything else returns null.
				if((getTagData()[5] & HTS_CONFIG_CODEMASK) == (HTS_CONFIG_2K | HTS_CONFIG_TTF64)
					|| (getTagData()[5] & HTS_CONFIG_CODEMASK) == (HTS_CONFIG_PIGEON2K | HTS_CONFIG_TTF64))
				{
					int[] oArr = new int[8];
					for(int i=0;i<oArr.length;i++)
						oArr[i] = getTagData()[i];
					// The first 8 tag values are run through Assistant.reverseByteBits before
					// createBits and ID64.parseFDX.
					Assistant.reverseByteBits(oArr);
					return ID64.parseFDX(Assistant.createBits(oArr, 0, 8));
				}
				else
				{
					return null;
				}
			}
			public FDXM getFDXM()
			{
				// The coding bits must equal exactly 0x08; tag-data values 8–23 are then decoded.
				if((getTagData()[5] & HTS_CONFIG_CODEMASK) != HTS_CONFIG_TTF128)
					return null;
				int[] oArr = new int[16];
				for(int i=0;i<oArr.length;i++)
					oArr[i] = getTagData()[i + 8];
				Assistant.reverseByteBits(oArr);
				return FDXM.parseFDX(Assistant.createBits(oArr, 0, 16));
			}
			public FDXB getFDXB()
			{
				// Masks with 0xFC, which keeps the 0x80 bit, and requires 0x48. So 0x48 passes,
				// but 0xC8 fails because 0xC8 masked with 0xFC is still 0xC8.
				if((getTagData()[5] & 0xFC) == (HTS_CONFIG_TTF128 | HTS_CONFIG_BC))
				{
					int[] oArr = new int[16];
					for(int i=0;i<16;i++)
						oArr[i] = getTagData()[i + 8];
					Assistant.reverseByteBits(oArr);
					return FDXB.parseFDX(Assistant.createBits(oArr, 0, 16));
				}
				else
				{
					return null;
				}
			}
		}
		/**
		 * ID64记录
		 *
		 */
		public static class ID64Record extends Record
		{
			public ID64Record(int[] oRaws)
			{
				super(oRaws);
			}
			public ID64 getID64()
			{
				return new ID64(getTagData(), 0);
			}
			public String getId()
			{
				return getID64().toString();
			}
		}
		/**
		 * 条码记录
		 *
		 */
		public static class BarcodeRecord extends Record
		{
			public BarcodeRecord(int[] oRaws)
			{
				super(oRaws);
			}

			@Override
			public String getId()
			{
				// Turns each tag value, counted by length value 5, into one char.
				int len = m_oRaws[5];
				StringBuilder strBuilder = new StringBuilder(len);
				for(int i=0;i<len;i++)
				{
					strBuilder.append((char)getTagData()[i]);
				}
				return strBuilder.toString();
			}
		}
		/**
		 * FDXM记录
		 *
		 */
		public static class FDXMRecord extends Record
		{
			public FDXMRecord(int[] oRaws)
			{
				super(oRaws);
			}
			public FDXM getFDXM()
			{
				return FDXM.parseRaw(getTagData());
			}
			public String getId()
			{
				return getFDXM().toString();
			}
		}
		/**
		 * Returned by getKBSuffix; its setters are private, so only RecordCollector fills it in.
		 */
		public static class KBSuffix
		{
			char _prefix;
			boolean _valid;
			public char getPrefix()
			{
				return _prefix;
			}
			private void setPrefix(char prefix)
			{
				_prefix = prefix;
			}
			public boolean isValid()
			{
				return _valid;
			}
			private void setValid(boolean valid)
			{
				_valid = valid;
			}
		}
		/**
		 * Filled in by getTask from the reply; the private setters keep it read-only for callers.
		 */
		public static class TaskInfo
		{
			String _taskId;
			int _repeatMode;
			String _taskName;
			public String getTaskId()
			{
				return _taskId;
			}
			private void setTaskId(String taskId)
			{
				_taskId = taskId;
			}
			public int getRepeatMode()
			{
				return _repeatMode;
			}
			private void setRepeatMode(int repeatMode)
			{
				_repeatMode = repeatMode;
			}
			public String getTaskName()
			{
				return _taskName;
			}
			private void setTaskName(String taskName)
			{
				_taskName = taskName;
			}
		}
		/**
		 * Its first 8 characters are sent with every clear-records command.
		 */
		private String _init_pwd = "FOFIA305";
		public RecordCollector(BluetoothDevice device) throws Exception
		{
			super(device);
		}

		private void _clearRecords(int iCount) throws DeviceException
		{
			// Twelve params: the 8 password char codes, then the count as four little-endian
			// bytes; clearAllRecords sends a count of 0.
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_CLEARRECORD, 4+8);
			int[] params = oCmd.getParams();
			for(int i=0;i<8;i++)
				params[i] = _init_pwd.charAt(i);
			params[8] = iCount % 256;
			params[9] = (iCount >> 8) % 256;
			params[10] = (iCount >> 16) % 256;
			params[11] = (iCount >> 24) % 256;

			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		/**
		 * 清除一定数量的记录
		 * @param iCount 要清除的记录数量
		 * @throws DeviceException
		 */
		public void clearRecords(int iCount) throws DeviceException
		{
			// Counts below 1 are rejected with 0x0220; a count of 0 is sent only through
			// clearAllRecords.
			if(iCount <= 0)
				throw new DeviceException(0x0220);
			_clearRecords(iCount);
		}
		
		/**
		 * 清除所有记录
		 * @throws DeviceException
		 */
		public void clearAllRecords() throws DeviceException
		{
			_clearRecords(0);
		}
		
		/**
		 * 获取记录数量
		 * @return 返回记录数量
		 * @throws DeviceException
		 */
		public int getRecordCount() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETRECORDCOUNT, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getParamsLen() < 4)
				throw new DeviceException(0x0211);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			
			// Only the low two of the four reply values are used: 0x2C, 0x01 gives 300.
			return oRsp.getParams()[0] + oRsp.getParams()[1] * 256;
		}
		/**
		 * 获取指定记录索引的记录
		 * Record是RecordCollector的内部类，具体类型可能不同，需要具体类型处理
		 * @param nIndex 记录索引
		 * @return 返回一个记录对象
		 * @throws DeviceException
		 *
		 * @see RecordCollector.Record
		 * @see RecordCollector.HDXRecord
		 * @see RecordCollector.FDXBRecord
		 */
		public Record getRecord(int nIndex) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETRECORD, 4);
			// The index is stored shifted right by 0, 8, 16 and 24 bits, without masking: 300
			// becomes 300, 1, 0, 0.
			oCmd.getParams()[0] = nIndex;
			oCmd.getParams()[1] = nIndex >> 8;
			oCmd.getParams()[2] = nIndex >> 16;
			oCmd.getParams()[3] = nIndex >> 24;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
					
			// The whole reply parameter array becomes the raw record, and BuildRecord picks the
			// subclass from value 4.
			return Record.BuildRecord(oRsp.getParams());
		}
		
		/**
		 * 获取关机延时
		 * @return 返回当前关机的超时时间(n分钟)
		 * @throws DeviceException
		 */
		public int getShutDelay() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETSHUTDELAY, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 1)
				throw new DeviceException(oRsp.getErrorCode());
			return oRsp.getParams()[0];
		}	
		
			/**
			 * 设置关机延时
			 * @param nMinute 超时时间(n分钟)
			 * @throws DeviceException
			 */
		public void setShutDelay(int nMinute) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SETSHUTDELAY, 1);
			oCmd.getParams()[0] = nMinute;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}	
		
		/**
		 * 获取蜂鸣分隔设置
		 * @return 返回当前的蜂鸣分隔设置
		 * @throws DeviceException
		 */
		public int getBeepMode() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETBEEPMODE, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 1)
				throw new DeviceException(oRsp.getErrorCode());
			return oRsp.getParams()[0];
		}	
		/**
		 * 设置蜂鸣分隔
		 * @param nMode 蜂鸣分隔
		 * @throws DeviceException
		 */
		public void setBeepMode(int nMode) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SETBEEPMODE, 1);
			oCmd.getParams()[0] = nMode;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}	
		/**
		 * 获取触发模式
		 * @return 返回当前的触发模式
		 * @throws DeviceException
		 */
		public int getScanMode() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETSCANMODE, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 1)
				throw new DeviceException(oRsp.getErrorCode());
			return oRsp.getParams()[0];
		}	
		/**
		 * 设置触发模式
		 * @param nMode 触发模式
		 * @throws DeviceException
		 */
		public void setScanMode(int nMode) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SETSCANMODE, 1);
			oCmd.getParams()[0] = nMode;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}	
		
		public int getTaskMode() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETTASKMODE, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 1)
				throw new DeviceException(oRsp.getErrorCode());
			return oRsp.getParams()[0];
		}	
		
		public void setTaskMode(int nMode) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SETTASKMODE, 1);
			oCmd.getParams()[0] = nMode;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}	
		public String getTaskId() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETTASKID, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			StringBuilder builder = new StringBuilder();
			// Collects characters until the first zero or the end of the reply.
			for(int i=0;i<oRsp.getParamsLen() && oRsp.getParams()[i] != 0;i++)
				builder.append((char)oRsp.getParams()[i]);
			return builder.toString();
		}	

		public void setTaskId(String taskId) throws DeviceException
		{
			// Sixteen params. A null or empty id sends them as CommandPacket created them, and ids
			// longer than 16 characters are cut to 16.
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SELECTTASK, 16);
			int n = 0;
			if(taskId != null)
			{
				if(taskId.length() > 16)
					n = 16;
				else
					n = taskId.length();
			}
			for(int i=0;i<n;i++)
			{
				oCmd.getParams()[i] = taskId.charAt(i);
			}
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}	

		public int getTaskCount() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETTASKCNT, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 4)
				throw new DeviceException(oRsp.getErrorCode());
			// Four little-endian bytes: 0x01, 0x02, 0x00, 0x00 gives 513.
			return oRsp.getParams()[0] + oRsp.getParams()[1] * 256 + oRsp.getParams()[2] * 256 * 256+ oRsp.getParams()[3] * 256 * 256 * 256;
		}	

		public TaskInfo getTask(int index) throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETTASKINFO, 4);
			oCmd.getParams()[0] = index;
			oCmd.getParams()[1] = index >> 8;
			oCmd.getParams()[2] = index >> 16;
			oCmd.getParams()[3] = index >> 24;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 32)
				throw new DeviceException(oRsp.getErrorCode());
			// Reply layout: values 0–15 hold the zero-terminated id, value 16 the repeat mode, and
			// values 18–47 the name as 15 UTF-16 code units, low byte first.
			StringBuilder builder = new StringBuilder();
			for(int i=0;i<16;i++)
			{
				if(oRsp.getParams()[i] == 0)
					break;
				builder.append((char)oRsp.getParams()[i]);
			}
			TaskInfo taskInfo = new TaskInfo();
			taskInfo.setTaskId(builder.toString());
			taskInfo.setRepeatMode(oRsp.getParams()[16]);
			builder = new StringBuilder();
			for(int i=0;i<15;i++)
			{
				// Joins the two bytes of one character: 0x2D, 0x4E gives U+4E2D. A zero character
				// ends the name.
				char ch = (char)(oRsp.getParams()[i * 2 + 18] + oRsp.getParams()[i * 2 + 19] * 256);
				if(ch == 0)
					break;
				builder.append(ch);
			}
			taskInfo.setTaskName(builder.toString());
			return taskInfo;
		}	
		public KBSuffix getKBSuffix() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_GETKBSUFFIX, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 2)
				throw new DeviceException(oRsp.getErrorCode());
			KBSuffix suffix = new KBSuffix();
			// Value 0 is the on/off flag and value 1 the suffix character; any nonzero flag counts
			// as valid.
			suffix.setPrefix((char)oRsp.getParams()[1]);
			if(oRsp.getParams()[0] == 0)
				suffix.setValid(false);
			else
				suffix.setValid(true);
			return suffix;
		}	
		public void enableKB(char suffix) throws DeviceException
		{
			// Flag 1 turns the keyboard suffix on, and the suffix char follows; disableKB sends 0,
			// 0.
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SETKBSUFFIX, 2);
			oCmd.getParams()[0] = 1;
			oCmd.getParams()[1] = suffix;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		public void disableKB() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_SETKBSUFFIX, 2);
			oCmd.getParams()[0] = 0;
			oCmd.getParams()[1] = 0;
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		public void startTasks() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_STARTTASKS, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
		}
		public int addTask(String taskId, int repeatMode, String taskName) throws DeviceException
		{
			// Forty-eight params: 16 for the id, the repeat mode, one zero value, then 30 for the
			// name. Ids longer than 16 characters are cut off.
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_ADDTASK, 16+1+1+30);
			int n = 0;
			if(taskId.length() > 16)
				n = 16;
			else
				n = taskId.length();
			for(int i=0;i<n;i++)
			{
				oCmd.getParams()[i] = taskId.charAt(i);
			}
			oCmd.getParams()[16] = repeatMode;
			oCmd.getParams()[17] = 0;

			// 任务名最多15个字符（30字节）
			for(int i=0,j=18;i < taskName.length() && i < 15;i++,j+=2)
			{
				 // Splits each name character into its low and high byte, the layout getTask reads
				 // back: U+4E2D becomes 0x2D, 0x4E.
				 oCmd.getParams()[j] = taskName.charAt(i) % 256;
				 oCmd.getParams()[j+1] = (taskName.charAt(i) >> 8) % 256;
			}
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 4)
				throw new DeviceException(oRsp.getErrorCode());
			// The result is four little-endian reply bytes, combined as in getTaskCount.
			return oRsp.getParams()[0] + oRsp.getParams()[1] * 256 + oRsp.getParams()[2] * 256 * 256+ oRsp.getParams()[3] * 256 * 256 * 256;
		}	
		public int endTasks() throws DeviceException
		{
			CommandPacket oCmd = new CommandPacket(CLA_PTDEVICE, INS_ENDTASKS, 0);
			ResponsePacket oRsp = executeCmd(oCmd);
			if(oRsp.getErrorCode() != 0)
				throw new DeviceException(oRsp.getErrorCode());
			if(oRsp.getParamsLen() < 4)
				throw new DeviceException(oRsp.getErrorCode());
			// Same four-byte little-endian result as in addTask.
			return oRsp.getParams()[0] + oRsp.getParams()[1] * 256 + oRsp.getParams()[2] * 256 * 256+ oRsp.getParams()[3] * 256 * 256 * 256;
		}	
	}
	/**
	 * Loops over a copy of the keys, because remove changes the map during the loop; each handler
	 * is stopped without waiting for its thread to end.
	 */
	public static synchronized void clearAll()
	{
		Iterator<String> it = new HashSet<String>(_clientMap.keySet()).iterator();
		while(it.hasNext())
		{
			String deviceAddress = it.next();
			remove(deviceAddress);
		}
		_clientMap.clear();
	}
	public static synchronized TagMonitor startMonitor(String deviceAddress) throws Exception
	{
		return (TagMonitor) startHandler(deviceAddress, TagMonitor.class);
	}
	public static synchronized RecordCollector startCollector(String deviceAddress) throws Exception
	{
		return (RecordCollector) startHandler(deviceAddress, RecordCollector.class);
	}
	/**
	 * Stops and drops any existing handler for the address, then builds the new one through its
	 * public (BluetoothDevice) constructor, starts it, and only then stores it. If the constructor
	 * throws, reflection wraps the error in InvocationTargetException, and the old handler has
	 * already been removed.
	 */
	public static synchronized DeviceHandler startHandler(String deviceAddress, Class<?> clazz) throws Exception
	{
		if(_clientMap.containsKey(deviceAddress))
			remove(deviceAddress);
		// Android's getRemoteDevice throws IllegalArgumentException for an address that is not
		// well formed.
		BluetoothDevice device = mAdapter.getRemoteDevice(deviceAddress);
		Constructor<?> con = clazz.getConstructor(BluetoothDevice.class);
		DeviceHandler deviceThread = (DeviceHandler) con.newInstance(device);
		deviceThread.start();
		_clientMap.put(deviceAddress, deviceThread);
		return deviceThread;
	}
	/**
	 * Removes the handler from the map before stopping it; stop() only interrupts the worker and
	 * does not wait for it to end.
	 */
	public static synchronized void remove(String deviceAddress)
	{
		if(_clientMap.containsKey(deviceAddress))
		{
			DeviceHandler deviceThread = _clientMap.remove(deviceAddress);
			deviceThread.stop();
		}
	}
	/**
	 * Returns null when no handler is stored for the address.
	 */
	public static DeviceHandler getDeviceHandler(String deviceAddress)
	{
		if(_clientMap.containsKey(deviceAddress))
			return _clientMap.get(deviceAddress);
		else
			return null;
	}
}
